package com.eldatix.clean.analytics;

import android.view.Gravity;
import android.view.WindowManager;

import com.eldatix.clean.activity.CleanAppApplication;
import com.umeng.message.entity.UMessage;

/**
 * A push message shown across the bottom of the screen.
 */
public class PushBannerDialog extends PushWindow {

    public PushBannerDialog(UMessage umMsg) {
        super(CleanAppApplication.getInstance(), umMsg, Gravity.BOTTOM, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

package com.eldatix.clean.analytics;

import android.view.Gravity;
import android.view.WindowManager;

import com.eldatix.clean.activity.CleanAppApplication;
import com.umeng.message.entity.UMessage;

/**
 * A push message shown across the top of the screen.
 */
public class PushNoticeDialog extends PushWindow {

    public PushNoticeDialog(UMessage umMsg) {
        super(CleanAppApplication.getInstance(), umMsg, Gravity.TOP, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

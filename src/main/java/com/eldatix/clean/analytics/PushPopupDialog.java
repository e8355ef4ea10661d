package com.eldatix.clean.analytics;

import android.view.Gravity;
import android.view.WindowManager;

import com.eldatix.clean.activity.CleanAppApplication;
import com.umeng.message.entity.UMessage;

/**
 * A push message shown across the middle of the screen.
 */
public class PushPopupDialog extends PushWindow {

    public PushPopupDialog(UMessage umMsg) {
        super(CleanAppApplication.getInstance(), umMsg, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

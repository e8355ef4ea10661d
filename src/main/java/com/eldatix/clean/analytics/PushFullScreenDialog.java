/*
 * Passes its caller's context instead of the application instance and uses match-parent height, so
 * the panel fills the screen.
 */
package com.eldatix.clean.analytics;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.umeng.message.entity.UMessage;

/**
 * A push message shown over the whole screen.
 */
public class PushFullScreenDialog extends PushWindow {

    public PushFullScreenDialog(Context context, UMessage umMsg) {
        super(context, umMsg, Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT);
    }
}

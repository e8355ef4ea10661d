/*
 * Draws a push message as a white vertical panel, with a larger title above smaller text, added
 * directly to the WindowManager as an overlay window. Subclasses choose only the gravity and
 * height, and the width always matches the parent. show adds the panel and close removes it. A tap
 * on the panel calls close, which clears view, so the same object can be shown again.
 */
package com.eldatix.clean.analytics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatix.clean.util.DisplayUtil;
import com.eldatix.clean.util.Logger;
import com.umeng.message.entity.UMessage;

/**
 * A push message's title and text in a window of its own over the app; a tap closes it.
 */
class PushWindow {

    private final Context context;
    private final UMessage umMsg;
    private final int gravity;
    private final int height;
    /**
     * Non-null exactly while the panel is attached. show returns early on it, so one object never
     * adds two windows.
     */
    private View view;

    PushWindow(Context context, UMessage umMsg, int gravity, int height) {
        this.context = context;
        this.umMsg = umMsg;
        this.gravity = gravity;
        this.height = height;
    }

    public void show() {
        if (view != null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtil.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        addText(layout, umMsg.title, 18);
        addText(layout, umMsg.text, 14);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The window type follows the API level, with TYPE_APPLICATION_OVERLAY from O.
        // FLAG_NOT_FOCUSABLE leaves key input focus with whatever lies beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        windowManager().addView(layout, params);
        // Set only after addView returns, so a failed add leaves view null and show can be tried
        // again.
        view = layout;
        Logger.i(Logger.TAG, "push", getClass().getSimpleName() + " show " + umMsg.title);
    }

    public void close() {
        if (view != null) {
            windowManager().removeView(view);
            view = null;
            Logger.i(Logger.TAG, "push", getClass().getSimpleName() + " close " + umMsg.title);
        }
    }

    public UMessage getUmMsg() {
        return umMsg;
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private void addText(LinearLayout layout, String text, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(sizeSp);
        layout.addView(textView);
    }
}

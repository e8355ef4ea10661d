/*
 * Hands out the running Application instance as a Context for code that has none.
 */
package com.eldatix.clean.util;

import android.content.Context;

import com.eldatix.clean.activity.CleanAppApplication;

public class UIUtils {
    public static Context getContext() {
        return CleanAppApplication.getInstance();
    }
}

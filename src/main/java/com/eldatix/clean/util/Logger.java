/*
 * A thin front over android.util.Log that writes only while Constants.IS_LOG_CONTROLER is true.
 */
package com.eldatix.clean.util;

import android.util.Log;

public class Logger {
    public static final String TAG = "CleanLog";

    public static void i(String tag, String sub, String msg) {
        if (Constants.IS_LOG_CONTROLER) {
            // The sub label prefixes the message: i(TAG, "engine", "x") logs "engine--x" under
            // CleanLog.
            Log.i(tag, sub + "--" + msg);
        }
    }

    public static void d(String tag, String sub, String msg) {
        if (Constants.IS_LOG_CONTROLER) {
            Log.d(tag, sub + "--" + msg);
        }
    }

    public static void e(String tag, String sub, String msg) {
        if (Constants.IS_LOG_CONTROLER) {
            Log.e(tag, sub + "--" + msg);
        }
    }
}

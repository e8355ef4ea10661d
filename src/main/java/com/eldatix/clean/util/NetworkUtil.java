/*
 * Reports whether the device has an active, connected network, using the application instance's
 * connectivity service.
 */
package com.eldatix.clean.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldatix.clean.activity.CleanAppApplication;

public class NetworkUtil {
    public static boolean hasNetWork() {
        ConnectivityManager manager = (ConnectivityManager) CleanAppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

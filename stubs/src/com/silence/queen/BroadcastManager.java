// Stand-in for the queen broadcast SDK's receiver manager (com.silence.queen.BroadcastManager).
package com.silence.queen;

import android.content.Context;

public class BroadcastManager {

    private static BroadcastManager instance;

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager();
        }
        return instance;
    }

    public void registerBoratcast() {
    }

    public void unRegisterBoratcast() {
    }
}

// Stand-in for the queen broadcast SDK's manager (com.silence.queen.QueenManager).
package com.silence.queen;

import android.content.Context;

public class QueenManager {

    private static QueenManager instance;

    public static synchronized QueenManager getInstance(Context context) {
        if (instance == null) {
            instance = new QueenManager();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void registerBoratcast() {
    }
}

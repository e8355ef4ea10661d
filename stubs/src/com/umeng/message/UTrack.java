// Stand-in for the push service SDK's tracker (com.umeng.message.UTrack): records the messages reported as dismissed.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {

    private static UTrack instance;
    public final List<UMessage> dismissed = new ArrayList<UMessage>();

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgDismissed(UMessage msg) {
        dismissed.add(msg);
    }
}

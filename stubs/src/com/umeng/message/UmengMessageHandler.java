// Stand-in for the push service SDK's message handler (com.umeng.message.UmengMessageHandler).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}

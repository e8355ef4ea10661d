/*
 * Sends one user key and value to the server's User/UpdateData endpoint and turns the reply or
 * error into exactly one listener call.
 */
package com.eldatix.clean.controler;

import android.content.Context;

import com.eldatix.clean.http.BaseResponseData;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 把用户资料 (key, value) 提交到服务器, 结果在主线程交给 listener
 */
public class UserDataUpdater {

    /**
     * The listener must not be null, since both the success and the error path call it without a
     * check; the body holds just the two entries "key" and "value".
     */
    public void updateData(Context context, final DataUpdateListener listener, String key, String value) {
        Map<String, String> body = new HashMap<>();
        body.put("key", key);
        body.put("value", value);
        HttpClientController.request("User/UpdateData", body, BaseResponseData.class, new HttpClientController.RequestResultListener() {
            @Override
            public <T extends BaseResponseData> void onSuccess(T data) {
                Logger.i(Logger.TAG, "net", "UserDataUpdater status " + data.getStatus());
                // Only a status of exactly 200 counts as success; any other status, for example
                // 500, passes the server's message to putDataFail.
                if (data.getStatus() == 200) {
                    listener.putDataSuccess();
                } else {
                    listener.putDataFail(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport or parse errors reach the listener as the throwable's toString text,
                // so putDataFail gets either a server message or this text.
                listener.putDataFail(ex.toString());
            }
        });
    }
}

/*
 * Checks for a network connection, then asks HttpClientController.getWanKaList for the items of a
 * tab and ad ID. The asynchronous reply is turned into a call on the WanKaAdCallback given at
 * construction.
 */
package com.eldatix.clean.controler;

import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.entity.CleanWanKaBean;
import com.eldatix.clean.http.BaseResponseData;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NetworkUtil;

/**
 * 玩咖儿的处理类
 */
public class CleanWanKaAdController {

    /**
     * Optional. Every branch of loadAd checks it for null before use.
     */
    WanKaAdCallback callback;

    public CleanWanKaAdController(WanKaAdCallback callback) {
        this.callback = callback;
    }

    /**
     * With a callback set, every outcome ends in exactly one callback. showWanKaList is called
     * only for status 200 with a non-null item list, and adInfo is passed through unchanged. All
     * other outcomes call showNoAd.
     */
    public void loadAd(String tabID, String adID, final AdControllerInfo adInfo) {
        // With no network the request is never sent, and showNoAd runs at once on the caller's own
        // thread.
        if (!NetworkUtil.hasNetWork()) {
            Logger.i(Logger.TAG, "wanka", "###CleanWanKaAdController#nonet#");
            if (callback != null) {
                callback.showNoAd();
            }
            return;
        }
        // Both listener methods read the callback field when the reply arrives, so they use
        // whatever value it holds at that moment.
        HttpClientController.getWanKaList(tabID, adID, new HttpClientController.RequestResultListener() {
                    @Override
                    public <T extends BaseResponseData> void onSuccess(T data) {
                        if (callback == null) {
                            return;
                        }
                        if (data == null) {
                            Logger.i(Logger.TAG, "wanka", "###CleanWanKaAdController#response == null#");
                            callback.showNoAd();
                            return;
                        }
                        // The cast relies on the reply being a CleanWanKaBean. Any other
                        // BaseResponseData subtype would throw ClassCastException here.
                        CleanWanKaBean response = (CleanWanKaBean) data;
                        // A status of 200 with an empty but non-null item list still counts as
                        // success.
                        if (response != null && response.getStatus() == 200 && response.getItems() != null) {
                            Logger.i(Logger.TAG, "wanka", "###CleanWanKaAdController#success#");
                            callback.showWanKaList(response, adInfo);
                        } else {
                            Logger.i(Logger.TAG, "wanka", "###CleanWanKaAdController#return fail#");
                            callback.showNoAd();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Logger.i(Logger.TAG, "wanka", "###CleanWanKaAdController#onError#");
                        if (callback != null) {
                            callback.showNoAd();
                        }
                    }
                }
        );

    }

}

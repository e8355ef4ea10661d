package com.eldatix.clean.adhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobad.feeds.NativeResponse;
import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server whether an ad code is on, and the ad SDK of its setting for the ad.
 */
public class AdDisplayCounter {

    private static AdDisplayCounter instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AdDisplayCounter getInstance() {
        if (instance == null) {
            instance = new AdDisplayCounter();
        }
        return instance;
    }

    /**
     * The server's setting of adsCode when it has one with an ad id, else null. Runs on the calling (background) thread.
     */
    static AdControllerInfo loadSetting(String adsCode) {
        try {
            AdControllerInfo info = HttpClientController.getAdSetting(adsCode);
            if (info != null && info.getDetail() != null && info.getDetail().getCommonSwitch() != null
                    && info.getDetail().getCommonSwitch().size() > 0) {
                return info;
            }
        } catch (Exception e) {
            Logger.i(Logger.TAG, "ad", "AdDisplayCounter---loadSetting " + adsCode + " " + e);
        }
        return null;
    }

    /**
     * Answers callback.IsADShow on the main thread: true with the setting when adsCode is on, false with null otherwise.
     */
    public void isShowAd(final String adsCode, String tag, final AdCallback callback) {
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final AdControllerInfo info = loadSetting(adsCode);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.IsADShow(info != null, info);
                    }
                });
            }
        });
    }

    /**
     * Resource 2 asks the Baidu SDK, 4 the GDT SDK, for an ad of the setting's first ad id.
     */
    public void showAd(AdControllerInfo adInfo, Activity activity, String tag, AdCallback callback) {
        String adsId = adInfo.getDetail().getCommonSwitch().get(0).getAdsId();
        switch (adInfo.getDetail().getResource()) {
            case 2:
                List<NativeResponse> baiduList = new ArrayList<NativeResponse>();
                baiduList.add(new NativeResponse(adsId));
                callback.baiduAdRequest(true, baiduList, adInfo);
                break;
            case 4:
                List<NativeADDataRef> gdtList = new ArrayList<NativeADDataRef>();
                gdtList.add(new NativeADDataRef(adsId));
                callback.GDTAdRequest(true, gdtList, adInfo);
                break;
            default:
                break;
        }
    }
}

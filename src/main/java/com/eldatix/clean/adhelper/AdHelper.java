package com.eldatix.clean.adhelper;

import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.util.ThreadTaskUtil;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Fetches and keeps the ad setting of a finish page before it opens: 1 memory, 2 WeChat, 3 garbage.
 */
public class AdHelper {

    private static final String[] CLEAN_DONE_AD_CODES = {"clean_jsclean_finish_ad", "clean_wxclean_finish_ad", "clean_ljclean_finish_ad"};
    private static AdHelper instance;
    private final AtomicReferenceArray<AdControllerInfo> cleanDoneAds = new AtomicReferenceArray<AdControllerInfo>(3);

    public static synchronized AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void cacheCleanDoneAd(final int type, String tag) {
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                cleanDoneAds.set(type - 1, AdDisplayCounter.loadSetting(CLEAN_DONE_AD_CODES[type - 1]));
            }
        });
    }

    /**
     * The kept setting of the finish page of type, or null when it is off or not fetched yet.
     */
    public AdControllerInfo getCleanDoneAd(int type) {
        return cleanDoneAds.get(type - 1);
    }
}

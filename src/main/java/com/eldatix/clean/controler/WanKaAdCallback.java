/*
 * Receives the outcome of loading a WanKa ad: either the app list together with its ad settings,
 * or no ad.
 */
package com.eldatix.clean.controler;

import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.entity.CleanWanKaBean;

public interface WanKaAdCallback {

    void showWanKaList(CleanWanKaBean response, AdControllerInfo adInfo);

    void showNoAd();
}

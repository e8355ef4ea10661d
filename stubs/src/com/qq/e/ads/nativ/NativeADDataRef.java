// Stand-in for the GDT ad SDK's native ad (com.qq.e.ads.nativ.NativeADDataRef): one ad for an ad id; counts impressions and clicks.
package com.qq.e.ads.nativ;

import android.view.View;

public class NativeADDataRef {

    private final String adId;
    public int impressions;
    public int clicks;

    public NativeADDataRef(String adId) {
        this.adId = adId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public boolean isAPP() {
        return false;
    }

    public void onExposured(View view) {
        impressions++;
    }

    public void onClicked(View view) {
        clicks++;
    }
}

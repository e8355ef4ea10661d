// Stand-in for the Baidu ad SDK's native ad (com.baidu.mobad.feeds.NativeResponse): one ad for an ad id; counts impressions and clicks.
package com.baidu.mobad.feeds;

import android.view.View;

public class NativeResponse {

    private final String adId;
    public int impressions;
    public int clicks;

    public NativeResponse(String adId) {
        this.adId = adId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public boolean isDownloadApp() {
        return false;
    }

    public void recordImpression(View view) {
        impressions++;
    }

    public void handleClick(View view) {
        clicks++;
    }
}

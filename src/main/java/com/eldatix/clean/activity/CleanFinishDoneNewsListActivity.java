/*
 * Adds an ad and link rows to the clean result page. initViewAndData first lets
 * MemoryCleanedActivity read the extras and start the row load. It then maps the clean kind to an
 * ad type and asks AdDisplayCounter to show the stored ad, with this screen as the AdCallback. The
 * Baidu and GDT list callbacks record an impression of the first returned ad against the ad view;
 * the other callbacks do nothing. loadRows builds link rows, which also fill the inherited links
 * list that row clicks index.
 */
package com.eldatix.clean.activity;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.eldatix.clean.adhelper.AdCallback;
import com.eldatix.clean.adhelper.AdDisplayCounter;
import com.eldatix.clean.adhelper.AdHelper;
import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.entity.UrlAdInfo;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.up.R;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * The result head, the finish page's ad kept for this clean kind, then the finish-page links and
 * the ranked apps; a row opens its URL.
 */
public class CleanFinishDoneNewsListActivity extends MemoryCleanedActivity implements AdCallback
{
    private View adView;
    
    @Override
    public void initViewAndData()
    {
        super.initViewAndData();
        // Maps cleanContent to 1 for memory, 2 for wx, 3 for garbage, and 0 for any other kind or
        // a missing extra; for example "clean_content_wxClean" gives 2.
        int adType = "clean_content_memoryClean".equals(cleanContent) ? 1 : "clean_content_wxClean".equals(cleanContent) ? 2
                : "clean_content_garbageClean".equals(cleanContent) ? 3 : 0;
        // Type 0 skips the lookup, so the ad view stays hidden and no ad is requested.
        AdControllerInfo adInfo = adType > 0 ? AdHelper.getInstance().getCleanDoneAd(adType) : null;
        if(adInfo != null)
        {
            adView = obtainView(R.id.tv_clean_ad);
            adView.setVisibility(View.VISIBLE);
            AdDisplayCounter.getInstance().showAd(adInfo, this, null, this);
        }
    }
    
    @Override
    protected List<String> loadRows()
    {
        // Finish-page links come first and the ranked apps follow. Both go through linkRows, so
        // row positions line up with entries in links.
        List<String> rows = linkRows(AppUtil.getUrlList("clean_finish_news"));
        UrlAdInfo rankApps = PrefsCleanUtil.getInstance().getObject("clean_rank_apk_list", UrlAdInfo.class);
        if(rankApps != null)
        {
            rows.addAll(linkRows(rankApps.getApkList()));
        }
        return rows;
    }
    
    @Override
    public void baiduAdRequest(boolean isBaidu, List<NativeResponse> nrAdList, AdControllerInfo adInfo)
    {
        nrAdList.get(0).recordImpression(adView);
    }
    
    @Override
    public void GDTAdRequest(boolean isGdt, List<NativeADDataRef> nrAdList, AdControllerInfo adInfo)
    {
        nrAdList.get(0).onExposured(adView);
    }
    
    @Override
    public void GDTMediaAdRequest(boolean isGdt, List<NativeExpressADView> nrAdList, AdControllerInfo adInfo)
    {
    }
    
    @Override
    public void IsADShow(boolean flag, AdControllerInfo adInfo)
    {
    }
    
    @Override
    public void ADonSuccessShowView(int position)
    {
    }
    
    @Override
    public void ADonFailedHideView(int position)
    {
    }
    
    @Override
    public void ADonDismissHideView(int position)
    {
    }
}

package com.eldatix.clean.adhelper;

import com.baidu.mobad.feeds.NativeResponse;
import com.eldatix.clean.entity.AdControllerInfo;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * Answers of AdDisplayCounter: whether an ad code is on, and the ads an SDK handed back.
 */
public interface AdCallback {

    void ADonSuccessShowView(int position);

    void ADonFailedHideView(int position);

    void ADonDismissHideView(int position);

    void IsADShow(boolean flag, AdControllerInfo adInfo);

    void baiduAdRequest(boolean isBaidu, List<NativeResponse> nrAdList, AdControllerInfo adInfo);

    void GDTAdRequest(boolean isGdt, List<NativeADDataRef> nrAdList, AdControllerInfo adInfo);

    void GDTMediaAdRequest(boolean isGdt, List<NativeExpressADView> nrAdList, AdControllerInfo adInfo);
}

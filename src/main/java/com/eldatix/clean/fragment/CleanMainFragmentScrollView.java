/*
 * Runs the cleaner's home screen: one scan button, a ring animation around the junk size, a row of
 * feature tiles, and optional ad, market and business slots. The scan button's current label is
 * the state machine: scan, then stop, then clean or finish. Scanning is split between threads.
 * startScan hands this fragment to GarbageScanController and QueryFileUtil as listener, and their
 * callbacks only post message codes to the handler. handleInfoMessage then adds up scannedSize and
 * garbageTotalSize and redraws. Other screens keep the sizes in step through EventBus events, and
 * shared preferences hold the once-only flags, day stamps and remote switches that decide what is
 * shown.
 */
package com.eldatix.clean.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.agg.next.common.commonutils.ImageLoaderUtils;
import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.eldatix.clean.activity.CleanAllVideoActivity;
import com.eldatix.clean.activity.CleanAppApplication;
import com.eldatix.clean.activity.CleanAppManagerActivity;
import com.eldatix.clean.activity.CleanAppMarketActivity;
import com.eldatix.clean.activity.CleanBrowserActivity;
import com.eldatix.clean.activity.CleanFinishDoneNewsListActivity;
import com.eldatix.clean.activity.CleanNoGarbageAnimActivity;
import com.eldatix.clean.activity.CleanNotifyCleanActivity;
import com.eldatix.clean.activity.CleanNotifyCleanFirstActivity;
import com.eldatix.clean.activity.CleanNotifySetting;
import com.eldatix.clean.activity.CleanScanGarbageNewActivity;
import com.eldatix.clean.activity.CleanScanResultListActivity;
import com.eldatix.clean.activity.CleanWxClearNewActivity;
import com.eldatix.clean.activity.CleaningGarbageActivity;
import com.eldatix.clean.activity.FragmentViewPagerMainActivity;
import com.eldatix.clean.activity.MemoryCleanedActivity;
import com.eldatix.clean.adhelper.AdCallback;
import com.eldatix.clean.adhelper.AdDisplayCounter;
import com.eldatix.clean.adhelper.AdHelper;
import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.controler.GarbageScanController;
import com.eldatix.clean.controler.ScrollListener;
import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.entity.BusinessInfo;
import com.eldatix.clean.entity.CleanGarbageSizeInfo;
import com.eldatix.clean.entity.FreeMomeryInfo;
import com.eldatix.clean.entity.GarbageType;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.entity.ReportInfo;
import com.eldatix.clean.entity.SelfUrlReportInfo;
import com.eldatix.clean.entity.UrlAdInfo;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.ImageHelper;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NetworkUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.clean.util.TextUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.clean.util.TimeUtil;
import com.eldatix.clean.view.BounceZoomScrollView;
import com.eldatix.clean.view.CleanMainScanCircleView;
import com.eldatix.toutiao.wxapi.NotifyCleanService;
import com.eldatix.up.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//清理垃圾界面
public class CleanMainFragmentScrollView extends BaseFragment implements
		View.OnClickListener, AdCallback, ScrollListener, QueryFileUtil.ScanFileListener,
		BounceZoomScrollView.reBackScrollState {

	/**
	 * Gets topLayout as its drop view and reports scroll state back through scroll(), which hides
	 * the bottom hint.
	 */
	private BounceZoomScrollView scrollView;

	/**
	 * Only ever combined with scannedSize above 5 MiB in increaseSize to raise the activity-wide
	 * uncleaned flag; starting a clean resets it to false.
	 */
	private boolean largeGarbageFlag = false;

	/**
	 * Set when the layout id is handed out, so lazyLoad can tell the content view exists.
	 */
	private boolean contentViewInflated = false;

	/**
	 * Message codes handled by handleInfoMessage. Scanner callbacks and delayed UI refreshes post
	 * these codes instead of touching views from their own thread.
	 */
	private final int msgIncreaseSize = 20;
	private final int msgScanDone = 21;
	private final int msgCopyDbDone = 22;
	private final int msgShowViewAnim = 23;
	private final int msgRefreshMemory = 24;
	private final int msgRefreshAds = 25;

	/**
	 * The first scan press goes through startScan, which builds the controller. Later presses
	 * reuse that controller and reset both size totals before copying the database again.
	 */
	private boolean scanStarted=false;

	private TextView scanDetailText, garbageSizeText, garbageMbText, dayNumText,
			scanButtonText, bottomText, accelerateText, wxText, videoText, funTitle, funContent,
			appTitle, appContent, newsBannerText, adTitleText,
			adSummaryText, garbageTipText, popText;
	private ImageView garbageImage, funIcon, appIcon, accelerateIcon, wxIcon,
			videoIcon, adIcon, marketIcon, mainButtonBg, topJianImage, wxDot;
	private RelativeLayout pageNumberLayout, funLayout, accelerateLayout, scanButtonLayout, marketLayout,
			bigVideoLayout, wxLayout, cleanItemLayout, appItemLayout,
			adIconLayout, popLayout, topLayout, notifyCleanLayout,
			bottomMessageLayout;

	private CleanMainScanCircleView scanCircleView;

	private UrlAdInfo.ApkListBean funUrlInfo;
	private UrlAdInfo.ApkListBean appMarketUrlInfo;

	/**
	 * Null until startScan runs for the first time. Code that reads allGarbageList from it expects
	 * a scan to have been started.
	 */
	public GarbageScanController cleanController;

	/**
	 * The number shown in the ring and carried into cleaning. It is rebuilt from scanner
	 * increments or overwritten by CleanGarbageSizeInfo.
	 */
	private long scannedSize = 0;
	/**
	 * Grows together with scannedSize but is also lowered by reduceSize. It is the total handed to
	 * the detail list screen.
	 */
	private long garbageTotalSize = 0;

	private int memoryPercent;

	private LinearLayout rlAd;

	/**
	 * Cleared on every size increment and when the database copy finishes.
	 */
	private boolean sizeUpdatePending = false;

	private String comeFrom;

	private long lastOpenTime=0;

	private ImageView businessIcon;

	/**
	 * Cached from preferences by loadBusinessInfo. The click handler repeats the same validity
	 * check before opening its link.
	 */
	private BusinessInfo businessInfo;
	/**
	 * Index of the entry taken from the returned native ad list. showTopAd reads that index from
	 * whichever list it is given.
	 */
	private int adPosition = 0;
	private View notifyTopHint;

	/**
	 * Latched by lazyLoad once the view is inflated and visible.
	 */
	private boolean lazyLoaded = false;

	/**
	 * Android recreates fragments through a public no-argument constructor, so this must stay.
	 */
	public CleanMainFragmentScrollView() {

	}
	//更新垃圾扫描大小和刷新内存状态
	@Override
	public void handleInfoMessage(Message msg) {
		// All view updates for scanning happen here on the handler's thread. The worker callbacks
		// further down only post codes and payloads.
		switch (msg.what) {
			case msgIncreaseSize:
				// The boxed Long put into msg.obj by increaseSize.
				long s = (Long) msg.obj;
				// A zero increment still counts as 600 bytes, so the number keeps moving while
				// empty items are scanned.
				if(s==0){
					s=600;
				}
				scannedSize += s;
				garbageTotalSize += s;
				sizeUpdatePending = false;
				// Shifting right by 20 gives whole MiB. For example, 450 MiB turns the ring and
				// button yellow, 700 MiB turns them red, and 250 MiB leaves the current colour.
				if(scannedSize>>20>300&&scannedSize>>20<600){
					scanCircleView.setCircleColor(0x3FFC9643);
					mainButtonBg.setImageResource(R.drawable.clean_new_main_page_btn_yellow);
				}else if(scannedSize>>20>600){
					scanCircleView.setCircleColor(0x3FD54801);
					mainButtonBg.setImageResource(R.drawable.clean_new_main_page_btn_red);
				}
				changeSize2String(garbageSizeText, garbageMbText, scannedSize);
				break;
			case msgScanDone:
				scanEndTime = System.currentTimeMillis();
				// Stores the scan duration in milliseconds; the same value is reported to the
				// server just below.
				PrefsCleanUtil.getInstance().putLong("clean_click_scan_garbage_time", scanEndTime - scanStartTime);

				//上报扫描耗时
				HttpClientController.reportUserTimeOperate(scanEndTime - scanStartTime,
						CleanMainFragmentScrollView.class.getSimpleName(), "clean_scan_time");

				scanCircleView.stopAnim();
				// Switching the label to the clean text sends the next button press down the
				// oneKeyCleanAll branch of onClick.
				scanButtonText.setText(CleanAppApplication.getInstance().getResources().getString(R.string.clean_finish_clean));
				// Above 200 MiB the trash icon turns red as a stronger prompt.
				if(scannedSize>>20>200){
					garbageImage.setImageResource(R.drawable.clean_main_red_trash);
				}
				FragmentViewPagerMainActivity.hasUncleanedGarbage=false;
				// The detail link was disabled when the scan started, so the list can only be
				// opened once results exist.
				scanDetailText.setEnabled(true);
				scanDetailText.setText(getActivity().getString(R.string.check_garbage_detail));
				// Clears the static listener so the scanner stops calling back into this fragment
				// after the scan ends.
				QueryFileUtil.scanFileListener = null;
				//每隔3天扫描完垃圾清理一次更新缓存路径对比数据库
				if(TimeUtil.getShowTimeLimitDay(Constants.CLEAN_UPDATE_DB_TIME, 3)){
					HttpClientController.getCleanFilePathDb();
				}
				reportGarbageScanResult();
				break;
			// Resets the display to "0 B" and only then starts the scan task. Scanning must not
			// begin before the database copy has finished.
			case msgCopyDbDone:
				garbageSizeText.setText("0");
				garbageMbText.setText("B");
				cleanController.doingTask(0);
				sizeUpdatePending = false;
				break;
			// Posted 1.5 s after the deferred setup in initView. If the market icon is visible,
			// its config is looked up by a fixed key first.
			case msgShowViewAnim:
				if (marketLayout.getVisibility() == View.VISIBLE) {
					UrlAdInfo.ApkListBean apkInfo = AppUtil
							.getUrl("9388B8938F89302E980CAC7ECBC7629");

					if (apkInfo != null){
						if(!TextUtils.isEmpty(apkInfo.getIcon())){
							ImageHelper.displayImage(marketIcon,apkInfo.getIcon(),R.drawable.clean_main_market_icon,getActivity());
						}
						// Day numbers limit the pop bubble to once a day. A click on the market
						// icon or bubble stores today, which hides the bubble until the next day.
						if (TimeUtil.getTimeByDay() > PrefsCleanUtil.getInstance().getInt("clean_main_top_float_day", 0)) {

							if (!TextUtils.isEmpty(apkInfo.getWebName())) {
								// A ViewStub inflates only once, so this path must run at most
								// once per view. The bubble views exist only after the stub is
								// inflated, which is why they are looked up here.
								ViewStub removeVs = obtainView(R.id.vs_clean_main_fragment_top_market_view);
								removeVs.inflate();

								popText = obtainView(R.id.tv_main_pop);
								topJianImage = obtainView(R.id.iv_main_top_jian);
								popLayout = obtainView(R.id.rl_main_pop);
								popText.setText(apkInfo.getWebName());
								popLayout.setOnClickListener(CleanMainFragmentScrollView.this);
							}
						}
					}
				}
				// showViewAnim waits another 2 s, so the hint and shake start about 3.5 s after
				// setup.
				showViewAnim();
				break;
			case msgRefreshMemory:
				// Clears this version's "first time on main" flag, so later onResume passes colour
				// large sizes orange straight away. refreshItemContent then recolours every tile
				// now.
				PrefsCleanUtil.getInstance().putBoolean("clean_first_in_main_dont_show_text_color"+CleanAppApplication.versionName,false);
				refreshItemContent();
				break;
			case msgRefreshAds:
				// funUrlInfo and appMarketUrlInfo were filled on a worker thread by fetchUrlAds.
				// Each piece of text or icon is applied only if present, so the layout defaults
				// stay in place otherwise.
				if (funUrlInfo != null) {
					if (!TextUtil.isEmpty(funUrlInfo.getIcon())) {
					ImageHelper.displayImage(funIcon, funUrlInfo.getIcon(),R.drawable.clean_main_fun,getActivity());
					}
					if (!TextUtils.isEmpty(funUrlInfo.getWebName())) {
						funTitle.setText(funUrlInfo.getWebName());
					}
					if (!TextUtils.isEmpty(funUrlInfo.getDes())) {
						funContent.setText(funUrlInfo.getDes());
					}
				}
				//预装应用市场
				if(PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_MAIN_APPMARKET_SWITCH, false)){
					appItemLayout.setVisibility(View.VISIBLE);
					if(appMarketUrlInfo!=null&& appMarketUrlInfo.getIcon()!=null){
						appTitle.setText(appMarketUrlInfo.getWebName());
						appContent.setText(appMarketUrlInfo.getDes());
						ImageHelper.displayImage(appIcon, appMarketUrlInfo.getIcon(),R.drawable.clean_main_appmarket,getActivity());
					}
				}
				break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewId() {
		// Called by the base fragment when it inflates the layout; marks the content as ready for
		// lazyLoad.
		contentViewInflated = true;
		return R.layout.fragment_main_srcollview;
	}

	@Override
	public void initView() {
		// Binds every view and click target, then splits the rest of the setup. Remote config is
		// fetched on a background thread, and preference-driven visibility is set in a runnable
		// posted to the decor view.
		scrollView = obtainView(R.id.bzsv_main);
		topLayout = obtainView(R.id.rl_main_top);
		scanButtonLayout = obtainView(R.id.scan_garbage_btn);
		marketLayout = obtainView(R.id.rl_market);
		marketIcon = obtainView(R.id.cleanapp_iv_market);
		accelerateLayout = obtainView(R.id.rl_item_main_content_accelerate);
		accelerateText = obtainView(R.id.tv_item_main_content_accelerate);
		accelerateIcon = obtainView(R.id.iv_item_main_pic_accelerate);
		wxIcon = obtainView(R.id.iv_item_main_pic_wx);
		videoIcon = obtainView(R.id.iv_item_main_pic_big);
		bigVideoLayout = obtainView(R.id.rl_item_main_content_big);
		cleanItemLayout = obtainView(R.id.rl_item_main_content_clean);
		wxText = obtainView(R.id.tv_item_main_content_wx);
		videoText = obtainView(R.id.tv_item_main_content_big);
		funLayout = obtainView(R.id.rl_item_main_content_fun);
		notifyCleanLayout = obtainView(R.id.rl_item_main_content_notify_clean);
		notifyTopHint = obtainView(R.id.v_notify_top_hint);
		funIcon = obtainView(R.id.iv_item_main_pic_fun);
		funTitle = obtainView(R.id.tv_item_main_title_fun);
		funContent = obtainView(R.id.tv_item_main_content_fun);
		wxLayout = obtainView(R.id.rl_item_main_content_wx);
		wxDot = obtainView(R.id.item_wx_dot);
		bottomText = obtainView(R.id.tv_main_bottom_text);
		scanButtonText = obtainView(R.id.tv_main_btn_text);
		appItemLayout = obtainView(R.id.rl_item_main_content_app);
		dayNumText = obtainView(R.id.tv_main_bottom_day_num);
		appIcon = obtainView(R.id.iv_item_main_pic_app);
		appTitle = obtainView(R.id.tv_item_main_title_app);
		appContent = obtainView(R.id.tv_item_main_content_app);
		newsBannerText = obtainView(R.id.news_banner_content_tv);
		pageNumberLayout = obtainView(R.id.rl_main_page_number);
		garbageSizeText = obtainView(R.id.scan_garbagesize_tv);
		garbageMbText = obtainView(R.id.scan_garbagemb_tv);
		scanDetailText = obtainView(R.id.scan_garbage_detail_tv);
		mainButtonBg = obtainView(R.id.iv_main_btn_ground);
		garbageImage = obtainView(R.id.clean_garbage_img);
		garbageTipText = obtainView(R.id.clean_garbage_tv1);
		scanCircleView = obtainView(R.id.rl_main_top_change_bg);
		adIcon = obtainView(R.id.cleanapp_iv_ad);
		adIconLayout = obtainView(R.id.cleanapp_iv_ad_rlyt);
		rlAd = obtainView(R.id.rl_ad);

		adTitleText = obtainView(R.id.ad_title_tv);
		adSummaryText = obtainView(R.id.news_summary_ad);
		scanDetailText.setOnClickListener(this);
		scanButtonLayout.setOnClickListener(this);
		bigVideoLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		marketLayout.setOnClickListener(this);
		accelerateLayout.setOnClickListener(this);
		cleanItemLayout.setOnClickListener(this);
		funLayout.setOnClickListener(this);

		businessIcon = obtainView(R.id.iv_main_business);
		businessIcon.setOnClickListener(this);
		notifyCleanLayout.setOnClickListener(this);
		appItemLayout.setOnClickListener(this);

		// The top layout is the part that stretches when the scroll view is pulled past its top.
		scrollView.setDropRlView(topLayout);
		scrollView.setReBackScrollState(this);
		// Below API 18 the notification-clean tile and its hint are removed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			notifyCleanLayout.setVisibility(View.GONE);
			notifyTopHint.setVisibility(View.GONE);
		}

		if(getActivity()!=null&&getActivity().getIntent()!=null){
			// The origin tag is read from the fragment arguments under the key "clean_comefrom".
			comeFrom = getArguments().getString("clean_comefrom");
		}

		// Network lookups run off the main thread, and the result is applied through msgRefreshAds
		// on the handler.
		ThreadTaskUtil.executeNormalTask(new Runnable() {

			@Override
			public void run() {
				fetchUrlAds();
				handler.sendEmptyMessage(msgRefreshAds);
			}
		});

		// Posting to the decor view runs this block on the main thread after the current layout
		// pass. That moves the preference reads and the ad request past the first frame.
		getActivity().getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				//计算软件管家使用天数
				int usedDays = TimeUtil.getTimeByDay() - TimeUtil.changeTimeToDay(PrefsCleanUtil.getInstance().getLong("clean_first_open_app",System.currentTimeMillis()));
				if (usedDays < 0) {
					dayNumText.setText("0");
				} else {
					dayNumText.setText(usedDays + 1 + "");
				}

				// The red dot stays until the first tap on the WeChat tile clears "first_wx".
				if(PrefsCleanUtil.getInstance().getBoolean("first_wx",true)){
					wxDot.setVisibility(View.VISIBLE);
				}

				if(PrefsCleanUtil.getInstance().getBoolean("clean_main_app_uninstall",true)){
					cleanItemLayout.setVisibility(View.VISIBLE);
				}

				if(!PrefsCleanUtil.getInstance().getBoolean("clean_main_fun",false)){
					funLayout.setVisibility(View.GONE);
				}

				// With the ad switch on, an ad check is requested and its answer comes back
				// through IsADShow. With it off, the market-icon switch alone decides whether the
				// icon shows.
				if(PrefsCleanUtil.getInstance().getBoolean("clean_main_ad_switch",false)){
					rlAd.setVisibility(View.VISIBLE);
					AdDisplayCounter.getInstance().isShowAd("clean_main_topbar_ad", null, CleanMainFragmentScrollView.this);
				}else{
					rlAd.setVisibility(View.GONE);
					if(!PrefsCleanUtil.getInstance().getBoolean("clean_main_marketicon_switch",false)){
						marketLayout.setVisibility(View.GONE);
					}else{
						marketLayout.setVisibility(View.VISIBLE);
					}
				}

				loadBusinessInfo();

				// Starts the delayed bubble, hint and shake sequence.
				handler.sendEmptyMessageDelayed(msgShowViewAnim, 1500);
			}
		});
	}

	/**
	 * The cached info counts as valid when the status is 200 and the first list entry has a web
	 * URL. In that case the icon is shown without cache or placeholder. Otherwise fresh info for
	 * the "mainpage" slot is requested from the server.
	 */
	private void loadBusinessInfo(){
		businessInfo = PrefsCleanUtil.getInstance().getObject("clean_business_admainpage", BusinessInfo.class);

		if (getActivity() != null && businessInfo != null && businessInfo.getStatus() == 200 && businessInfo.getApklist() != null
				&& businessInfo.getApklist().size() > 0 && businessInfo.getApklist().get(0) != null && !TextUtils.isEmpty(businessInfo.getApklist().get(0).getWebUrl())) {

			businessIcon.setVisibility(View.VISIBLE);
			ImageHelper.displayImageWithNoCacheNoPlaceHolder(businessIcon, businessInfo.getApklist().get(0).getIcon(), getActivity());
		} else {
			HttpClientController.getBusinessInfo("mainpage");
		}

	}

	@Override
	public void initData() {
		// Registers the onEventMainThread overloads with EventBus; onDestroy unregisters them.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		// Recomputes tile texts and colours on every return to the screen. A last-clean day
		// earlier than today shows the red trash icon.
		super.onResume();
		if (getActivity() != null) {
			long lastCleanGarbageTime = PrefsCleanUtil.getInstance().getLong("clean_last_cleaning_garbage");
			int lastCleanGarbageDay = TimeUtil.changeTimeToDay(lastCleanGarbageTime);
			int currentDay = TimeUtil.getTimeByDay();
			if (currentDay > lastCleanGarbageDay) {
				garbageImage.setImageResource(R.drawable.clean_main_red_trash);
			} else {
				// isMemoryTrimmed is consumed here: it is reset before the green phone and clean
				// tip are shown, so this shows once per trim.
				if (CleanAppApplication.isMemoryTrimmed) {
					//清理过内存，标识恢复状态
					CleanAppApplication.isMemoryTrimmed = false;
					garbageImage.setImageResource(R.drawable.clean_main_green_phone);
					garbageTipText.setText(getResources().getString(R.string.clean_garbage_phone_clean2));
				}
			}

			// While this version's "first time on main" flag is still true, a percentage above 60
			// is first drawn grey. A refresh is then queued 5 s later, which clears the flag and
			// turns it orange. Once the flag is cleared, values above 60 are orange at once.
			// Values of 60 or less are always grey and still queue the refresh.
			memoryPercent = PrefsCleanUtil.getInstance().getInt("clean_memory_record");
			if(memoryPercent>0){
				accelerateText.setText("内存占用"+memoryPercent+"%");
				if(memoryPercent>60){
					if(PrefsCleanUtil.getInstance().getBoolean("clean_first_in_main_dont_show_text_color"+CleanAppApplication.versionName,true)){
						handler.sendEmptyMessageDelayed(msgRefreshMemory, 5000);
						accelerateText.setTextColor(0xFF999999);
						accelerateIcon.setImageResource(R.drawable.clean_new_main_page_fast_black);
					}else{
						accelerateText.setTextColor(0xFFFF9C01);
						accelerateIcon.setImageResource(R.drawable.clean_new_main_page_fast_yellow);
					}
				}else{
					handler.sendEmptyMessageDelayed(msgRefreshMemory, 5000);
					accelerateText.setTextColor(0xFF999999);
					accelerateIcon.setImageResource(R.drawable.clean_new_main_page_fast_black);
				}
			}

			long wxTotalSize = PrefsCleanUtil.getInstance().getLong("clean_wx_total_size", 0);
			if(wxTotalSize>0){
				wxText.setText(getActivity().getString(R.string.clean_deep_clean_save_storage)+AppUtil.formetFileSize(wxTotalSize,false));
			}else{
				wxText.setText(getActivity().getString(R.string.clean_deep_clean_save_storage));
			}
			// Above 50 MiB counts as large. 60 MiB gets the orange style, subject to the same
			// first-time delay as the memory tile; 40 MiB stays grey.
			if(wxTotalSize>>20>50){
				if(PrefsCleanUtil.getInstance().getBoolean("clean_first_in_main_dont_show_text_color"+CleanAppApplication.versionName,true)){
					handler.sendEmptyMessageDelayed(msgRefreshMemory, 5000);
					wxText.setTextColor(0xFF999999);
					wxIcon.setImageResource(R.drawable.clean_new_main_page_wechat_black);
				}else{
					wxText.setTextColor(0xFFFF9C01);
					wxIcon.setImageResource(R.drawable.clean_new_main_page_wechat_yellow);
				}
			}else{
				handler.sendEmptyMessageDelayed(msgRefreshMemory, 5000);
				wxText.setTextColor(0xFF999999);
				wxIcon.setImageResource(R.drawable.clean_new_main_page_wechat_black);
			}

			long videoTotalSize = PrefsCleanUtil.getInstance().getLong("clean_video_total_size", 0);
			if(videoTotalSize>0){
				videoText.setText(getActivity().getString(R.string.clean_comefrom_kuaishou_douyin_etc_can_clean)+AppUtil.formetFileSize(videoTotalSize,false));
			}else{
				videoText.setText(getActivity().getString(R.string.clean_comefrom_kuaishou_douyin_etc_can_clean));
			}

			// Same 50 MiB threshold and first-time delay as the WeChat tile, applied to the video
			// total.
			if(videoTotalSize>>20>50){
				if(PrefsCleanUtil.getInstance().getBoolean("clean_first_in_main_dont_show_text_color"+CleanAppApplication.versionName,true)) {
					handler.sendEmptyMessageDelayed(msgRefreshMemory, 5000);
					videoText.setTextColor(0xFF999999);
					videoIcon.setImageResource(R.drawable.clean_new_main_page_video_black);
				}else{
					videoText.setTextColor(0xFFFF9C01);
					videoIcon.setImageResource(R.drawable.clean_new_main_page_video_yellow);
				}
			}else{
				handler.sendEmptyMessageDelayed(msgRefreshMemory, 5000);
				videoText.setTextColor(0xFF999999);
				videoIcon.setImageResource(R.drawable.clean_new_main_page_video_black);
			}
		}
	}

	@Override
	protected void lazyLoad() {
		// Only latches lazyLoaded. All real setup happens in initView and onResume.
		if (contentViewInflated && isVisibleToUser && !lazyLoaded) {
			lazyLoaded = true;
		}
	}
	@Override
	protected boolean onBackPressed() {
		// Returning false leaves back-press handling to the host.
		return false;
	}

	/**
	 * Records the click time and bumps the click count, then creates the controller if needed.
	 * Registering this fragment as the static scan listener must come before copyDbFile. The copy
	 * ends in copyDbFileComplete, which posts msgCopyDbDone, and that handler starts the scan
	 * task.
	 */
	private void startScan() {
		PrefsCleanUtil.getInstance().putLong("clean_click_sacn_btn",System.currentTimeMillis());
		PrefsCleanUtil.getInstance().putInt("clean_click_sacn_btn_number",PrefsCleanUtil.getInstance().getInt("clean_click_sacn_btn_number", 0)+1);
		FragmentViewPagerMainActivity.hasUncleanedGarbage = false;
		if (cleanController == null) {
			cleanController = new GarbageScanController(getActivity(),CleanMainFragmentScrollView.this);
		}
		QueryFileUtil.scanFileListener = this;
		cleanController.copyDbFile();
	}


	/**
	 * Sent after a memory clean elsewhere that reports a size. The page is put in its cleaned
	 * state, and the button text ends on the scan label because the finish text is replaced
	 * straight away. The stored time starts the one-minute window that the scan button checks.
	 */
	public void onEventMainThread(final FreeMomeryInfo info) {
		if (!TextUtils.isEmpty(info.getGarbageSize())) {

			Logger.d(Logger.TAG, "fix", "--onEventMainThread--FreeMomeryInfo-内存加速清理不影响主页状态-->");
			PrefsCleanUtil.getInstance().putLong(Constants.EXIT_TIME,System.currentTimeMillis());
			scanButtonText.setText(getResources().getString(R.string.clean_finish_button));
			mainButtonBg.setImageResource(R.drawable.clean_new_main_page_btn_green);
			scanCircleView.setCircleColor(0x3F32BD7B);
			refreshCleanButtonState();
			FragmentViewPagerMainActivity.hasUncleanedGarbage = false;
			scanButtonText.setText(getResources().getString(R.string.scan_garbage));
			PrefsCleanUtil.getInstance().putLong("clean_cleaned_in_half_minutes",System.currentTimeMillis());
		}
	}

	/**
	 * Shows the cleaned state: icon and tip visible, size ring hidden, green button. The tip
	 * depends on days since the last clean press. With no stored day, today is stored and the
	 * plain clean tip shows. Three or more days later, say stored 200 and today 203, it shows the
	 * red phone. On the same day it shows today's total if above zero. One or two days later it
	 * shows the default tip.
	 */
	private void refreshCleanButtonState(){
		garbageImage.setVisibility(View.VISIBLE);
		garbageTipText.setVisibility(View.VISIBLE);
		pageNumberLayout.setVisibility(View.GONE);

		scanDetailText.setVisibility(View.GONE);
		garbageImage.setImageResource(R.drawable.clean_main_green_phone_tick);
		mainButtonBg.setImageResource(R.drawable.clean_new_main_page_btn_green);


		int lastCleanGarbageDay = PrefsCleanUtil.getInstance().getInt("clean_last_click_clean_garbage", 0);
		if(lastCleanGarbageDay==0){
			PrefsCleanUtil.getInstance().putInt("clean_last_click_clean_garbage",TimeUtil.getTimeByDay());
			garbageTipText.setText(getResources().getString(R.string.clean_garbage_phone_clean2));
		}else{
			if(TimeUtil.getTimeByDay()>=lastCleanGarbageDay+3){
				garbageImage.setImageResource(R.drawable.clean_main_red_phone);
				garbageTipText.setText(getResources().getString(R.string.clean_garbage_phone_clean1));
			}else{
				//清理垃圾 距离上次清理时间小于三天 显示清理垃圾大小 如果没有当前或者其他提示
				if(TimeUtil.getTimeByDay()==PrefsCleanUtil.getInstance().getInt("clean_last_click_clean_garbage", 0)){
					long cleanGarbageSize = PrefsCleanUtil.getInstance().getLong("clean_today_total_clean_garbage", 0);
					if(cleanGarbageSize>0){
						garbageTipText.setText("今日累计清理"+AppUtil.formetSizeThreeNumber(cleanGarbageSize));
					}else{
						garbageTipText.setText(getResources().getString(R.string.clean_garbage_phone_clean1));
					}
				}else{
					garbageTipText.setText(getResources().getString(R.string.clean_garbage_phone_clean1));
				}

			}
		}
	}


	/**
	 * Keeps the ring in step with the size chosen on the detail screen. Zero switches to the
	 * cleaned state. Otherwise below 300 MiB is green, up to and including 600 is yellow, and
	 * larger is red; 450 MiB, for example, shows yellow.
	 */
	public void onEventMainThread(final CleanGarbageSizeInfo info) {
		Logger.d(Logger.TAG, "fix", "--onEventMainThread--CleanGarbageSizeInfo-查看详情页面垃圾大小联动控制-->");
		scannedSize = info.getGarbageSize();
		if (scannedSize == 0) {
			refreshCleanButtonState();
			scanButtonText.setText(getResources().getString(R.string.scan_garbage));
		}else{
			if(scannedSize>>20<300){
				mainButtonBg.setImageResource(R.drawable.clean_new_main_page_btn_green);
			}else if(scannedSize>>20<=600){
				mainButtonBg.setImageResource(R.drawable.clean_new_main_page_btn_yellow);
			}else{
				mainButtonBg.setImageResource(R.drawable.clean_new_main_page_btn_red);
			}
			changeSize2String(garbageSizeText, garbageMbText, scannedSize);
		}
	}

	/**
	 * Every controller entry with the same type and app name gets the checked state and sub-list
	 * from the detail screen, so a later one-key clean uses the user's selection.
	 */
	public void onEventMainThread(final OnelevelGarbageInfo info) {
			Logger.d(Logger.TAG, "fix", "--onEventMainThread--OnelevelGarbageInfo-查看详情页面垃圾大小联动控制-->");
			for (int i = 0; i < cleanController.allGarbageList.size(); i++) {
				if (cleanController.allGarbageList.get(i).getGarbagetype().equals(info.getGarbagetype()) && cleanController
						.allGarbageList.get(i).getAppGarbageName().equals(info.getAppGarbageName())) {
					cleanController.allGarbageList.get(i).setAllchecked(info.isAllchecked());
					cleanController.allGarbageList.get(i).setSubGarbages(info.getSubGarbages());
				}
			}
	}

	@Override
	public void onDestroy() {
		// Clears the static scan listener so the scanner no longer holds or calls a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
		QueryFileUtil.scanFileListener = null;
		super.onDestroy();
	}



	/**
	 * Without a network both fields keep their earlier values, null on first use, and
	 * msgRefreshAds skips null config.
	 */
	private void fetchUrlAds() {
		if (NetworkUtil.hasNetWork()) {
			funUrlInfo = AppUtil.getUrl("6C84B603F86F4213427BCC9141D818E");
			appMarketUrlInfo = AppUtil.getUrl("F5FFA564A5C6C6EEB23C808CB3AF093");
		}
	}


	@Override
	public void ADonSuccessShowView(int position){
	}
	@Override
	public void ADonFailedHideView(int position) {
	}

	@Override
	public void ADonDismissHideView(int position) {
	}

	/**
	 * A missing flag, info or detail ends the request. Resource codes 2 and 4 both go to
	 * AdDisplayCounter.showAd, which answers through baiduAdRequest or GDTAdRequest. Any other
	 * code is ignored.
	 */
	@Override
	public void IsADShow(boolean flag, AdControllerInfo adInfo) {

		if (!flag || adInfo == null || adInfo.getDetail() == null) {
			return;
		}

		switch (adInfo.getDetail().getResource()) {
			case 2:
				//来自百度
				AdDisplayCounter.getInstance().showAd(adInfo,getActivity(), null,this);
				break;
			case 4:
				//来自广点通
				AdDisplayCounter.getInstance().showAd(adInfo,getActivity(), null,this);
				break;
			default:
				break;
		}
	}

	@Override
	public void baiduAdRequest(boolean isBaidu, List<NativeResponse> nrAdList,
							   AdControllerInfo adInfo) {
		// Only the top-bar slot is accepted, and only when resource is not 1 and a common switch
		// list exists; adStatisticsReport later reads that list's first entry. An empty or null ad
		// list shows nothing.
		if (isBaidu && adInfo.getDetail().getResource() != 1 && adInfo.getDetail().getCommonSwitch() != null && "clean_main_topbar_ad".equals(adInfo.getDetail().getAdsCode())) {
			if (nrAdList != null && nrAdList.size() > 0) {
				Logger.d(Logger.TAG, "ad", "FinishDone baiduAdRequest true  title head--->" + nrAdList.size());
				showTopAd(true, nrAdList, null, adInfo, adPosition);
			}
		}
	}

	@Override
	public void GDTAdRequest(boolean isGdt, List<NativeADDataRef> nrAdList,
							 AdControllerInfo adInfo) {
		// Same slot and switch checks as baiduAdRequest, for the other SDK's native data list.
		if (isGdt && adInfo.getDetail().getResource() != 1 && adInfo.getDetail().getCommonSwitch() != null && "clean_main_topbar_ad".equals(adInfo.getDetail().getAdsCode())) {
			if (nrAdList != null && nrAdList.size() > 0) {
				Logger.d(Logger.TAG, "ad", "FinishDone GDTAdRequest true  title head--->"
						+ nrAdList.size());
				showTopAd(false, null, nrAdList, adInfo, adPosition);
			}
		}
	}

	@Override
	public void GDTMediaAdRequest(boolean isGdt, List<NativeExpressADView> nrAdList,
								  AdControllerInfo adInfo) {
		//广点通媒体广告暂不用
	}


		/**
		 * Runs 2 s later and only while the fragment is still attached and visible to the user.
		 * The bottom hint is shown just once ever: it fades in and fades out after 6 s if still
		 * visible. The market icon gets a shake if it is visible.
		 */
		public void showViewAnim() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getActivity() == null ) {
						return;
					}
					if (getUserVisibleHint()) {
						if(PrefsCleanUtil.getInstance().getBoolean("clean_first_in_show_notify_down",true)){
							ViewStub removeVs = obtainView(R.id.vs_clean_main_fragment_buttom_view);
							removeVs.inflate();
							bottomMessageLayout = obtainView(R.id.rl_main_fragment_buttom_message);
							if(bottomMessageLayout!=null){
								// The once-only flag is cleared only after the hint layout is
								// found, so a failed lookup lets it try again next time.
								PrefsCleanUtil.getInstance().putBoolean("clean_first_in_show_notify_down",false);
								fadeInView(bottomMessageLayout);
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (bottomMessageLayout!=null && bottomMessageLayout.getVisibility() == View.VISIBLE) {
											fadeOutView(bottomMessageLayout);
										}
									}
								}, 6000);
							}
						}
						if (marketIcon != null) {
							if (marketIcon.getVisibility() == View.VISIBLE) {
							Animation shakeAni = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_round_anim);
							marketIcon.startAnimation(shakeAni);
							}
						}
					}
				}
			}, 2000);

		}



	/**
	 * The fade-out animation is created once and reused. The fade-in is rebuilt on each call.
	 */
	private AlphaAnimation fadeOutAnim = null;
	private AlphaAnimation fadeInAnim = null;

	/**
	 * Only a visible view is faded. When the animation ends the view is set GONE, because
	 * fillAfter alone keeps it invisible but still laid out.
	 */
	private void fadeOutView(final View view) {
		if(view!=null&&view.getVisibility()==View.VISIBLE){
			if (null == fadeOutAnim) {
				fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
				fadeOutAnim.setDuration(600);
				fadeOutAnim.setFillAfter(true);
				fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						view.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				view.startAnimation(fadeOutAnim);
			}
		}

	}

	/**
	 * Cancels any running fade-in and makes the view visible before starting the 600 ms alpha
	 * ramp, so it does not flash at full opacity.
	 */
	private void fadeInView(final View view) {
		if (view == null) {
			return;
		}
		if (null != fadeInAnim) {
			fadeInAnim.cancel();
		}
		view.setVisibility(View.VISIBLE);
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(600);
		fadeInAnim.setFillAfter(true);
		view.startAnimation(fadeInAnim);
	}

	/**
	 * Any scroll movement dismisses the bottom hint if it is showing.
	 */
	@Override
	public void scroll(int positionY) {
		if(bottomMessageLayout!=null&&bottomMessageLayout.getVisibility()==View.VISIBLE){
			fadeOutView(bottomMessageLayout);
		}
	}

	@Override
	public void showTotalMemory(long totalMemory) {

	}

	@Override
	public void countRunningMemory(long usedMemerory) {

	}

	@Override
	public void showTotalStorage(long totalStorage) {

	}

	@Override
	public void countUseStorage(long usedStroage) {

	}

	@Override
	public void cleanOver() {

	}

	@Override
	public void interuptClean(Long garbageSize) {

	}

	@Override
	public void copyDbFileComplete() {
		// The activity check stops posting once the fragment is detached; the view work itself
		// happens in the handler.
		if (getActivity() != null) {
			handler.sendEmptyMessage(msgCopyDbDone);
		}
	}

	@Override
	public void scanOver() {
		// Asks the media scanner to rescan storage, then posts the scan-done message after 100 ms.
		if (getActivity() != null) {
			sendSdcardScanFileBroadcast(getActivity());
			handler.sendEmptyMessageDelayed(msgScanDone,100);
		}
	}

	@Override
	public void currentNumber() {

	}

	@Override
	public void scanFile(String path) {


	}

	@Override
	public void increaseSize(long size) {
		Message msg = handler.obtainMessage();
		msg.what = msgIncreaseSize;
		msg.obj = size;
		handler.sendMessage(msg);

		if(scannedSize>5*1024*1024&&largeGarbageFlag){
			FragmentViewPagerMainActivity.hasUncleanedGarbage=true;

		}
	}

	@Override
	public void reduceSize(long size) {
		// Only the detail-list total goes down. The number in the ring comes from scannedSize and
		// does not change here.
		garbageTotalSize -= size;
	}

	@Override
	public void totalSize(int totalSize) {

	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		// Stores the current memory percentage each time the page becomes invisible.
		AppUtil.saveMemoryPer();
	}

	/**
	 * 清理垃圾首页广告UI
	 */
	private void showTopAd(boolean isBaidu, final List<NativeResponse> mBdNativeList, final List<NativeADDataRef> mGdtNativeList, final AdControllerInfo adControllerInfo, final int position) {
		// A finishing or missing activity ends the call. The Baidu branch reads mBdNativeList and
		// the other reads mGdtNativeList, each at the given position, so that list must be
		// non-null and hold that index. The summary says download or ad depending on the entry
		// type. The icon URL is used if present, otherwise the main image. Impressions are
		// recorded on rlAd, action 0 is reported at once, and a click reports action 1.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		rlAd.setVisibility(View.VISIBLE);
		adSummaryText.setVisibility(View.VISIBLE);
		adIconLayout.setVisibility(View.VISIBLE);
		UmengEvents.onEvent(getActivity(), "clean_homepage_topad_show");

		if (isBaidu) {
			Logger.d(Logger.TAG, "ad", "FinishDone baiduAdRequest  true  headIcon>" + mBdNativeList.get(position).getIconUrl());
			if (mBdNativeList.get(position).isDownloadApp()) {
				adSummaryText.setText(getResources().getString(R.string.clean_finish_download));
			} else {
				adSummaryText.setText(getResources().getString(R.string.clean_ad_tip));
			}

			if (adIcon != null && !TextUtil.isEmpty(mBdNativeList.get(position).getIconUrl())){
				ImageLoaderUtils.displayCircle(getActivity(), adIcon, mBdNativeList.get(position).getIconUrl());
			} else {
				ImageLoaderUtils.displayCircle(getActivity(), adIcon, mBdNativeList.get(position).getImageUrl());
			}
			mBdNativeList.get(position).recordImpression(rlAd);
			if (rlAd != null) {
				rlAd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mBdNativeList.get(position).handleClick(view);
						UmengEvents.onEvent(getActivity(), "clean_homepage_topad_click");
						adStatisticsReport(adControllerInfo, 1);
					}
				});
			}
			adStatisticsReport(adControllerInfo, 0);
		} else {
			Logger.d(Logger.TAG, "jdoe", "FinishDone GDTAdRequest  true  headIcon>" + mGdtNativeList.get(position).getIconUrl());
			if (mGdtNativeList.get(position).isAPP()) {
				adSummaryText.setText(getResources().getString(R.string.clean_finish_download));
			} else {
				adSummaryText.setText(getResources().getString(R.string.clean_ad_tip));
			}

			if (adIcon != null && !TextUtil.isEmpty(mGdtNativeList.get(position).getIconUrl())){
				ImageLoaderUtils.displayCircle(getActivity(), adIcon, mGdtNativeList.get(position).getIconUrl());
			} else {
				ImageLoaderUtils.displayCircle(getActivity(), adIcon, mGdtNativeList.get(position).getImgUrl());
			}
			mGdtNativeList.get(position).onExposured(rlAd);

			if (rlAd != null) {
				rlAd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mGdtNativeList.get(position).onClicked(rlAd);
						UmengEvents.onEvent(getActivity(), "clean_homepage_topad_click");
						adStatisticsReport(adControllerInfo, 1);
					}
				});
			}
			adStatisticsReport(adControllerInfo, 0);
		}
	}

	public void rotateyAnimRun(View view) {
		// One full spin around the Y axis in 1000 ms.
		ObjectAnimator.ofFloat(view, "rotationY", 0.0F, 360.0F).setDuration(1000).start();
	}
	@Override
	public void onClick(View v) {

		// Every click first dismisses the bottom hint and stops the market-icon shake.
		if(bottomMessageLayout!=null&&bottomMessageLayout.getVisibility()==View.VISIBLE){
			fadeOutView(bottomMessageLayout);
		}

		marketIcon.clearAnimation();

		switch (v.getId()) {
			//内存加速
			case R.id.rl_item_main_content_accelerate:
				// Each tile's action runs only when AppUtil.isFastClick() returns true.
				if (AppUtil.isFastClick()) {
					PrefsCleanUtil.getInstance().putLong("clean_click_speed_btn_time", System.currentTimeMillis());
					if (PrefsCleanUtil.getInstance().getBoolean("clean_first_click_speed_buttom"+ CleanAppApplication.versionName, true)) {
						PrefsCleanUtil.getInstance().putBoolean("clean_first_click_speed_buttom"+ CleanAppApplication.versionName, false);
						Logger.i(Logger.TAG, "umeng", "新用户首页手机加速点击次数");
						UmengEvents.onEvent(getActivity(), "newuser_syjsclean_click");
						HttpClientController.reportUserOperate("1",
								CleanMainFragmentScrollView.class.getSimpleName(), "first_new_version_speed_btn");
					}
					HttpClientController.reportUserOperate("1",
							CleanMainFragmentScrollView.class.getSimpleName(), "new_version_speed_btn");
					UmengEvents.onEvent(getActivity(), "c_speed");
					//判断1分钟内完成清理
					long lastCleanedMemoryTime = PrefsCleanUtil.getInstance().getLong("memory_is_cleaned");
					long INTERVAL = 1 * 60 * 1000;
					long currentTime = System.currentTimeMillis();
					if (currentTime - lastCleanedMemoryTime < INTERVAL) {
						UmengEvents.onEvent(getActivity(), "jsclean_continuous_click");
						if (NetworkUtil.hasNetWork() && PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_FINISHDONE_NEWS_SWITCH, false)) {
							Intent intent = new Intent(getActivity(), CleanFinishDoneNewsListActivity.class);
							intent.putExtra("clean_comefrom", "clean_comefrom_main");
							intent.putExtra("clean_content", "clean_content_memoryClean");
							intent.putExtra("garbageSize", 0);
							getActivity().startActivity(intent);
						} else {
							Intent intent = new Intent(getActivity(), MemoryCleanedActivity.class);
							intent.putExtra("clean_comefrom", "clean_comefrom_main");
							intent.putExtra("clean_content", "clean_content_memoryClean");
							getActivity().startActivity(intent);

						}
						break;
					}
					AdHelper.getInstance().cacheCleanDoneAd(1, null);
					PrefsCleanUtil.getInstance().putLong("memory_is_cleaned", System.currentTimeMillis());
					QueryFileUtil queryFileUtil = new QueryFileUtil(getActivity());
					queryFileUtil.getMemorySizeAndClean("main_onekey_clean");

					// Falls back to 300 MiB when no measured size is stored.
					long mMemorySize = PrefsCleanUtil.getInstance().getLong("clean_float_click_memory_size_disk", 1024 * 1024 * 300l);
					Intent intent = new Intent(getActivity(), CleaningGarbageActivity.class);
					intent.putExtra("clean_comefrom", "clean_comefrom_main");
					intent.putExtra("clean_content", "clean_content_memoryClean");
					intent.putExtra("garbageSize", mMemorySize);
					// NO_HISTORY keeps the cleaning screen out of the back stack once the user
					// leaves it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					getActivity().startActivity(intent);
				}
				break;
			//微信专清
			case R.id.rl_item_main_content_wx:
				if (AppUtil.isFastClick()) {
					if (PrefsCleanUtil.getInstance().getBoolean("first_wx",true)) {
						PrefsCleanUtil.getInstance().putBoolean("first_wx", false);
						wxDot.setVisibility(View.GONE);
					}
					UmengEvents.onEvent(getActivity(), "click_wechatclean");

					if(PrefsCleanUtil.getInstance().getBoolean("clean_first_click_wx_buttom"+ CleanAppApplication.versionName, true)){
						Logger.i(Logger.TAG, "umeng", "新用户首页微信清理点击次数");
						PrefsCleanUtil.getInstance().putBoolean("clean_first_click_wx_buttom"+ CleanAppApplication.versionName, false);
						UmengEvents.onEvent(getActivity(), "newuser_sywxclean_click");
						HttpClientController.reportUserOperate("1",
								CleanMainFragmentScrollView.class.getSimpleName(), "first_new_version_wx_btn");
					}
					HttpClientController.reportUserOperate("1",
							CleanMainFragmentScrollView.class.getSimpleName(), "new_version_wx_btn");


					getActivity().startActivity(new Intent(getActivity(), CleanWxClearNewActivity.class));

				}
				break;
			case R.id.rl_item_main_content_big:
				if (AppUtil.isFastClick()) {
					if (PrefsCleanUtil.getInstance().getBoolean("clean_news_homepage_videoclean_click"+ CleanAppApplication.versionName, true)) {
						UmengEvents.onEvent(getActivity(), "clean_news_homepage_videoclean_click");
						PrefsCleanUtil.getInstance().putBoolean("clean_news_homepage_videoclean_click"+ CleanAppApplication.versionName, false);
					}
					PrefsCleanUtil.getInstance().putBoolean("clean_show_video_new"+ CleanAppApplication.versionName, false);
					UmengEvents.onEvent(getActivity(), "homepage_videoclean_click");
					getActivity().startActivity(new Intent(getActivity(), CleanAllVideoActivity.class));
					PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
					PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				}
				break;
			//应用管理
			case R.id.rl_item_main_content_clean:
				if (AppUtil.isFastClick()) {
					UmengEvents.onEvent(getActivity(), "clean_homepage_softwaremanagement_click");
					getActivity().startActivity(new Intent(getActivity(),
							CleanAppManagerActivity.class));

					PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
					PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				}
				break;
			case R.id.rl_item_main_content_notify_clean:
				if (AppUtil.isFastClick()) {
					if (PrefsCleanUtil.getInstance().getBoolean("clean_first_news_homepage_noticeboardclean_click"+ CleanAppApplication.versionName, true)) {
						PrefsCleanUtil.getInstance().putBoolean("clean_first_news_homepage_noticeboardclean_click"+ CleanAppApplication.versionName, false);
						HttpClientController.reportUserOperate("1",
								CleanMainFragmentScrollView.class.getSimpleName(), "first_new_version_notify_clean_click");
						UmengEvents.onEvent(getActivity(), "clean_news_homepage_noticeboardclean_click");
					} else {
						HttpClientController.reportUserOperate("1",
								CleanMainFragmentScrollView.class.getSimpleName(), "new_version_notify_clean_click");
						UmengEvents.onEvent(getActivity(), "clean_homepage_noticeboardclean_click");
					}

					// Routing: without notification permission, the first-time guide opens. With
					// the clean switch off, the settings screen opens. Otherwise the notification
					// list opens if notifyCount is positive, or the no-garbage animation if not.
					if (AppUtil.isNotifyPermissionEnabled()) {
						if (PrefsCleanUtil.getInstance().getBoolean("clean_notify_clean_switch", true)) {
							if (NotifyCleanService.notifyCount > 0) {
								getActivity().startActivity(new Intent(getActivity(),
										CleanNotifyCleanActivity.class));
							} else {
								Intent intent = new Intent(getActivity(),
										CleanNoGarbageAnimActivity.class);
								intent.putExtra("clean_comefrom", "clean_comefrom_main");
								intent.putExtra("clean_content", "clean_content_notifyClean");
								startActivity(intent);
							}
						} else {
							Intent intent = new Intent(getActivity(),
									CleanNotifySetting.class);
							intent.putExtra("clean_comefrom", "clean_comefrom_main");
							getActivity().startActivity(intent);
						}
					} else {
						getActivity().startActivity(new Intent(getActivity(),
								CleanNotifyCleanFirstActivity.class));
					}
				}
				break;
			//市场化——悬浮图标
			case R.id.rl_market:
			case R.id.rl_main_pop:
				// Storing today's day hides the pop bubble until tomorrow, as checked in
				// msgShowViewAnim.
				PrefsCleanUtil.getInstance().putInt("clean_main_top_float_day",TimeUtil.getTimeByDay());
				if(popLayout!=null){
					popLayout.setVisibility(View.GONE);
					topJianImage.setVisibility(View.GONE);
				}
				UmengEvents.onEvent(getActivity(),"clean_main_top_market_click");

				startActivity(new Intent(getActivity(), CleanAppMarketActivity.class));
				PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
				PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				break;


			case R.id.scan_garbage_detail_tv: {
				UmengEvents.onEvent(getActivity(), "c_garbage");

				Intent intent = new Intent(getActivity(), CleanScanResultListActivity.class);
				Bundle bundle = new Bundle();

				try {
					// Any exception while putting the list is logged, and the screen opens without
					// it. That includes a list that is not Serializable.
					bundle.putSerializable("garbageList", (Serializable) cleanController.allGarbageList);
				} catch (Exception e) {
					Logger.i(Logger.TAG, "jdoe", "CleanMainFragment---onClick  " + e.toString());
				}
				bundle.putLong("garbageSize", garbageTotalSize);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);


				break;
			}
			case R.id.scan_garbage_btn:
				// The button label picks the action. The finish label resets to the cleaned state.
				// The scan and start labels begin a scan. The stop label switches to the clean
				// label. The clean label runs the clean.
				if (AppUtil.isFastClick()){

					if (scanButtonText.getText().equals(getResources().getString(R.string.clean_finish_button))) {
						UmengEvents.onEvent(getActivity(), "c_complete");
						refreshCleanButtonState();
						FragmentViewPagerMainActivity.hasUncleanedGarbage = false;
						scanButtonText.setText(getResources().getString(R.string.scan_garbage));

					} else if (scanButtonText.getText().equals(getResources().getString(R.string.scan_garbage))
							|| scanButtonText.getText().equals(getResources().getString(R.string.clean_start_clean))){
						//时间再垃圾扫描中统计
						scanStartTime = System.currentTimeMillis();

						long cleanedInHalfMinutes = PrefsCleanUtil.getInstance().getLong("clean_cleaned_in_half_minutes", 0l);
						// A clean within the last minute, stamped by the FreeMomeryInfo event,
						// opens a results page instead of scanning again.
						if (System.currentTimeMillis() - cleanedInHalfMinutes < 1 * 60 * 1000) {
							if (!NetworkUtil.hasNetWork() || !PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_FINISHDONE_NEWS_SWITCH, false)) {
								Intent intent1 = new Intent(getActivity(), MemoryCleanedActivity.class);
								intent1.putExtra("clean_comefrom", "clean_comefrom_main");
								getActivity().startActivity(intent1);
								break;
							} else {
								AdHelper.getInstance().cacheCleanDoneAd(3, null);
								Intent intent1 = new Intent(getActivity(), CleanFinishDoneNewsListActivity.class);
								intent1.putExtra("clean_comefrom", "clean_comefrom_main");
								intent1.putExtra("garbageSize", 0);
								getActivity().startActivity(intent1);
							}
							break;
						} else {
							// With this switch on, scanning happens on a separate screen instead
							// of in place on this page.
							if (PrefsCleanUtil.getInstance().getBoolean("clean_scan_in_secend_page", false)) {
								UmengEvents.onEvent(getActivity(), "clean_homepage_ljclean_click");
								startActivity(new Intent(getActivity(), CleanScanGarbageNewActivity.class));
								break;
							} else {
								//添加中断页面显示bar以及 恢复主页面扫描时的状态
								garbageImage.setVisibility(View.GONE);
								garbageTipText.setVisibility(View.GONE);
								pageNumberLayout.setVisibility(View.VISIBLE);
								scanDetailText.setText(getActivity().getString(R.string.clean_scaning));
								scanDetailText.setVisibility(View.VISIBLE);
								scanDetailText.setEnabled(false);
								//启动动画
								scanCircleView.setCircleColor(0x3F32BD7B);
								scanCircleView.setCircleSize(10);
								scanCircleView.setHideRegionSize(30);
								scanCircleView.readyViewDraw();
								scanCircleView.startAnim();
								UmengEvents.onEvent(getActivity(), "r_scan");
								if(PrefsCleanUtil.getInstance().getBoolean("clean_first_scan_clean_buttom"+ CleanAppApplication.versionName, true)){
									Logger.i(Logger.TAG, "umeng", "新用户首页垃圾扫描点击次数");
									PrefsCleanUtil.getInstance().putBoolean("clean_first_scan_clean_buttom"+ CleanAppApplication.versionName, false);
									HttpClientController.reportUserOperate("1",
											CleanMainFragmentScrollView.class.getSimpleName(), "first_new_version_scan_btn");
									UmengEvents.onEvent(getActivity(), "newuser_ljclean_click");
								}

								HttpClientController.reportUserOperate("1",
										CleanMainFragmentScrollView.class.getSimpleName(), "new_version_scan_btn");

								//点击后返回并继续进行扫描
								if (!scanStarted) {
									// The first run goes through startScan. Later runs reset both
									// totals and re-register the listener, because scan-done
									// cleared it, before copying the database again.
									scanStarted=true;
									startScan();
									PrefsCleanUtil.getInstance().putLong(Constants.EXIT_TIME,0);
									scanButtonText.setText(getResources().getString(R.string.clean_stop_clean));
									cleanController.clearGarbageList();
									break;
								}else{
									FragmentViewPagerMainActivity.hasUncleanedGarbage = false;
									PrefsCleanUtil.getInstance().putLong(Constants.EXIT_TIME,0);
									scanButtonText.setText(getResources().getString(R.string.clean_stop_clean));
									cleanController.clearGarbageList();
									scannedSize = 0;
									garbageTotalSize = 0;
									QueryFileUtil.scanFileListener = this;
									cleanController.copyDbFile();
									break;
								}

							}
						}

					} else if (scanButtonText.getText().equals(getResources().getString(R.string.clean_stop_clean))) {
						scanButtonText.setText(getResources().getString(R.string.clean_finish_clean));
						UmengEvents.onEvent(getActivity(), "c_stopscan");
						// Above 5 MiB (5 × 1024 × 1024 bytes) the uncleaned flag is raised and the
						// ring stops. Below that the ring animation keeps running.
						if(scannedSize>1024*1024*5){
							FragmentViewPagerMainActivity.hasUncleanedGarbage=true;
							scanCircleView.stopAnim();
						}
					} else{
						if (scanButtonText.getText().equals(getResources().getString(R.string.clean_finish_clean))) {
							if (PrefsCleanUtil.getInstance().getBoolean("clean_first_click_clean_buttom"+ CleanAppApplication.versionName, true)) {
								Logger.i(Logger.TAG, "umeng", "新用户首页立即清理点击次数");
								PrefsCleanUtil.getInstance().putBoolean("clean_first_click_clean_buttom"+ CleanAppApplication.versionName, false);
								UmengEvents.onEvent(getActivity(), "newuser_syljclean_click");
								HttpClientController.reportUserOperate("1",
										CleanMainFragmentScrollView.class.getSimpleName(), "first_new_version_clean_btn");
							}
							HttpClientController.reportUserOperate("1",
									CleanMainFragmentScrollView.class.getSimpleName(), "new_version_clean_btn");
							FragmentViewPagerMainActivity.hasUncleanedGarbage = false;
							largeGarbageFlag = false;
							// Runs the controller's clean, then adds scannedSize to today's
							// running total. A stored 120 MB plus an 80 MB scan gives 200 MB,
							// which refreshCleanButtonState shows as the tip later the same day.
							cleanController.oneKeyCleanAll();
							UmengEvents.onEvent(getActivity(), "c_clean");
							//判断垃圾清理今天累计
							long cleanGarbageSize = PrefsCleanUtil.getInstance().getLong("clean_today_total_clean_garbage", 0);
							cleanGarbageSize += scannedSize;
							PrefsCleanUtil.getInstance().putLong("clean_today_total_clean_garbage",cleanGarbageSize);
							PrefsCleanUtil.getInstance().putInt("clean_last_click_clean_garbage",TimeUtil.getTimeByDay());
							//今天点击过清理垃圾
							PrefsCleanUtil.getInstance().putLong("clean_click_main_fastclean_time",System.currentTimeMillis());
							PrefsCleanUtil.getInstance().putLong("clean_last_cleaning_garbage",System.currentTimeMillis());
							Intent intent2 = new Intent(getActivity(), CleaningGarbageActivity.class);
							intent2.putExtra("clean_comefrom", "clean_comefrom_main");
							intent2.putExtra("clean_content", "clean_content_garbageClean");
							intent2.putExtra("garbageSize", scannedSize);
							getActivity().startActivity(intent2);
						}
						break;
					}
				}
				break;
			case R.id.rl_item_main_content_fun:
				if(AppUtil.isFastClick()){
					SelfUrlReportInfo selfUrlReportInfo = new SelfUrlReportInfo();
					if(funUrlInfo!=null){
						selfUrlReportInfo.setApkname(funUrlInfo.getWebName());
						selfUrlReportInfo.setDownurl(funUrlInfo.getPathurl());
						selfUrlReportInfo.setClasscode("6C84B603F86F4213427BCC9141D818E");
						selfUrlReportInfo.setSource(funUrlInfo.getSource());
						HttpClientController.reportUrlNameAndUrl(selfUrlReportInfo,5);
						UmengEvents.onEvent(getActivity(), "c_xiha");
						// Link type 1 opens the system browser in a new task. Any other value
						// opens the in-app browser with ads suppressed.
						if(funUrlInfo.getLinkOpenType()!=1){
							//打开内置
							Intent intenth5 = new Intent(getActivity(), CleanBrowserActivity.class);
							intenth5.putExtra("webView", funUrlInfo.getPathurl());
							intenth5.putExtra("do_not_show_ad", true);
							intenth5.putExtra("clean_browser_title", funUrlInfo.getWebName());
							getActivity().startActivity(intenth5);
						}else{
							//打开外部浏览器下载
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setData(Uri.parse(funUrlInfo.getPathurl()));
							getActivity().startActivity(intent);
						}
					}

				}
				break;
			case R.id.iv_main_business:
				// Same validity check as loadBusinessInfo; the click opens the first entry's web
				// URL and sends a statistics report.
				if (getActivity() != null && businessInfo != null && businessInfo.getStatus() == 200 && businessInfo.getApklist() != null
						&& businessInfo.getApklist().size() > 0 && businessInfo.getApklist().get(0) != null && !TextUtils.isEmpty(businessInfo.getApklist().get(0).getWebUrl())) {
					Intent intent1 = new Intent(getActivity(), CleanBrowserActivity.class);
					intent1.putExtra("webView", businessInfo.getApklist().get(0).getWebUrl());
					intent1.putExtra("clean_browser_title", businessInfo.getApklist().get(0).getIconName());
					getActivity().startActivity(intent1);
					HttpClientController.sendStatistics(null, businessInfo.getApklist().get(0).getIconName(), businessInfo.getApklist().get(0).getPageKey(), businessInfo.getApklist().get(0).getClassCode(),5, businessInfo.getApklist().get(0).getId()+"", 0);
				}
				break;
			case R.id.rl_item_main_content_app:
				if(AppUtil.isFastClick()){
					getActivity().startActivity(new Intent(getActivity(), CleanAppMarketActivity.class));
					PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
					PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				}
				break;
		default:
			break;
		}
	}
	/**
	 * Set when a scan is started from the button and when the scan-done message arrives; their
	 * difference is the scan duration.
	 */
	private long scanStartTime = 0;
	private long scanEndTime = 0;

	public void adStatisticsReport(AdControllerInfo adControllerInfo, int actionType) {
		// actionType 0 is reported when the ad is shown and 1 on a click. The ad id comes from the
		// first entry of the common switch list.
		HttpClientController.adStatisticsReport(adControllerInfo.getDetail().getId(),
				adControllerInfo.getDetail().getAdsCode(),
				adControllerInfo.getDetail().getCommonSwitch().get(0).getAdsId(),
				adControllerInfo.getDetail().getResource(),
				actionType);
	}

	/**
	 * Created on first use and then kept for later calls.
	 */
	DecimalFormat oneDecimalFormat = null;
	DecimalFormat twoDecimalFormat = null;
	//大小转换方法
	public void changeSize2String(TextView textSize, TextView textV, long garbageSize) {

		// Units switch at 1000 rather than 1024, so the number never shows four digits. 512 gives
		// "512 B". 1,000 gives "1.0 KB" and 50,000 gives "48.8 KB". 200,000 gives "195 KB", cut by
		// >>10. 5,000,000 gives "4.8 MB" and 150 MiB gives "150 MB". 2 GiB gives "2.00 GB". Zero
		// or less shows "0 MB".
		if(oneDecimalFormat==null){
			oneDecimalFormat = new DecimalFormat("0.0");
		}
		if(twoDecimalFormat==null){
			twoDecimalFormat = new DecimalFormat("0.00");
		}

		if (garbageSize <= 0) {
			textV.setText("MB");
			textSize.setText(String.valueOf(0));
		} else if (garbageSize < 1000) {
			textV.setText("B");
			textSize.setText(String.valueOf(garbageSize));
		} else if (garbageSize < 1000 * 1024) {
			textV.setText("KB");
			if (garbageSize >= 100 * 1024) {
				textSize.setText(String.valueOf(garbageSize >> 10));
			} else {
				textSize.setText(oneDecimalFormat.format(garbageSize / 1024f));
			}
		} else if (garbageSize < 1000 * 1024 * 1024) {
			textV.setText("MB");
			if (garbageSize >= 100 * 1024 * 1024) {
				textSize.setText(String.valueOf(garbageSize >> 20));
			} else {
				textSize.setText(oneDecimalFormat.format((garbageSize >> 10) / 1024f));
			}
		} else {
			textV.setText("GB");
			if (garbageSize >= 10L * 1024 * 1024 * 1024) {
				textSize.setText(oneDecimalFormat.format((garbageSize >> 20) / 1024f));
			} else {
				textSize.setText(twoDecimalFormat.format((garbageSize >> 20) / 1024f));
			}
		}
	}

	/**
	 * Sends a broadcast asking the media scanner to rescan external storage
	 *
	 * @param context
	 */
	public void sendSdcardScanFileBroadcast(Context context) {
		Intent intent;
		// Before API 19 a media-mounted broadcast is sent. From API 19 a scan-file broadcast for
		// the external storage root is sent instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) /*kitkat*/ {
			intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
		} else {
			intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		}
		intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath()));
		getActivity().sendBroadcast(intent);
	}

	private void reportGarbageScanResult() {
		// Nothing happens without a controller or list. The report itself runs on a worker thread,
		// at most once per 24 h and only with a network.
		if(cleanController==null || cleanController.allGarbageList==null){
			return;
		}
		ThreadTaskUtil.executeNormalTask(new Runnable() {
			@Override
			public void run() {
				if (NetworkUtil.hasNetWork() && TimeUtil.getShowTimeLimitHour("report_garbage_scan_result", 24)) {


					List<ReportInfo> reportInfos = new ArrayList<>();
					// Memory entries and entries without a type are skipped, and a null entry ends
					// the task so nothing is sent. Types map to codes 1 to 5: cache, ad, APK,
					// other and leftover data. APK entries without a package name are dropped. A
					// type outside these codes keeps the ReportInfo default.
					for (OnelevelGarbageInfo oneLevel : cleanController.allGarbageList) {
						if (oneLevel == null) {
							return;
						}
						if (oneLevel.getGarbagetype() == null) {
							continue;
						}
						if (oneLevel.getGarbagetype().equals(GarbageType.TYPE_MEMORY)) {
							continue;
						}
						ReportInfo reportInfo = new ReportInfo();
						if (oneLevel.getGarbagetype().equals(GarbageType.TYPE_CACHE)) {
							reportInfo.setLitterType(1);
						} else if (oneLevel.getGarbagetype().equals(GarbageType.TYPE_AD)) {
							reportInfo.setLitterType(2);
						} else if (oneLevel.getGarbagetype().equals(GarbageType.TYPE_APK)) {
							//安装包为空不上报
							if (TextUtils.isEmpty(oneLevel.getAppPackageName())) {
								continue;
							}
							reportInfo.setLitterType(3);
						} else if (oneLevel.getGarbagetype().equals(GarbageType.TYPE_OTHER)) {
							reportInfo.setLitterType(4);
						} else if (oneLevel.getGarbagetype().equals(GarbageType.TYPE_REMAIN_DATA)) {
							reportInfo.setLitterType(5);
						}
						reportInfo.setVerCode(CleanAppApplication.versionCode + "");
						reportInfo.setVerName(CleanAppApplication.versionName + "");
						reportInfo.setLitterName(oneLevel.getGarbagetype().toString());
						reportInfo.setType(1);
						//单位转换kb     /1024
						reportInfo.setLitterSize(oneLevel.getTotalSize() / 1024);

						if (oneLevel.getAppGarbageName() != null) {
							reportInfo.setApkName(oneLevel.getAppGarbageName());
						} else {
							reportInfo.setApkName("");
						}
						if (oneLevel.getAppPackageName() != null) {
							reportInfo.setPackName(oneLevel.getAppPackageName());
						} else {
							reportInfo.setPackName("");
						}
						reportInfos.add(reportInfo);
					}
					HttpClientController.reportGarbage(reportInfos);
				}

			}
		});
	}

	//刷新首页各功能项的提示文字与图标颜色
	private void refreshItemContent() {
		// Uses the same tile thresholds as onResume without the first-time grey delay. Memory
		// above 60% and WeChat or video totals above 50 MiB are orange; smaller values are grey.
		if (getActivity() != null) {
			memoryPercent = PrefsCleanUtil.getInstance().getInt("clean_memory_record");
			if(memoryPercent>0){
				accelerateText.setText("内存占用"+memoryPercent+"%");
				if(memoryPercent>60){
					accelerateText.setTextColor(0xFFFF9C01);
					accelerateIcon.setImageResource(R.drawable.clean_new_main_page_fast_yellow);
				}else{
					accelerateText.setTextColor(0xFF999999);
					accelerateIcon.setImageResource(R.drawable.clean_new_main_page_fast_black);
				}
			}

			long wxTotalSize = PrefsCleanUtil.getInstance().getLong("clean_wx_total_size", 0);
			if(wxTotalSize>0){
				wxText.setText(getActivity().getString(R.string.clean_deep_clean_save_storage)+AppUtil.formetFileSize(wxTotalSize,false));
			}else{
				wxText.setText(getActivity().getString(R.string.clean_deep_clean_save_storage));
			}
			if(wxTotalSize>>20>50){
				wxText.setTextColor(0xFFFF9C01);
				wxIcon.setImageResource(R.drawable.clean_new_main_page_wechat_yellow);
			}else{
				wxText.setTextColor(0xFF999999);
				wxIcon.setImageResource(R.drawable.clean_new_main_page_wechat_black);
			}

			long videoTotalSize = PrefsCleanUtil.getInstance().getLong("clean_video_total_size", 0);
			if(videoTotalSize>0){
				videoText.setText(getActivity().getString(R.string.clean_comefrom_kuaishou_douyin_etc_can_clean)+AppUtil.formetFileSize(videoTotalSize,false));
			}else{
				videoText.setText(getActivity().getString(R.string.clean_comefrom_kuaishou_douyin_etc_can_clean));
			}
			if(videoTotalSize>>20>50){
				videoText.setTextColor(0xFFFF9C01);
				videoIcon.setImageResource(R.drawable.clean_new_main_page_video_yellow);
			}else{
				videoText.setTextColor(0xFF999999);
				videoIcon.setImageResource(R.drawable.clean_new_main_page_video_black);
			}
		}
	}


}

/*
 * Shows a timed cleaning animation, starts the requested clean and then moves on to a result
 * screen. initViewAndData reads the intent extras, records timestamps and analytics, resets the
 * floating warning level and caches a clean-done ad, then chains animations. When the rocket-cloud
 * animation ends, a positive garbageSize starts a countdown that shrinks the shown size, otherwise
 * cleanDoneMsg follows after one second. The countdown ends by posting loadUrlListMsg, which posts
 * cleanDoneMsg; that case picks the next activity from network state and a preference switch, then
 * finishes. Because finish is overridden, any finish of a garbage clean first posts the cleaned
 * size on EventBus.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatix.clean.adhelper.AdHelper;
import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.controler.CleanController;
import com.eldatix.clean.entity.FreeMomeryInfo;
import com.eldatix.clean.entity.UrlAdInfo;
import com.eldatix.clean.fragment.CleanBigGarbageFragment;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.service.FloatService;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.CleanWxScanUtil;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NetworkUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.clean.util.TimeUtil;
import com.eldatix.up.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CleaningGarbageActivity extends BaseActivity {
	TextView numberView,descView;
	RelativeLayout allView;
	ImageView rocketFireView,cloudInView,cloudOutView,cloudRocketView;
	/**
	 * garbageSize is the byte count from the intent and is not changed after initViewAndData;
	 * displaySize is the number on screen, counted down from garbageSize in runCountdown.
	 */
	private long garbageSize,displaySize;
	/**
	 * Bytes taken off displaySize on each countdown tick, set by runCountdown and never below 10.
	 */
	private long decrementStep;
	private String wxCleanData;
	/**
	 * Message codes for handler: cleanDoneMsg leads to the next screen, and loadUrlListMsg is the
	 * step between the end of the countdown and it.
	 */
	private final int cleanDoneMsg = 25;
	private final int loadUrlListMsg = 2;
	private final int countdownMsg = 3;
	/**
	 * Cleared and then replaced by AppUtil.getUrlList's result when loadUrlListMsg arrives.
	 */
	List<UrlAdInfo.ApkListBean> apkList = new ArrayList<UrlAdInfo.ApkListBean>();
	public static CleanController cleanController;
	
	/**
	 * 页面来源
	 */
	private String comeFrom = "";
	/**
	 * 清理类型
	 */
	private String content = "";
	/**
	 * Selects which clean initViewAndData starts: startCleanMemory, scanAndClean or notifyWxClean;
	 * any other value starts none.
	 */
	private String action = "";
	/**
	 * 通知点击上报码
	 */
	private int reportCode = 0;
	/**
	 * Built without a Looper argument, so it runs on the thread that created the activity, the
	 * main thread, which lets its cases and the countdown runnable change views directly.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case countdownMsg:
				displaySize = displaySize-decrementStep;
				numberView.setText(AppUtil.formetFileSize(displaySize, false));
				break;
			case loadUrlListMsg:

				// Zeroes the count and hides the number and its label before leaving; cleanDoneMsg
				// follows 100 ms later.
				displaySize = 0;
				numberView.setVisibility(View.INVISIBLE);
				descView.setVisibility(View.INVISIBLE);
				apkList.clear();
				apkList = AppUtil.getUrlList("clean_finish_news");
				handler.sendEmptyMessageDelayed(cleanDoneMsg,100);
				break;

			case cleanDoneMsg:
				handler.removeCallbacksAndMessages(this);
				// Three outcomes: network with the news switch on goes to
				// CleanFinishDoneNewsListActivity, network with the switch off goes to
				// MemoryCleanedActivity, and no network goes to MemoryCleanedActivity after the
				// no-network events. Each path calls finish so this screen leaves the back stack.
				if (NetworkUtil.hasNetWork()) {
					if(PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_FINISHDONE_NEWS_SWITCH,false)){
						Logger.i(Logger.TAG, "cleaning", "---CleaningGarbageActivity--to CleanFinishDoneNewsListActivity-- -");
						Logger.i(Logger.TAG, "cleaning", "---CleaningGarbageActivity--mComeFrom---"+comeFrom);
						if("clean_comefrom_main".equals(comeFrom)  &&  "clean_content_garbageClean".equals(content)){
							// Elapsed time is now minus the stored click time, and a stored value
							// of zero or less skips the report. The second report also adds the
							// stored scan time, e.g. 4000 ms since the click plus 3000 ms of
							// scanning reports 7000.
							if(PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time")>0)
								HttpClientController.reportUserTimeOperate(System.currentTimeMillis()-PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time"), CleaningGarbageActivity.class.getSimpleName(), "clean_garbage_time");
							if(PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time")>0)
								HttpClientController.reportUserTimeOperate(System.currentTimeMillis()-PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time")+PrefsCleanUtil.getInstance().getLong("clean_click_scan_garbage_time"), CleaningGarbageActivity.class.getSimpleName(), "clean_garbage_all_time");
						}
						else if("clean_content_memoryClean".equals(content)){
							if(PrefsCleanUtil.getInstance().getLong("clean_click_speed_btn_time")>0)
								HttpClientController.reportUserTimeOperate(System.currentTimeMillis()-PrefsCleanUtil.getInstance().getLong("clean_click_speed_btn_time"), CleaningGarbageActivity.class.getSimpleName(), "speed_garbage_time");
						}
						if("clean_content_garbageClean".equals(content)){
							UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_ljclean_finish_show");
						}else if("clean_content_memoryClean".equals(content)){
							UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_jsclean_finish_show");
						}else if("clean_content_wxClean".equals(content)){
							UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_wxclean_finish_show");
						}
						Intent intent = new Intent(CleaningGarbageActivity.this, CleanFinishDoneNewsListActivity.class);
						intent.putExtra("clean_comefrom", comeFrom);
						intent.putExtra("clean_content", content);
						intent.putExtra("garbageSize", garbageSize);
						// Only strings longer than two characters are forwarded; null, empty,
						// one-character and two-character values are dropped.
						if(!TextUtils.isEmpty(wxCleanData) && wxCleanData.length()>2){
							intent.putExtra("clean_wx_to_cleandone_data", wxCleanData);
						}
						startActivity(intent);
						finish();
					}else{
						Logger.i(Logger.TAG, "cleaning", "---CleaningGarbageActivity--有网 清理大师清理完成信息流开关关闭-- -");
						if("clean_content_garbageClean".equals(content)){
							UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_ljclean_finish_close");
						}else if("clean_content_memoryClean".equals(content)){
							UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_jsclean_finish_close");
						}						
						Intent intent = new Intent(CleaningGarbageActivity.this, MemoryCleanedActivity.class);
						intent.putExtra("clean_comefrom", comeFrom);
						intent.putExtra("garbageSize", garbageSize);
						intent.putExtra("clean_content", content);
						startActivity(intent);
						finish();
					}
				}else{

					Logger.i(Logger.TAG, "cleaning", "---CleaningGarbageActivity--nonet web---");
					if("clean_content_garbageClean".equals(content)){
						// getDayKey() is TimeUtil.getCurrentDay(), the key the first-day value is
						// stored under. It must equal that value for the first-clean event to count.
						if(PrefsCleanUtil.getInstance().getInt("clean_newuser_first_day_click") == getDayKey()){
							// The flag key includes the version name and defaults to true, and it
							// is set false before the event is sent. So this first-clean event
							// fires at most once per version, and only on the stored first day.
							if(PrefsCleanUtil.getInstance().getBoolean("clean_first_done_clean_no_net"+CleanAppApplication.versionName,true)){
								PrefsCleanUtil.getInstance().putBoolean("clean_first_done_clean_no_net"+CleanAppApplication.versionName, false);
								UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_news_ljclean_firstclean_nonet");
							}
						}
						UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_ljclean_nonetwork_show");
						HttpClientController.reportUserOperate("0", CleaningGarbageActivity.class.getSimpleName(),"clean_ljclean_nonetwork_show");	
					}else if("clean_content_memoryClean".equals(content)){
						// Same first-day, once-per-version gate as the garbage branch, under its
						// own flag key.
						if(PrefsCleanUtil.getInstance().getInt("clean_newuser_first_day_click") == getDayKey()){
							if(PrefsCleanUtil.getInstance().getBoolean("clean_first_done_speed_no_net"+CleanAppApplication.versionName,true)){
								PrefsCleanUtil.getInstance().putBoolean("clean_first_done_speed_no_net"+CleanAppApplication.versionName, false);
								UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_news_jsclean_firstclean_nonet");
							}
						}
						UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_jsclean_nonetwork_show");
						HttpClientController.reportUserOperate("0", CleaningGarbageActivity.class.getSimpleName(),"clean_jsclean_nonetwork_show");	
					}else if("clean_content_wxClean".equals(content)){
						UmengEvents.onEvent(CleaningGarbageActivity.this, "clean_wxclean_nonetwork_click");	
					}
					// Every no-network case, including a wx clean or an unrecognised content, ends
					// on MemoryCleanedActivity.
					Intent intent = new Intent(CleaningGarbageActivity.this, MemoryCleanedActivity.class);
					intent.putExtra("clean_comefrom", comeFrom);
					intent.putExtra("clean_content", content);
					intent.putExtra("garbageSize", garbageSize);
					startActivity(intent);
					finish();
				}
				break;
			}
		};

	};


	@Override
	public int getContentViewId() {
		//去除系统转场动画
		overridePendingTransition(0, 0);
		return R.layout.activity_cleaning_garbage;
	}
	private int getDayKey(){
       return  TimeUtil.getCurrentDay();
	}

	@Override
	public void initViewAndData() {
		numberView = findViewById(R.id.tv_cleaning_number);
		descView = findViewById(R.id.tv_cleaning_desc);
		allView = findViewById(R.id.ll_cleaning_all_view);
		rocketFireView = findViewById(R.id.iv_cleaning_rocket_fire);
		cloudInView = findViewById(R.id.iv_cleaning_cloud_in);
		cloudOutView = findViewById(R.id.iv_cleaning_cloud_out);
		cloudRocketView = findViewById(R.id.iv_cleaning_cloud_rocket);

		// Both requests are fired here without waiting for their results, before any animation
		// starts.
		HttpClientController.getUrlFromNet();
		HttpClientController.requestApkListByRank("CleanMaster_QLWC", 4, 1,1);
		CleanBigGarbageFragment.needRescan = true;
		if(getIntent()!=null){
			// A missing extra leaves garbageSize at 0 and sets the string fields to null,
			// replacing their empty defaults. Every later comparison calls equals on the literal,
			// so a null comeFrom, content or action simply matches no branch.
			garbageSize = getIntent().getLongExtra("garbageSize", 0);
			comeFrom = getIntent().getStringExtra("clean_comefrom");
			content = getIntent().getStringExtra("clean_content");
			action = getIntent().getStringExtra("clean_action");
			wxCleanData = getIntent().getStringExtra("clean_wx_to_cleandone_data");
			reportCode = getIntent().getIntExtra("reportCode", 0);
		}
		// displaySize is still 0 here, so the number starts at zero until the countdown's first
		// tick.
		numberView.setText(Formatter.formatFileSize(this, displaySize));

		if ("clean_comefrom_float".equals(comeFrom)) {
			// Float and notification entries store the time and clear isPressHomeKey; an entry
			// from the main screen changes neither.
			PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
			PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
		}else if ("clean_comefrom_main".equals(comeFrom)) {

		}else if ("clean_comefrom_notify".equals(comeFrom)) {
			PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
			PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
			if("clean_content_garbageClean".equals(content)){
				UmengEvents.onEvent(this, "click_noticeboardtrashclean");
				// The first-click flag is only read here, to choose between the first_ report name
				// and the plain one.
				if(PrefsCleanUtil.getInstance().getBoolean("clean_first_click_clean_buttom"+CleanAppApplication.versionName,true)){
					HttpClientController.reportUserOperate("1", CleanScanResultListActivity.class.getSimpleName(),"first_notify_much_garbage_click");	
				}else{
					HttpClientController.reportUserOperate("1", CleanScanResultListActivity.class.getSimpleName(),"notify_much_garbage_click");	
				}
			}
		}

		if("clean_content_garbageClean".equals(content)){
			// A garbage clean resets only levels above 3, while a memory clean resets only levels
			// 1 to 3. needRefresh records that a reset happened.
			if(FloatService.warnType>3){
				FloatService.warnType = 0;
				FloatService.needRefresh = true;
			}
			// Stores the time of this garbage clean; the memory branch stores its own time under a
			// separate key.
			PrefsCleanUtil.getInstance().putLong("clean_last_cleaning_garbage", System.currentTimeMillis());
			Logger.i(Logger.TAG, "net", "--cleaning---垃圾类型页面请求广告---");
			// Each content type caches a clean-done ad with its own numeric argument, and an
			// unrecognised content caches none.
			AdHelper.getInstance().cacheCleanDoneAd(3, null);
		}else if("clean_content_memoryClean".equals(content)){
			if(FloatService.warnType>0 && FloatService.warnType<=3){
				FloatService.warnType = 0;
				FloatService.needRefresh = true;
			}
			PrefsCleanUtil.getInstance().putLong("clean_memory_clean_last", System.currentTimeMillis());
			Logger.i(Logger.TAG, "net", "--cleaning---内存类型页面请求广告---");
			AdHelper.getInstance().cacheCleanDoneAd(1, null);
			if ("clean_comefrom_notify".equals(comeFrom)) {
				UmengEvents.onEvent(CleanAppApplication.getInstance(), "clean_jsclean_inform_click");
				UmengEvents.onEvent(this, "clean_notificationpush_memoryacceleration_receivedclick");
				if(PrefsCleanUtil.getInstance().getBoolean("clean_first_click_clean_buttom"+CleanAppApplication.versionName,true)){
					HttpClientController.reportUserOperate("1", CleaningGarbageActivity.class.getSimpleName(),"first_notify_much_memory_click");	
				}else{
					HttpClientController.reportUserOperate("1", CleaningGarbageActivity.class.getSimpleName(),"notify_much_memory_click");	
				}
			}
			AppUtil.saveMemoryPer();
		}else if("clean_content_wxClean".equals(content)){
			Logger.i(Logger.TAG, "net", "--cleaning---微信类型页面请求广告---");
			AdHelper.getInstance().cacheCleanDoneAd(2, null);
			if("clean_comefrom_notify".equals(comeFrom)){
				UmengEvents.onEvent(CleanAppApplication.getInstance(), "clean_wxclean_inform_click");
			}
		}

		// startCleanMemory cleans only when the entry is the notification or the float, passing a
		// label for that source; from any other source it does nothing.
		if("startCleanMemory".equals(action)){
			if ("clean_comefrom_notify".equals(comeFrom)) {
				QueryFileUtil queryFileUtil = new QueryFileUtil(CleaningGarbageActivity.this);
				queryFileUtil.getMemorySizeAndClean("notify_memory_clean");
			}else if("clean_comefrom_float".equals(comeFrom)){
				QueryFileUtil queryFileUtil = new QueryFileUtil(CleaningGarbageActivity.this);
				queryFileUtil.getMemorySizeAndClean("float_memory_clean");
			}
		}else if("scanAndClean".equals(action)){
			QueryFileUtil queryFileUtil = new QueryFileUtil(CleaningGarbageActivity.this);
			queryFileUtil.getAllGarbageAndClean();
			// Same first-day, once-per-version gate as in cleanDoneMsg, calling TimeUtil directly
			// instead of getDayKey.
			if(PrefsCleanUtil.getInstance().getInt("clean_newuser_first_day_click") == TimeUtil.getCurrentDay()
					&& PrefsCleanUtil.getInstance().getBoolean("clean_newuser_notice_clean_click"+CleanAppApplication.versionName,true)){
				PrefsCleanUtil.getInstance().putBoolean("clean_newuser_notice_clean_click"+CleanAppApplication.versionName, false);
				UmengEvents.onEvent(this, "clean_newuser_notice_clean_click");	
			}
		}else if("notifyWxClean".equals(action)){
			UmengEvents.onEvent(this, "clean_notice_wxclean_click");
			// The wx clean runs on a worker thread, where dealDbAndChangeFilePath runs before
			// cleanWxCacheGarbageBackGround.
			ThreadTaskUtil.executeNormalTask(new Runnable() {
					@Override
					public void run() {
						CleanWxScanUtil wxUtil = new CleanWxScanUtil();
						wxUtil.dealDbAndChangeFilePath();
						wxUtil.cleanWxCacheGarbageBackGround();
					}
				});
		}
		
		//消息推送点击上报
		switch (reportCode) {
		// A reportCode of 0, the default when the extra is absent, or any value outside 1 to 3
		// sends no event.
		case 1:
			UmengEvents.onEvent(CleanAppApplication.getInstance(), "clean_news_ljclean_1hours_inform_click");	
			break;
		case 2:
			UmengEvents.onEvent(CleanAppApplication.getInstance(), "clean_news_ljclean_24hours_inform_click");	
			break;
		case 3:
			UmengEvents.onEvent(CleanAppApplication.getInstance(), "clean_olduser_ljclean_inform_click");	
			break;
		}
		
		Animation anim_cleaning = AnimationUtils.loadAnimation(this,
				R.anim.anim_cleaning);
		// The whole-layout animation runs alongside the two below; only the rocket-cloud
		// animation's end decides what happens next.
		allView.startAnimation(anim_cleaning);
		final Animation anim_cleaning_cloud_in = AnimationUtils
				.loadAnimation(this, R.anim.anim_cleaning_cloud_in);
		// One Animation instance drives both cloud views, so its single end callback hides both of
		// them.
		cloudInView.startAnimation(anim_cleaning_cloud_in);
		cloudOutView.startAnimation(anim_cleaning_cloud_in);
		anim_cleaning_cloud_in
				.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(
							Animation animation) {

					}

					@Override
					public void onAnimationRepeat(
							Animation animation) {

					}

					@Override
					public void onAnimationEnd(
							Animation animation) {
						cloudInView
								.setVisibility(View.GONE);
						cloudOutView
								.setVisibility(View.GONE);
					}
				});
		final Animation anim_cleaning_cloud_rocket = AnimationUtils
				.loadAnimation(this,
						R.anim.anim_cleaning_cloud_rocket);
		cloudRocketView
				.startAnimation(anim_cleaning_cloud_rocket);
		anim_cleaning_cloud_rocket
				.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(
							Animation animation) {

					}

					@Override
					public void onAnimationRepeat(
							Animation animation) {

					}

					@Override
					public void onAnimationEnd(
							Animation animation) {
						cloudRocketView
								.setVisibility(View.GONE);
						// A size of zero or less skips the countdown and the loadUrlListMsg step
						// and goes to cleanDoneMsg after one second.
						if(garbageSize > 0)
							startCountdown();
						else
							handler.sendEmptyMessageDelayed(cleanDoneMsg,1000);
					}
				});



	}

	/**
	 * Shows the number and its label, starts the fire frame animation and picks a tick count from
	 * garbageSize. The five ranges come down to 16 below 800 MB (838860800 bytes) and 18 from
	 * there up. The range products stay within int, the largest being 1073741824. The fire view's
	 * drawable must be an AnimationDrawable, or the cast throws.
	 */
	private void startCountdown(){
		numberView.setVisibility(View.VISIBLE);
		descView.setVisibility(View.VISIBLE);
		((AnimationDrawable)rocketFireView.getDrawable()).start();		
		if (garbageSize < 200 * 1024 * 1024) {
			runCountdown(16);
		} else if (garbageSize >= 200 * 1024 * 1024	&& garbageSize < 500 * 1024 * 1024) {
			runCountdown(16);
		} else if (garbageSize >= 500 * 1024 * 1024 && garbageSize < 800 * 1024 * 1024) {
			runCountdown(16);
		} else if (garbageSize >= 800 * 1024 * 1024 && garbageSize < 1024 * 1024 * 1024) {
			runCountdown(18);
		} else if (garbageSize >= 1024 * 1024 * 1024) {
			runCountdown(18);
		}
	}
	/**
	 * @param interval 总的倒计时周期
	 */
	private void runCountdown(final int interval){
		// The countdown takes interval*10 steps of garbageSize/(interval*10) bytes, one tick every
		// 5 ms. E.g. 320 MB (335544320 bytes) with 16 gives a step of 2097152 and 160 ticks that
		// end at 0. 100 bytes gives a step of 0, which is raised to 10, so it takes 10 ticks.
		displaySize = garbageSize;
		decrementStep = garbageSize/(interval*10);
		if(decrementStep<=0){
			decrementStep = 10;
		}
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Stops once less than one step is left, and any remainder stays on screen. E.g.
				// 1000 bytes with 16 gives a step of 6 and ends showing 4 bytes. A garbageSize
				// below the step goes straight to loadUrlListMsg.
				if(	displaySize >= decrementStep){
					displaySize = displaySize-decrementStep;
					numberView.setText(Formatter.formatFileSize(
							CleaningGarbageActivity.this,
							displaySize));
					// Reposts itself through the same handler, so onDestroy's
					// removeCallbacksAndMessages(null) also stops it.
					handler.postDelayed(this, 5);
				}else{
					handler.sendEmptyMessageDelayed(loadUrlListMsg, 100);
				}
			}
		}, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not passed to super.onKeyDown, so the default handling there is skipped; a toast
		// shows instead and the method returns false. Every other key goes to the superclass.
		boolean consumed = false;
		// 屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(this,
					getResources().getString(R.string.cleaning_toast),
					Toast.LENGTH_SHORT).show();
		} else
			consumed = super.onKeyDown(keyCode, event);
		return consumed;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengEvents.onResume(this,CleaningGarbageActivity.class.getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengEvents.onPause(this,CleaningGarbageActivity.class.getSimpleName());
	}
	@Override
	protected void onDestroy() {
		// A null token removes every pending runnable and message on this handler, so neither the
		// countdown nor a delayed cleanDoneMsg can start an activity after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Each exit from cleanDoneMsg passes through here, so a garbage clean first posts its
		// formatted size on the default EventBus; other content types post nothing.
		if("clean_content_garbageClean".equals(content)) {
			FreeMomeryInfo freeMomeryInfo = new FreeMomeryInfo();
			freeMomeryInfo.setGarbageSize(AppUtil.formetFileSize(garbageSize, false));
			EventBus.getDefault().post(freeMomeryInfo);
		}
		super.finish();
	}
}

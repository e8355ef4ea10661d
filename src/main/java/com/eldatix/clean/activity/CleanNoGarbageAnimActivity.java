/*
 * Shows a "nothing to clean" result screen with an animated circle, then moves on to a follow-up
 * screen after three seconds. initViewAndData reads the intent extras that say where the clean
 * started and what kind it was. A posted Runnable then sets the texts, starts the circle's thread,
 * stamps preference times, sends analytics and asks AdHelper to cache an ad. The delayed Handler
 * message later picks the next screen from the network state and a preference switch, forwarding
 * the same extras. Back navigation, finish and onDestroy all stop the circle and drop the pending
 * message, so the forward cannot fire after leaving.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatix.clean.adhelper.AdHelper;
import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.entity.FreeMomeryInfo;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.manager.AppManager;
import com.eldatix.clean.service.FloatService;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.DisplayUtil;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NetworkUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.TimeUtil;
import com.eldatix.clean.view.CleanNoGarbageBgCircle;
import com.eldatix.up.R;

import de.greenrobot.event.EventBus;


/**
 * Every field is filled once in initViewAndData and then only read by the posted Runnable, the
 * Handler and the exit paths, all on the main thread.
 */
public class CleanNoGarbageAnimActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private CleanNoGarbageBgCircle bgCircle;
    private TextView cleanedView;
    /**
     * Stays 0 when the extra is absent. It is forwarded unchanged to whichever screen comes next.
     */
    private long garbageSize;
    /**
     * The only message code the Handler reacts to; any other code is ignored.
     */
    private final int delayMessageWhat = 25;
    /**
     * getStringExtra returns null for a missing extra, so these three can end up null. Every
     * comparison is written constant-first, so null simply matches no branch.
     */
    private String comeFrom = "";
    private String cleanContent = "";
    private String cleanAction = "";
    /**
     * Only passed on by the news-list path, and only when it is longer than two characters.
     */
    private String wxCleanDoneData;

    @Override
    public int getContentViewId() {
    	// Sets a slide-in-from-bottom enter animation for this screen; the 0 means the previous
    	// screen gets no exit animation.
    	overridePendingTransition(R.anim.slide_in_from_bottom, 0);
        return R.layout.activity_no_garbage_anim_activity;
    }

    @Override
    public void initViewAndData() {
        // Queued before any view is looked up. It is cancelled by finish() and onDestroy(), so
        // leaving early never triggers the forward.
        handler.sendEmptyMessageDelayed(delayMessageWhat, 3000);
        titleView = findViewById(R.id.tv_title);
        cleanedView = findViewById(R.id.tv_cleaned);
        RelativeLayout rlBack = findViewById(R.id.rl_back);
        bgCircle = findViewById(R.id.cngbc);
        // The inner and outer ring radii are given in dp (85 and 95) and converted to pixels, so
        // the circle keeps the same physical size across screen densities.
        bgCircle.setSmallR(DisplayUtil.dip2px(CleanNoGarbageAnimActivity.this, 85.0f));
        bgCircle.setSmallR2(DisplayUtil.dip2px(CleanNoGarbageAnimActivity.this, 95.0f));
        rlBack.setOnClickListener(this);
        // With no intent, every field keeps its default and garbageSize stays 0.
        if (getIntent() != null) {
            garbageSize = getIntent().getLongExtra("garbageSize", 0);
            comeFrom = getIntent().getStringExtra("clean_comefrom");
            cleanContent = getIntent().getStringExtra("clean_content");
            cleanAction = getIntent().getStringExtra("clean_action");
            wxCleanDoneData = getIntent().getStringExtra("clean_wx_to_cleandone_data");
        }
        // Posting to the decor view moves this work to a later main-thread pass, after this method
        // returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
            	// Chooses the title and subtitle by content type. Any other value, including null,
            	// gets the one-key-clear texts.
            	if ("clean_content_wxClean".equals(cleanContent)) {
                    titleView.setText(getString(R.string.clean_wx_clean));
                    cleanedView.setText(getString(R.string.clean_finish_no_garb));
				}else if ("clean_content_notifyClean".equals(cleanContent)) {
					UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_noticeboardclean_zerolj_finish_show");
                    titleView.setText(getString(R.string.clean_finishdone_for_notify));
                    cleanedView.setText(getString(R.string.clean_notify_is_clear));
				}else {
                    titleView.setText(getString(R.string.onekeyclear));
                    cleanedView.setText(getString(R.string.clean_finish_no_garb));
				}
                // The circle view is itself a Runnable and animates on its own thread.
                // justStopAnim(true) in finish and onDestroy ends it.
                new Thread(bgCircle).start();
                if ("clean_content_wxClean".equals(cleanContent)) {
					UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_wxclean_zerolj_finish_show");
				}
                // Launches from the float and from the notification both record the current
                // millisecond time under isHomeTime and clear isPressHomeKey; other sources leave
                // both untouched.
                if ("clean_comefrom_float".equals(comeFrom)) {
                    PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                    PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
                } else if ("clean_comefrom_notify".equals(comeFrom)) {
                    PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                    PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
                    if ("clean_content_garbageClean".equals(cleanContent)) {
                        UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "click_noticeboardtrashclean");
				        // The first-click flag is keyed by version name and defaults to true. It
				        // is only read here, so the "first" report keeps being sent until other
				        // code clears it.
				        if (PrefsCleanUtil.getInstance().getBoolean("clean_first_click_clean_buttom" + CleanAppApplication.versionName,true)) {
                            HttpClientController.reportUserOperate("1",CleanScanResultListActivity.class.getSimpleName(),"first_notify_much_garbage_click");
				        }else {
                            HttpClientController.reportUserOperate("1",CleanScanResultListActivity.class.getSimpleName(),"notify_much_garbage_click");
						}
				    }
                }

                // The two clean types reset different warnType ranges, each also setting
                // needRefresh. For example, warnType 5 is cleared only by a garbage clean and
                // warnType 2 only by a memory clean; 0 is left alone by both.
                if ("clean_content_garbageClean".equals(cleanContent)) {
                    if (FloatService.warnType > 3) {
                        FloatService.warnType = 0;
                        FloatService.needRefresh = true;
                    }
                    PrefsCleanUtil.getInstance().putLong("clean_last_cleaning_garbage",System.currentTimeMillis());
                    FreeMomeryInfo freeMomeryInfo = new FreeMomeryInfo();
                    // The size is formatted to text and posted on the default EventBus for
                    // FreeMomeryInfo subscribers; a missing extra posts the formatted form of 0.
                    String clearSizeStr = AppUtil.formetFileSize(garbageSize, false);
                    freeMomeryInfo.setGarbageSize(clearSizeStr);
                    EventBus.getDefault().post(freeMomeryInfo);
					Logger.i(Logger.TAG, "net", "--cleaning---垃圾类型页面请求广告---");
					// Each content type passes its own code to cacheCleanDoneAd (3 here, 1 for
					// memory, 2 for wx) with no listener.
					AdHelper.getInstance().cacheCleanDoneAd(3,null);
                } else if ("clean_content_memoryClean".equals(cleanContent)) {
                    if (FloatService.warnType > 0 && FloatService.warnType <= 3) {
                        FloatService.warnType = 0;
                        FloatService.needRefresh = true;
                    }
                    PrefsCleanUtil.getInstance().putLong("clean_memory_clean_last",System.currentTimeMillis());
					Logger.i(Logger.TAG, "net", "--cleaning---内存类型页面请求广告---");
					AdHelper.getInstance().cacheCleanDoneAd(1,null);
                    if ("clean_comefrom_notify".equals(comeFrom)) {
                        UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_jsclean_inform_click");
                        UmengEvents.onEvent(CleanNoGarbageAnimActivity.this,"clean_notificationpush_memoryacceleration_receivedclick");
                        if (PrefsCleanUtil.getInstance().getBoolean("clean_first_click_clean_buttom" + CleanAppApplication.versionName,true)) {
                            HttpClientController.reportUserOperate("1",CleaningGarbageActivity.class.getSimpleName(),"first_notify_much_memory_click");
				        }else {
                            HttpClientController.reportUserOperate("1",CleaningGarbageActivity.class.getSimpleName(),"notify_much_memory_click");
						}
                    }
                    // Runs for every memory clean, whatever the source, after the timestamp and
                    // reports above.
                    AppUtil.saveMemoryPer();
                } else if ("clean_content_wxClean".equals(cleanContent)) {
					Logger.i(Logger.TAG, "net", "--cleaning---微信类型页面请求广告---");
					AdHelper.getInstance().cacheCleanDoneAd(2,null);
                    if ("clean_comefrom_notify".equals(comeFrom)) {
                        UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_wxclean_inform_click");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // rl_back is the only view given this listener, so no other id needs handling.
        switch (v.getId()) {
            case R.id.rl_back:
                exitPage();
                break;
        }
    }

    /**
     * TimeUtil.getCurrentDay(), the key clean_newuser_first_day_click is stored under, or the
     * first-day events never fire.
     */
    private int getTodayKey() {//获得年月日标识符
        return TimeUtil.getCurrentDay();
    }

    /**
     * Built in a field initializer, so it binds to the looper of the thread that creates the
     * activity, which is the main thread. UI work in handleMessage is therefore allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case delayMessageWhat:
                    handler.removeCallbacksAndMessages(this);
                    // Without a network, the next screen is MemoryCleanedActivity no matter what
                    // the news switch says. The break after finish skips the online branch.
                    if (!NetworkUtil.hasNetWork()) {
						if ("clean_content_garbageClean".equals(cleanContent)) {
                            // Fires only when the stored first-click day equals today and the
                            // per-version flag is still true. Clearing the flag makes it fire once
                            // per version.
                            if (PrefsCleanUtil.getInstance().getInt("clean_newuser_first_day_click") == getTodayKey() && PrefsCleanUtil.getInstance().getBoolean("clean_first_done_clean_no_net"+CleanAppApplication.versionName,true)) {
                                PrefsCleanUtil.getInstance().putBoolean("clean_first_done_clean_no_net"+CleanAppApplication.versionName, false);
                                UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_news_ljclean_firstclean_nonet");
                            }
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_ljclean_nonetwork_show");
							HttpClientController.reportUserOperate("0",CleaningGarbageActivity.class.getSimpleName(),"clean_ljclean_nonetwork_show");
						}else if ("clean_content_memoryClean".equals(cleanContent)) {
                            if (PrefsCleanUtil.getInstance().getInt("clean_newuser_first_day_click") == getTodayKey() && PrefsCleanUtil.getInstance().getBoolean("clean_first_done_speed_no_net"+CleanAppApplication.versionName,true)) {
                                PrefsCleanUtil.getInstance().putBoolean("clean_first_done_speed_no_net"+CleanAppApplication.versionName, false);
                                UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_news_jsclean_firstclean_nonet");
                            }
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_jsclean_nonetwork_show");
							HttpClientController.reportUserOperate("0",CleaningGarbageActivity.class.getSimpleName(),"clean_jsclean_nonetwork_show");
						}else if ("clean_content_wxClean".equals(cleanContent)) {
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_wxclean_nonetwork_click");
						}
                    	//网络不通
						Intent intent1 = new Intent(CleanNoGarbageAnimActivity.this, MemoryCleanedActivity.class);
						intent1.putExtra("clean_comefrom", comeFrom);
						intent1.putExtra("clean_content", cleanContent);
						intent1.putExtra("garbageSize", garbageSize);
						// This path does not forward wxCleanDoneData.
						startActivity(intent1);
						finish();
                        break;
                    }
                    // The switch defaults to false, so with network but an unset preference the
                    // else branch runs.
                    if (PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_FINISHDONE_NEWS_SWITCH,false)) {//有网  流开关打开
                        Logger.i(Logger.TAG, "cleaning", "---CleaningGarbageActivity--to CleanFinishDoneNewsListActivity-- -");
                        Logger.i(Logger.TAG, "cleaning", "---CleaningGarbageActivity--mComeFrom---"+comeFrom);
						if ("clean_comefrom_main".equals(comeFrom) && "clean_content_garbageClean".equals(cleanContent)) {
							// Durations are reported only when a start time above 0 is stored.
							// Example: click stored at 10000 ms, now 14500, scan time 2000 gives
							// clean_garbage_time 4500 and clean_garbage_all_time 6500.
							if (PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time") > 0) {
								HttpClientController.reportUserTimeOperate(System.currentTimeMillis() - PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time"), CleaningGarbageActivity.class.getSimpleName(), "clean_garbage_time");
							}
							if (PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time") > 0) {
								HttpClientController.reportUserTimeOperate(System.currentTimeMillis() - PrefsCleanUtil.getInstance().getLong("clean_click_main_fastclean_time") + PrefsCleanUtil.getInstance().getLong("clean_click_scan_garbage_time"), CleaningGarbageActivity.class.getSimpleName(), "clean_garbage_all_time");
							}
						}else if ("clean_content_memoryClean".equals(cleanContent)) {
							if (PrefsCleanUtil.getInstance().getLong("clean_click_speed_btn_time") > 0) {
								HttpClientController.reportUserTimeOperate(System.currentTimeMillis() - PrefsCleanUtil.getInstance().getLong("clean_click_speed_btn_time"), CleaningGarbageActivity.class.getSimpleName(),  "speed_garbage_time");
							}
						}
                        if ("clean_content_garbageClean".equals(cleanContent)) {
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_ljclean_finish_show");
						}else if ("clean_content_memoryClean".equals(cleanContent)) {
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_jsclean_finish_show");
						}else if ("clean_content_wxClean".equals(cleanContent)) {
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_wxclean_finish_show");
						}
                        Intent intent1 = new Intent(CleanNoGarbageAnimActivity.this, CleanFinishDoneNewsListActivity.class);
                        intent1.putExtra("clean_comefrom", comeFrom);
                        intent1.putExtra("clean_content", cleanContent);
                        intent1.putExtra("garbageSize", garbageSize);
                        // An empty value or one of two characters or fewer is dropped, so the next
                        // screen sees no extra at all.
                        if (!TextUtils.isEmpty(wxCleanDoneData) && wxCleanDoneData.length() > 2) {
                            intent1.putExtra("clean_wx_to_cleandone_data", wxCleanDoneData);
                        }
                        startActivity(intent1);
                        finish();
                    } else {
                        Logger.i(Logger.TAG, "cleaning", "---CleaningGarbageActivity--有网 清理大师清理完成信息流开关关闭-- -");
						if ("clean_content_garbageClean".equals(cleanContent)) {
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_ljclean_finish_close");
						}else if ("clean_content_memoryClean".equals(cleanContent)) {
							UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_jsclean_finish_close");
						}
                        Intent intent1 = new Intent(CleanNoGarbageAnimActivity.this, MemoryCleanedActivity.class);
                        intent1.putExtra("clean_comefrom", comeFrom);
                        intent1.putExtra("clean_content", cleanContent);
                        intent1.putExtra("garbageSize", garbageSize);
                        startActivity(intent1);
                        finish();
                    }
                    break;
            }
        }
    };

	@Override
	protected void onResume() {
		super.onResume();
		UmengEvents.onResume(this, CleanNoGarbageAnimActivity.class.getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengEvents.onPause(this, CleanNoGarbageAnimActivity.class.getSimpleName());
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// A notification launch takes precedence, so at most one back event is sent. Returning
		// true consumes the key, so exitPage alone decides the navigation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("clean_comefrom_notify".equals(comeFrom)) {
				UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_noticeboardclean_zerocartoon_clickback");
			}else if ("clean_content_wxClean".equals(cleanContent)) {
				UmengEvents.onEvent(CleanNoGarbageAnimActivity.this, "clean_wxclean_zerocartoon_clickback");
			}
			exitPage();
			result = true;
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
    }

    private void exitPage() {
        // Only float and notification launches open the main screen before closing. Other sources
        // just finish and reveal whatever screen is underneath.
        if ("clean_comefrom_float".equals(comeFrom) || "clean_comefrom_notify".equals(comeFrom)) {
            Intent intentMain = new Intent(CleanNoGarbageAnimActivity.this, FragmentViewPagerMainActivity.class);
            startActivity(intentMain);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Repeats the cleanup in finish because the activity can be destroyed without finish being
        // called. Without it, the circle thread and the delayed forward would outlive the screen.
        bgCircle.justStopAnim(true);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit path, including the Handler's own forwards, goes through here. Pending
        // messages are dropped before the activity closes.
        bgCircle.justStopAnim(true);
        handler.removeCallbacksAndMessages(null);
        // For wx content, the wx clean screen is also dropped from AppManager, looked up by its
        // simple class name.
        if ("clean_content_wxClean".equals(cleanContent)) {
            AppManager.getAppManager().removeActivityFromName(CleanWxClearNewActivity.class.getSimpleName());
        }
        super.finish();
    }

}

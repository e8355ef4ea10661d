/*
 * Invisible entry point for taps on notifications, and it always ends by finishing itself. It
 * reads the three extras and acts only when clean_comefrom is "clean_comefrom_notify". Then
 * clean_content picks the branch: "notifyNotOpen" or "notifyMagager". Each branch chooses a target
 * screen from the notification permission and the stored "clean_notify_clean_switch" (default
 * true): the intro screen if permission is off, the clean screen if the switch is on, otherwise
 * the settings screen. It then launches that screen with the task cleared. Any other extras just
 * close the activity.
 */
package com.eldatix.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.NotifyPushDataUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.UIUtils;
import com.eldatix.toutiao.wxapi.NotifyCleanService;

public class CleanAgencyActivity extends Activity{

    private String comeFrom = "";
    private String content = "";
    private String action = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null){
            // Missing extras give null, and the constant-first equals calls treat null as no
            // match.
            comeFrom = getIntent().getStringExtra("clean_comefrom");
            content = getIntent().getStringExtra("clean_content");
            action = getIntent().getStringExtra("clean_action");
            if ("clean_comefrom_notify" .equals(comeFrom)){
                if ("notifyNotOpen" .equals(content)){
                    UmengEvents.onEvent(CleanAgencyActivity.this, "clean_noticeboardclean_unopenedservice_push_click");
                    Intent intent;
                    // With notification permission off, the first-run screen is always shown,
                    // whatever the switch says.
                    if (!AppUtil.isNotifyPermissionEnabled()) {
                        intent  = new Intent(UIUtils.getContext(), CleanNotifyCleanFirstActivity.class);
                    }else if(PrefsCleanUtil.getInstance().getBoolean("clean_notify_clean_switch",true)){
                        intent  = new Intent(UIUtils.getContext(),CleanNotifyCleanActivity.class);
                    }else {
                        intent  = new Intent(UIUtils.getContext(), CleanNotifySetting.class);
                    }
                    intent.putExtra("clean_comefrom","clean_comefrom_notify");
                    intent.putExtra("clean_content","notifyNotOpen");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    CleanAgencyActivity.this.finish();
                }else if ("notifyMagager" .equals(content)){
                    // The key includes versionName, so the first click is reported once per
                    // installed version; after an update it is reported again.
                    if (PrefsCleanUtil.getInstance().getBoolean("clean_first_live_notify_clean_btn"+CleanAppApplication.versionName,true)){
                        PrefsCleanUtil.getInstance().putBoolean("clean_first_live_notify_clean_btn"+CleanAppApplication.versionName,false);
                        //推送栏清理通知点击上报
                        HttpClientController.reportUserOperate("1",
                                CleanNotifyCleanFirstActivity.class.getSimpleName(),"clean_first_live_notify_clean_btn");
                    }
                    Intent intent;
                    if (!AppUtil.isNotifyPermissionEnabled()) {
                        // With notification permission off, the current clean notification is
                        // cancelled before the intro screen opens.
                        NotifyPushDataUtil.cancelNotify(this, NotifyPushDataUtil.ID_NOTIFY_CLEAN);
                        intent  = new Intent(UIUtils.getContext(), CleanNotifyCleanFirstActivity.class);
                    }else if(PrefsCleanUtil.getInstance().getBoolean("clean_notify_clean_switch",true)){
                        boolean openSwitch = PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_FINISHDONE_NEWS_SWITCH,false);
                        // The finish page is chosen only when the action asks for it and the news
                        // switch is on (default off); otherwise the clean screen opens.
                        if ("jump2finishPage" .equals(action) && openSwitch){
                            intent  = new Intent(CleanAppApplication.getInstance(),CleaningGarbageOneToHandredActivity.class);
                            // The accumulated size is copied into the extra first and then
                            // NotifyCleanService's shared counters are reset, so the next
                            // notification starts counting from zero.
                            intent.putExtra("garbageSize", NotifyCleanService.garbageSize);
                            NotifyCleanService.cleanItems.clear();
                            NotifyCleanService.garbageSize = 0;
                        }else {
                            intent  = new Intent(UIUtils.getContext(),CleanNotifyCleanActivity.class);
                        }
                    }else {
                        intent  = new Intent(UIUtils.getContext(), CleanNotifySetting.class);
                    }
                    intent.putExtra("clean_comefrom","clean_comefrom_notify");
                    intent.putExtra("clean_content","clean_content_notifyClean");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    CleanAgencyActivity.this.finish();
                }
            }
        }
        finish();
    }
}

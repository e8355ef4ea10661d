/*
 * Keeps a background service running and does timed housekeeping on each system minute tick. A
 * runtime-registered receiver counts ticks; at a configured count it starts helper services, and
 * on every tick doMinuteWork runs. doMinuteWork does nothing in the first 10 minutes after first
 * open. After that it queues notification checks every 15 minutes and float-window, push-data and
 * scan jobs every 2 hours, mostly on worker threads. The notification checks run in a fixed
 * priority order, and the first one that sends stops the rest for that round. Timestamps and flags
 * persist through PrefsCleanUtil, so the spacing of notifications carries over restarts.
 */
package com.eldatix.toutiao.wxapi;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.agg.next.ad.AdController;
import com.eldatix.clean.activity.CleanAppApplication;
import com.eldatix.clean.activity.CleanRemindWXGarbageActivity;
import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.controler.CleanController;
import com.eldatix.clean.controler.FloatNewsController;
import com.eldatix.clean.controler.GarbageScanController;
import com.eldatix.clean.controler.ScrollListener;
import com.eldatix.clean.entity.CleanShortVideoInfo;
import com.eldatix.clean.entity.CleanWxClearInfo;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.entity.SecondlevelGarbageInfo;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.model.MusicLoader;
import com.eldatix.clean.service.DaemonService;
import com.eldatix.clean.service.FloatService;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.CleanWxScanUtil;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.FileUtils;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NetworkUtil;
import com.eldatix.clean.util.NotifyPushDataUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.clean.util.TimeUtil;
import com.silence.queen.BroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 保活服务，按分钟定时轮询。
 */
public class CleanAliveService extends Service {
  public CleanAliveService() {
  }
  private Context serviceContext;
  /**
   * Tick count since the helper services last started; it cycles from 0 up to
   * Constants.TIME_TO_CHECK_GARBAGE.
   */
  private int minuteCounter = 0;
  /**
   * Captured once per tick in doMinuteWork and compared against the stored timestamps.
   */
  private long currentTime;
  /**
   * Reloaded from preferences on every tick; the notification helpers read it later on a worker
   * thread.
   */
  private long firstOpenTime;
  /**
   * Reset on each tick and then set by the worker runnable, so this field is written by two
   * threads.
   */
  private boolean notificationSent;
  private int currentHour;
  public GarbageScanController garbageScanner;
  /**
   * Byte totals rebuilt by each float scan; extraGarbageSize is reset to zero there and never
   * added to in this class.
   */
  private long appCacheGarbageSize,extraGarbageSize,systemGarbageSize;
  /**
   * Static bytes of running-app entries whose isAllchecked() is true, refilled by each float scan;
   * it is not part of totalGarbageSize.
   */
  public static long checkedRunningGarbageSize;
  private long totalGarbageSize;
  private int memoryPercent;
  private MinuteTickReceiver minuteTickReceiver;
  public void onCreate() {
    super.onCreate();
    serviceContext = this;
    Logger.i(Logger.TAG, "xiaoming", "CleanAliveService 服务启动");
    // ACTION_TIME_TICK can only be received by a receiver registered at runtime, which is why the
    // service registers it here rather than relying on the manifest.
    registerTickReceiver(); // 每分钟调度一次
    BroadcastManager.getInstance(this).registerBoratcast();
  }
  public IBinder onBind(Intent intent) {
    return null;
  }
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to recreate the service after it is killed, so ticks resume
    // without a new start request.
    return Service.START_STICKY;
  }
  public void onDestroy() {
    super.onDestroy();
    // Both unregister calls share one try, and exceptions are swallowed, so a failure in the first
    // skips the second without any log.
    try {
      BroadcastManager.getInstance(this).unRegisterBoratcast();
      unregisterReceiver(minuteTickReceiver);
    } catch(Exception e) {
    }
  }
  /**
   * The receiver is kept in a field so that onDestroy can unregister the same instance.
   */
  private void registerTickReceiver() {
    minuteTickReceiver = new MinuteTickReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_TIME_TICK);
    registerReceiver(minuteTickReceiver, filter);
  }
  /**
   * DaemonService is started on every call. NotifyCleanService is started only on API 18 or later,
   * when the "clean_notify_clean_switch" preference (default true) is on and notification
   * permission is enabled.
   */
  private void startBackgroundServices() {
    try {
      startService(new Intent(CleanAliveService.this, DaemonService.class));
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        if(PrefsCleanUtil.getInstance().getBoolean("clean_notify_clean_switch",true) && AppUtil.isNotifyPermissionEnabled()) {
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---doOneHourWork  开启通知栏服务");
          startService(new Intent(CleanAppApplication.getInstance(),NotifyCleanService.class));
        }
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Receives the system tick once per minute and drives all scheduling in this service.
   */
  private class MinuteTickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
        Logger.d(Logger.TAG, "xiaoming", "------------------1分钟------------------  ");
        int checkGarbageHour = Constants.TIME_TO_CHECK_GARBAGE;
        // With a limit of N, the counter climbs 0..N and the services start on the tick where it
        // equals N, so they run once every N+1 ticks. A counter found above N, for example after
        // the constant shrinks, is reset to 0 without starting them.
        if (checkGarbageHour > minuteCounter) {
          minuteCounter++;
        } else if (checkGarbageHour == minuteCounter) {
          startBackgroundServices();
          minuteCounter = 0;
        } else if (checkGarbageHour < minuteCounter) {
          minuteCounter = 0;
        }
        // Minute work runs on every tick, whichever counter branch was taken.
        doMinuteWork();
      }
    }
  }
  private void doMinuteWork() {
    // Cleared before the 15-minute check, so each queued runnable starts its priority chain from
    // "nothing sent yet".
    notificationSent = false;
        AdController.getInstance().checkAdTimeOut();
    currentTime = System.currentTimeMillis();
    firstOpenTime = PrefsCleanUtil.getInstance().getLong("clean_first_open_app"); //第一次打开app的时间
    // Example: first open at 12:00 means ticks before 12:10 return here without doing anything,
    // including the 2-hour jobs.
    if((currentTime - firstOpenTime) < 10 * 60 * 1000) { // 安装10分钟之内
      Logger.i(Logger.TAG,"xiaoming","CleanAliveService---doOneMinutesWork  安装10分钟之内不做任何操作");
    } else { // 十分钟之后
          // The stored value defaults to 0, so the first eligible tick always passes. The new time
          // is written before the work is queued, so a slow or failing runnable still waits 15
          // minutes before the next try.
          if(currentTime > (PrefsCleanUtil.getInstance().getLong("five_minutes_past", 0) + 15 * 60 * 1000)) {// 每15分钟发送一次通知
            Logger.i(Logger.TAG, "xiaoming", "CleanAliveService---doOneMinutesWork  15分钟执行一次");
              PrefsCleanUtil.getInstance().putLong("five_minutes_past", currentTime);
              // The checks run in priority order: scan garbage, memory, large app cache, then the
              // evening permission prompt. Each runs only if none before it reported a send.
              ThreadTaskUtil.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                  if(!notificationSent) {
                    notificationSent = sendScanNotify();
                  }
                  if(!notificationSent) {
                    notificationSent = sendMemoryNotify();
                  }
                  if(!notificationSent) {
                    notificationSent = sendWxGarbageNotify();
                  }
                  if(!notificationSent) {
                    notificationSent = sendNightNotifyReminder();
                  }
                }
              });
          }
          // TimeUtil decides the 2-hour window from the given key; this block does the float and
          // network work when that window opens.
          if(TimeUtil.getShowTimeLimitHourByCurrent(Constants.SPLASH_GET_SWITCH_LIMIT_TIME_CURRENT, 2)) { // 2 个小时执行一次
            ThreadTaskUtil.executeNormalTask(new Runnable() {
              @Override
              public void run() {
                // The float window is shown if either the switch constant or "float_setting" is
                // true. Otherwise FloatService is stopped, and no float scan runs.
                if(PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_XFK_SWITCH, false) || PrefsCleanUtil.getInstance().getBoolean("float_setting")) { //显示悬浮窗
                  if(!AppUtil.isRunning(CleanAppApplication.getInstance(), "com.eldatix.clean.service.FloatService")) {
                    startService(new Intent(CleanAppApplication.getInstance(), FloatService.class));
                  }
                  FloatNewsController.loadFloatNewsData( "http://api.service.example/FloatingInformation/GetFloatingInformation?");
                  startFloatScan();
                } else {
                  CleanAppApplication.getInstance().stopService(new Intent(CleanAppApplication.getInstance(), FloatService.class));
                }
                // Push data and the market switch are fetched only when a network is available;
                // otherwise they wait for the next 2-hour window.
                if(NetworkUtil.hasNetWork()) {
                  AppUtil.getPushData();
                  HttpClientController.getNormalMarketSwitchByOnce(CleanAppApplication.getInstance());
                }
              }
            });
          }
          if(TimeUtil.getShowTimeLimitHourByCurrent("clean_wx_time_limit_current", 2)) { // 2 个小时执行一次
            Logger.i(Logger.TAG, "xiaoming", "CleanAliveService---2个小时扫描一次微信和视频");
            // The cache scan, which can open a full-screen reminder, is skipped while the app is
            // in the foreground or the screen is not portrait. The video size scan below runs
            // either way.
            if(CleanAppApplication.isInForeground || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
              Logger.i(Logger.TAG,"xiaoming","CleanAliveService---doOneMinutesWork  在自己的页面或者是横屏状态");
            } else {
              cleanDoWxScan();
            }
            cleanDoVideoScan();
          }
      }
    }
  /**
   * Returns true only when a notification went out. The 48-hour spacing is read from
   * "clean_last_send_too_much_wx_garbage", and that key is not written in this class.
   */
  private boolean sendWxGarbageNotify() {
    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkWxGarbageNotify  检查通知栏微信逻辑");
    boolean sent = false;
    boolean needToSend = false;
    long clickedTime = PrefsCleanUtil.getInstance().getLong("clean_last_send_too_much_wx_garbage");
    if((System.currentTimeMillis() - clickedTime) > 48 * 60 * 60 * 1000) {// 上次发送超过48小时
      CleanWxScanUtil cleanWxScanUtil = new CleanWxScanUtil();
      // The garbage list is read only after dealDbAndChangeFilePath succeeds; on failure the
      // method logs and returns false.
      boolean scanResult = cleanWxScanUtil.dealDbAndChangeFilePath();
      if(scanResult) {
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkWxGarbageNotify  扫描通知栏微信垃圾");
        List<CleanWxClearInfo> wxGarbageList = cleanWxScanUtil.getWxCacheGarbageBackGround();// 微信垃圾
        long sysClean = 0;
        for(CleanWxClearInfo wxBean : wxGarbageList) {
          sysClean += wxBean.getSize();
        }
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkWxGarbageNotify  实际微信垃圾数"+(sysClean >> 20));
        // Sizes are shifted into whole MiB, so 15,000,000 bytes becomes 14 and sends, while
        // exactly 10,485,760 bytes becomes 10 and does not, because the test is strictly greater
        // than 10.
        if((sysClean >> 20) > 10) {
          sent = true;
          needToSend = true;
        }
        if(needToSend) { // 超过10M
          NotifyPushDataUtil.sendMuchWxGarbage(CleanAppApplication.getInstance(),sysClean);
          UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_wxclean_inform_send");
          // The send event is always logged; the receive event is logged only if the notification
          // app-op check returns true.
          boolean isCheck = AppUtil.getNotificationAppOps(CleanAppApplication.getInstance());
          if(isCheck) {
            UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_wxclean_inform_receive");
          }
        }
      } else {
       Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkWxGarbageNotify  微信数据库获取失败 G了");
      }
    } else {
      Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkWxGarbageNotify  上次发送时间小于48小时");
    }
    return sent ;
  }
  /**
   * Returns true whenever a memory notification is sent. Both paths require 12 hours since
   * "clean_last_send_too_much_memory", but they differ in whether the memory percentage must be at
   * least 50.
   */
  private boolean sendMemoryNotify() {
    boolean sent = false;
    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  检查通知栏内存逻辑");
    long activeTime = PrefsCleanUtil.getInstance().getLong("clean_memory_clean_last",0);
    long notifyTime = PrefsCleanUtil.getInstance().getLong("clean_last_send_too_much_memory",0);
    // Both stored times default to 0, so a user who never ran a speed-up, or never got this
    // notification, passes the matching interval check.
    if((System.currentTimeMillis() - activeTime) > (18*60 * 60 * 1000)) {  // 一键清理加速后18小时，未再次进行加速
      Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  用户每次一键加速后18小时，未再次进行一键加速");
      if((System.currentTimeMillis() - notifyTime) > (12*60 * 60 * 1000)) { // 用户在12小时内未收到内存通知
        int per = AppUtil.getMemoryPer();
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  当前内存占比 "+per);
        long sizeRunning = 0;
        // Only running-app entries with isAllchecked() true add to the reported size.
        List<OnelevelGarbageInfo> runningGarbage = new QueryFileUtil(CleanAppApplication.getInstance()).getRunningGarbage(-1, true);
        for(OnelevelGarbageInfo onelevelGarbageInfo : runningGarbage) {
          if(onelevelGarbageInfo.isAllchecked()) {
            sizeRunning += onelevelGarbageInfo.getTotalSize();
          }
        }
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify 实际内存垃圾大小 " +(sizeRunning >> 20));
        // Padding example: 250 MiB found is below 300, so 200 MiB is added and 450 MiB is
        // reported; 320 MiB is reported unchanged.
        if((sizeRunning >> 20) < 300 ) {
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  垃圾不够300的在原有基础上加200");
          sizeRunning += 200 * 1024 * 1024;//垃圾不够300M的，加200M
        }
        // After 18 idle hours a notification is always sent: without a percentage below 50%, and
        // with it at 50% or more.
        if(per < 50) { // 小于50%发送不带占比的内存通知
          NotifyPushDataUtil.sendMuchMemoryNoPer(CleanAppApplication.getInstance(),sizeRunning);
        } else {
          NotifyPushDataUtil.sendMuchMemory(CleanAppApplication.getInstance(), per,sizeRunning);
        }
        UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_jsclean_inform_send");
        boolean isCheck = AppUtil.getNotificationAppOps(CleanAppApplication.getInstance());
        if(isCheck) {
          UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_jsclean_inform_receive");
        }

        sent = true;
      } else { // 12小时内已发送过内存通知
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  12小时内发送过通知了");
      }
    }else {
      Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  距离上次加速时间间隔未超过18小时");
      // Within 18 hours of a speed-up, a notification goes out only when memory use is at least
      // 50%.
      if((System.currentTimeMillis() - notifyTime) > (12*60 * 60 * 1000)) { // 用户在12小时内未收到内存通知
        int per = AppUtil.getMemoryPer();
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  当前内存占比"+per);
        if(per >= 50) { // 发送通知内存不足
          List<OnelevelGarbageInfo> runningGarbage = new QueryFileUtil(CleanAppApplication.getInstance()).getRunningGarbage(-1, true);
          long sizeRunning = 0;
          for(int i = 0; i < runningGarbage.size(); i++){
            // This loop also skips null entries, which the loop in the 18-hour branch does not.
            if(runningGarbage.get(i) != null && runningGarbage.get(i).isAllchecked()) {
              sizeRunning += runningGarbage.get(i).getTotalSize();
            }
          }
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  实际内存垃圾大小 " +(sizeRunning >> 20));
          if((sizeRunning >> 20) < 300 ) {
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  垃圾不够300的在原有基础上加200");
            sizeRunning += 200 * 1024 * 1024;//垃圾不够300M的，加200M
          }
          NotifyPushDataUtil.sendMuchMemory(CleanAppApplication.getInstance(), per,sizeRunning);
          UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_jsclean_inform_send");
          boolean isCheck = AppUtil.getNotificationAppOps(CleanAppApplication.getInstance());
          if(isCheck) {
            UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_jsclean_inform_receive");
          }
          sent = true;
        }
      } else { // 12小时内已发送过内存通知
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---checkSendMemoryNotify  上次内存通知栏发送时间小于12小时");
      }
    }
    return sent;
  }
  /**
   * Picks one of three garbage reminders, with type codes 1, 2 and 3 passed to sendOpenCleanApp,
   * depending on whether the user has scanned yet and how long ago the app was first opened.
   */
  private boolean sendScanNotify() {
    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  检查通知栏垃圾提醒逻辑");
    boolean sent;
    long activeTime = PrefsCleanUtil.getInstance().getLong("clean_click_sacn_btn");
    boolean notScanInAnHour = PrefsCleanUtil.getInstance().getBoolean("clean_new_user_not_sacn_in_an_hour",false);
    // A user counts as past the new-user stage once the scan button time is positive or the
    // one-time 10-minute reminder has already set its flag.
    if(activeTime > 0 || notScanInAnHour) { // 立即扫描按钮点击次数大于0或者安装后10分钟的逻辑已经执行过
      Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  立即扫描按钮点击次数大于0或者安装后10分钟的逻辑已经执行过");
      long totalGarbage;
      // Defaults to 0, so a user who never received this reminder passes the 24-hour gap check.
      long lastGarbageNotify = PrefsCleanUtil.getInstance().getLong("clean_last_send_too_much_garbage",0);
      // Relies on firstOpenTime having been loaded by doMinuteWork before this method runs on the
      // worker thread.
      // An old user whose daily reminder already went out falls to the 36-hour check below.
      if((System.currentTimeMillis() - firstOpenTime) > 24*60 * 60 * 1000 && (System.currentTimeMillis() - lastGarbageNotify) > 24*60 * 60 * 1000) { // 安装超过24小时，当垃圾数达到50M，则立即提醒，一天一次//老用户
        // This repeats the second half of the condition above, so in practice only the sending
        // branch runs here.
        if((System.currentTimeMillis() - lastGarbageNotify) > 24*60 * 60 * 1000) {
          totalGarbage = scanTotalGarbage();
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---老用户（包括升级），当垃圾数达到50MB，则立即提醒，一天一次  "+(totalGarbage >> 20));
          // Padding example: 30 MiB found is below 50, so 50 MiB is added and 80 MiB is reported;
          // 70 MiB stays 70 MiB.
          if((totalGarbage >> 20) < 50 ) {
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  没有50MB就加50MB弹,有就直接弹,good ");
            totalGarbage += 50 * 1024 * 1024 ;
          }
          NotifyPushDataUtil.sendOpenCleanApp(this,totalGarbage,2);
          // Recording the send time makes the daily branch wait another 24 hours; the 36-hour
          // branch below does not update this key.
          PrefsCleanUtil.getInstance().putLong("clean_last_send_too_much_garbage", System.currentTimeMillis());
          UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_news_ljclean_24hours_inform_send");
          boolean isCheck = AppUtil.getNotificationAppOps(CleanAppApplication.getInstance());
          if(isCheck) {//清理通知_打开清理
            UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_news_ljclean_24hours_inform_receive");
          }
          sent = true;
        }else { // 24小时内已发送过垃圾通知
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---老用户（包括升级），当垃圾数达到50MB，则立即提醒，一天一次  24小时内已发送过通知");
          sent = false;
        }
      }else {
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---老用户（包括升级），当垃圾数达到50MB，则立即提醒，一天一次  安装时间小于24小时或24小时内已发送过通知");
        long cleaningLast = PrefsCleanUtil.getInstance().getLong("clean_last_cleaning_garbage",0);
        // This branch is reached when the app was opened less than 24 hours ago or the daily
        // reminder went out within 24 hours. It sends only when more than 36 hours have passed
        // since first open and since the last 36-hour reminder.
        if((System.currentTimeMillis() - firstOpenTime) > 36*60 * 60 * 1000) { // 安装超过36小时
          if((System.currentTimeMillis() - cleaningLast) > 36*60 * 60 * 1000) { // 超过36小时未发送，发送通知
            Logger.i(Logger.TAG,"xiaoming", "CleanAliveService---firstSendScanNotify  老用户：连续两天（上次扫描后36小时内）未垃圾扫描 小于50MB不提醒");
            // The timestamp is stored before the scan, so a slow or failing scan still holds off
            // the next 36-hour reminder.
            PrefsCleanUtil.getInstance().putLong("clean_last_cleaning_garbage", System.currentTimeMillis());
            totalGarbage = scanTotalGarbage();
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---老用户（包括升级），当36小时未“进入垃圾清理-动画  "+(totalGarbage >> 20));
            if((totalGarbage >> 20) < 50 ) {
              Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  没有50MB就加50MB弹,有就直接弹,good ");
              totalGarbage += 50 * 1024 * 1024 ;
            }
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---老用户（包括升级），当36小时未“进入垃圾清理-动画  发送通知");
            NotifyPushDataUtil.sendOpenCleanApp(this, totalGarbage,3);
            UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_olduser_ljclean_inform_send");
            boolean isCheck = AppUtil.getNotificationAppOps(CleanAppApplication.getInstance());
            if(isCheck) {//清理通知_打开清理
              UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_olduser_ljclean_inform_receive");
            }
            sent = true;
          }else {// 36小时内已发送过通知
            sent = false;
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---老用户（包括升级），当36小时未“进入垃圾清理-动画  通知栏发送间隔时间小于36小时");
          }
        }else {
          sent = false;
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---老用户（包括升级），当36小时未“进入垃圾清理-动画  安装时间小于36小时");
        }
      }
    } else {
      // The 10-minute test always holds here, since doMinuteWork returns early inside the first 10
      // minutes. Setting the flag first makes this type-1 reminder a one-time send.
      if((System.currentTimeMillis() - firstOpenTime) > 10 * 60 * 1000) { // 新用户安装超过10分钟仍未扫描
        PrefsCleanUtil.getInstance().putBoolean("clean_new_user_not_sacn_in_an_hour", true);
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  安装后10分钟内未进行垃圾扫描");
        long totalGarbage = scanTotalGarbage();
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  安装后10分钟 扫描结果  "+(totalGarbage >> 20));
        if((totalGarbage >> 20) < 50 ) {
          totalGarbage += 50 * 1024 * 1024 ;
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  没有50MB就加50MB弹,有就直接弹,good ");
        }
        NotifyPushDataUtil.sendOpenCleanApp(this, totalGarbage,1);
        UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_news_ljclean_1hours_inform_send");
        boolean isCheck = AppUtil.getNotificationAppOps(CleanAppApplication.getInstance());
        if(isCheck) {
          UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_news_ljclean_1hours_inform_receive");
        }
        sent = true;
      } else {
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---firstSendScanNotify  安装时间小于10分钟");
        sent = false;
      }
    }
    return sent;
  }
  /**
   * Returns total bytes of system plus app-cache garbage, or 0 when copying the database fails.
   */
  private long scanTotalGarbage() {
    long total = 0;
    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---scanGarbageInBackground  扫描系统垃圾和数据库垃圾");
    if(FileUtils.copyDatabase(this, System.currentTimeMillis())){
      QueryFileUtil fileQuery = new QueryFileUtil(this);
      List<OnelevelGarbageInfo> sysGarbages = fileQuery.getSystemGarbage(-1);
      List<OnelevelGarbageInfo> appAndCacheGarbages = fileQuery.getAppCacheAndAdGarbage(-1);
      if(appAndCacheGarbages != null){
        for(OnelevelGarbageInfo info:appAndCacheGarbages){
          // An entry with sub-items adds only its children's sizes, and one without adds its own
          // total, so no bytes are counted twice. Example: a parent of 40 MiB with children of 10
          // and 25 MiB adds 35 MiB.
          if(info.getSubGarbages() != null && info.getSubGarbages().size() > 0){
            for(SecondlevelGarbageInfo child : info.getSubGarbages()){
              total += child.getGarbageSize();
            }
          }else{
            total += info.getTotalSize();
          }

        }
      }

      if(sysGarbages != null){
        for(OnelevelGarbageInfo info:sysGarbages){
          if(info.getSubGarbages() != null && info.getSubGarbages().size() > 0){
            for(SecondlevelGarbageInfo child : info.getSubGarbages()){
              total += child.getGarbageSize();
            }
          }else{
            total += info.getTotalSize();
          }
        }
      }
    }
    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---scanGarbageInBackground  --扫描结果--  " + (total>> 20));
    return total;
  }
  /**
   * Resets the counters and starts a database copy; the sizing and the float decision happen in
   * the copyDbFileComplete callback.
   */
  private void startFloatScan() {
    appCacheGarbageSize = 0;
    extraGarbageSize = 0;
    systemGarbageSize = 0;
    checkedRunningGarbageSize = 0;
    garbageScanner = new GarbageScanController(serviceContext, new ScrollListener() {
      @Override
      public void copyDbFileComplete() {
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---run ---------开始扫描悬浮窗垃圾提示------- ");
        try{
          QueryFileUtil fileQuery = new QueryFileUtil(serviceContext);
          List<OnelevelGarbageInfo> appAndCacheDatas = fileQuery.getAppCacheAndAdGarbage(-1);
          List<OnelevelGarbageInfo> systemDatas = fileQuery.getSystemGarbage(-1);
          // The combined app-cache and system entries are passed on to the storage float; the
          // sizes are summed separately below.
          List<OnelevelGarbageInfo> onelevelGarbageInfos = new ArrayList<>();
          if(appAndCacheDatas != null){
            onelevelGarbageInfos.addAll(appAndCacheDatas);
          }
          if(systemDatas != null){
            onelevelGarbageInfos.addAll(systemDatas);
          }
          if(appAndCacheDatas != null){
            for(OnelevelGarbageInfo onelevelGarbageInfo : appAndCacheDatas){
              if(onelevelGarbageInfo.getSubGarbages() != null && onelevelGarbageInfo.getSubGarbages().size() > 0){
                for(SecondlevelGarbageInfo child : onelevelGarbageInfo.getSubGarbages()){
                  appCacheGarbageSize +=child.getGarbageSize();
                }
              }else{
                appCacheGarbageSize += onelevelGarbageInfo.getTotalSize();
              }
            }
          }
          // Running-app garbage is summed into the static field only. The memory decision uses the
          // percentage read from AppUtil.
          List<OnelevelGarbageInfo> runningGarbage = fileQuery.getRunningGarbage(-1, true);
          if(runningGarbage != null){
            for(OnelevelGarbageInfo appInfo:runningGarbage){
              if(appInfo.isAllchecked()){
                checkedRunningGarbageSize += appInfo.getTotalSize();
              }
            }
          }
          memoryPercent = AppUtil.getMemoryPer();
          // The percentage is also published to FloatService through its static field.
          FloatService.memoryPercent = memoryPercent;
          if(systemDatas != null){
            for(OnelevelGarbageInfo onelevelGarbageInfo : systemDatas){
              if(onelevelGarbageInfo.getSubGarbages() != null && onelevelGarbageInfo.getSubGarbages().size() > 0){
                for(SecondlevelGarbageInfo child : onelevelGarbageInfo.getSubGarbages()){
                  systemGarbageSize +=child.getGarbageSize();
                }
              } else{
                systemGarbageSize += onelevelGarbageInfo.getTotalSize();
              }
            }
          }
          // extraGarbageSize is still 0 here, so the total is app-cache plus system bytes.
          totalGarbageSize = appCacheGarbageSize + extraGarbageSize + systemGarbageSize;
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---悬浮窗扫描结果---  内存 "+ memoryPercent+"%  垃圾 "+totalGarbageSize/1024/1024 + "M  ");
          showGarbageFloat(onelevelGarbageInfos);
          // The controller reference is dropped only after a successful pass; if an exception is
          // thrown it stays set until the next scan replaces it.
          garbageScanner= null;
        }catch (Exception e){
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---run Exception   "+e.getMessage());
        }
      }
      @Override
      public void showTotalMemory(long totalMem) {
      }
      @Override
      public void countRunningMemory(long runninMem) {
      }
      @Override
      public void showTotalStorage(long memSize) {
      }
      @Override
      public void countUseStorage(long useStorage) {
      }
      @Override
      public void scanOver() {
      }
      @Override
      public void cleanOver() {
      }
      @Override
      public void interuptClean(Long freeSize) {
      }
    });
    // copyDbFile is what eventually triggers copyDbFileComplete; the other callbacks are left
    // empty.
    garbageScanner.copyDbFile();
  }
  /**
   * Shows at most one bubble per call, either a memory bubble (state 1) or a garbage bubble (state
   * 4). It alternates between the two through the stored "clean_float_show_what_type".
   */
  private void showGarbageFloat(List<OnelevelGarbageInfo> appAndCacheGarbages) {
    // On a new day the stored day is updated and the daily count is reset to 0.
    if(TimeUtil.getTimeByDay() > PrefsCleanUtil.getInstance().getInt("clean_main_top_bubble_day")) { //当前日期大于这个之前存储的日期，也就是过了一天，开始重置次数，和对比次数
      PrefsCleanUtil.getInstance().putInt("clean_main_top_bubble_day",TimeUtil.getTimeByDay()); //保存当前日期
      PrefsCleanUtil.getInstance().putInt("clean_main_top_bubble_day_twice_memory", 0);
    }
      // floatController is static and assigned outside this class; while it is null this method
      // only does the day reset.
      if(floatController != null) {
        // Bubbles are considered only while FloatService.floatState is 0 or 99.
        if(FloatService.floatState == 0 || FloatService.floatState == 99) {
          // A daily count of 2 or more blocks bubbles for the rest of the day.
          if(PrefsCleanUtil.getInstance().getInt("clean_main_top_bubble_day_twice_memory") >= 2) {
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---makeFloat  超次数了");
          } else {
            // The stored time defaults to 0, so the 2-hour gap test passes when no time is stored.
            if(System.currentTimeMillis() > PrefsCleanUtil.getInstance().getLong("clean_main_top_bubble_hour_memory",0) + 2 * 60 * 60 * 1000) {
              // Thresholds are strictly above 60% memory and strictly above 100 MiB of garbage; at
              // exactly those values nothing is shown.
              boolean warningMem = memoryPercent > 60;
              boolean warningStorage = totalGarbageSize > 100 * 1024 * 1024;
              int lastShow = PrefsCleanUtil.getInstance().getInt("clean_float_show_what_type", 0);
              if(!warningMem && !warningStorage) {// 内存不超过60%、垃圾不超过100M
                Logger.i(Logger.TAG,"xiaoming","CleanAliveService---makeFloat  不符合显示条件,无悬浮窗操作");
              }
              int count = 0;
              // Alternation example: with both warnings and lastShow 1, the memory branch resets
              // lastShow to 0 and the garbage bubble shows, storing 2. With only the memory
              // warning and lastShow 1, the first pass resets and the second pass shows memory.
              // The count cap bounds the loop to five passes.
              while(warningMem || warningStorage) {
                count++;
                if(count > 5) {
                  break;
                }
                if(warningMem) {  // 内存大于60%
                  if(lastShow == 1) {
                    lastShow = 0;
                  } else {
                    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---makeFloat  出现内存加速悬浮窗");
                    floatController.floatStateChange(1,null,0);
                    PrefsCleanUtil.getInstance().putInt("clean_float_show_what_type",1);
                    UmengEvents.onEvent(this,"floatshow_memoryacceleration");
                    // The inner call makes the CLEAN_XFK_SWITCH value the default when
                    // "float_setting" has no stored value.
                    if(PrefsCleanUtil.getInstance().getBoolean("float_setting",PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_XFK_SWITCH,false))) {
                      UmengEvents.onEvent(this,"clean_setup_close_jsbubble_send");
                    }
                    return;
                  }
                }
                if(warningStorage) {// 垃圾大于100M
                  if(lastShow == 2) {
                    lastShow = 0;
                  } else {
                    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---makeFloat  -手机垃圾悬浮窗");
                    floatController.floatStateChange(4,appAndCacheGarbages,totalGarbageSize);
                    PrefsCleanUtil.getInstance().putInt("clean_float_show_what_type",2);
                    UmengEvents.onEvent(this,"floatshow_muchtrash");
                    if(PrefsCleanUtil.getInstance().getBoolean("float_setting",PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_XFK_SWITCH,false))) {
                      UmengEvents.onEvent(this,"clean_setup_close_ljbubble_send");
                    }
                    return;
                  }
                }
              }
            } else {
              Logger.i(Logger.TAG,"xiaoming","CleanAliveService---makeFloat  间隔时间不足2小时");
            }
          }
        } else {
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---makeFloat  显示广告或者正在显示悬浮窗文字状态,不进行悬浮窗动作");
        }
      }
  }
  /**
   * Static controller assigned outside this class; showGarbageFloat drives bubbles through it and
   * does nothing while it is null.
   */
  public static CleanController floatController;
  /**
   * Scans the app cache on a worker thread, may open the reminder screen at most once per 48
   * hours, and then stores the combined cache size.
   */
  public void cleanDoWxScan() {
    long time = PrefsCleanUtil.getInstance().getLong("clean_wx_cache_garbage_once_aday",0);
    // On the first run the time is stamped now, so the first popup waits 48 hours from that point
    // instead of showing at once.
    if(time <= 0) {
      PrefsCleanUtil.getInstance().putLong("clean_wx_cache_garbage_once_aday",System.currentTimeMillis());
    }
    Logger.i(Logger.TAG,"xiaoming","CleanAliveService---cleanDoWxScan  微信扫描及其逻辑");
    ThreadTaskUtil.executeNormalTask(new Runnable() {
      @Override
      public void run() {
        CleanWxScanUtil cleanWxScanUtil = new CleanWxScanUtil();
        boolean scanResult = cleanWxScanUtil.dealDbAndChangeFilePath();
        if(scanResult) {
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---cleanDoWxScan-处理数据库成功---");
          //------------------处理微信垃圾数量过多的情况-----------------------
          long time = PrefsCleanUtil.getInstance().getLong("clean_wx_cache_garbage_once_aday",0);
          // The time is reread inside the task because the value stamped above may differ from
          // what the outer method saw.
          if(System.currentTimeMillis() - time > 48 * 60 * 60 * 1000) {
            PrefsCleanUtil.getInstance().putLong("clean_wx_cache_garbage_once_aday",System.currentTimeMillis());
            List<CleanWxClearInfo> wxGarbagelist = cleanWxScanUtil.getWxCacheGarbageBackGround();// 微信垃圾
            long sysClean = 0;
            for(CleanWxClearInfo wxBean : wxGarbagelist) {
              sysClean += wxBean.getSize();
            }
            Logger.d(Logger.TAG,"xiaoming","-AppStateReceiver-size: --弹出微信垃圾过多提示-- " + (sysClean>> 20));
            // Example: 25 MiB shifted is 25, which passes; 20 MiB does not, because the test is
            // strictly greater than 20. The app must also be in the background and the screen in
            // portrait, both checked again at run time.
            if( (sysClean >> 20) > 20 && !CleanAppApplication.isInForeground && CleanAliveService.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 20M
              UmengEvents.onEvent(CleanAppApplication.getInstance(),"clean_popup_wxclean_send");
              Intent intentChid = new Intent(CleanAppApplication.getInstance(), CleanRemindWXGarbageActivity.class);
              // These flags start the screen in a new, cleared task, since the call comes from the
              // application context.
              intentChid.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
              Bundle bundle = new Bundle();
              // The list travels in the Bundle by cast to Serializable, next to its byte total.
              bundle.putSerializable("deleteWeChatGarbageList", (Serializable) wxGarbagelist);
              bundle.putLong("cleanDeleteWeChatFileSize",sysClean);
              intentChid.putExtras(bundle);
              CleanAppApplication.getInstance().startActivity(intentChid);
            }
          } else {
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---run  该微信框框要48小时才会弹一次");
          }
          // The two lists are merged after the popup check, so the stored total is refreshed
          // whenever the database step succeeds.
          List<CleanWxClearInfo> listAll = new ArrayList<CleanWxClearInfo>();
          List<CleanWxClearInfo> listWx_one = cleanWxScanUtil.getWxGarbage1();
          List<CleanWxClearInfo> listWx_two = cleanWxScanUtil.getWxGarbage2();
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---cleanDoWxScan---微信扫描完成,处理数据中---  ");
          if((listWx_one != null) && (listWx_one.size() > 0)) {
            listAll.addAll(listWx_one);
          }
          if((listWx_two != null) && (listWx_two.size() > 0)) {
            listAll.addAll(listWx_two);
          }
          long sumItem = 0;
          // If both lists are null or empty, "clean_wx_total_size" keeps its previous value
          // instead of being set to 0.
          if(listAll.size() > 0) {
            for(CleanWxClearInfo itemInfo : listAll) {
              if(itemInfo != null) {
                sumItem += itemInfo.getSize();
              }
            }
            PrefsCleanUtil.getInstance().putLong("clean_wx_total_size",sumItem);
          } else {
            Logger.i(Logger.TAG,"xiaoming","CleanAliveService---cleanDoWxScan  list=nullOrEmpty");
          }
        } else {
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService----处理数据库失败---");
        }
      }
    });
  }
  /**
   * Sums the sizes of the short-video list on a worker thread and stores the total in bytes; an
   * empty or null list leaves the stored value unchanged.
   */
  public void cleanDoVideoScan() {
    ThreadTaskUtil.executeNormalTask(new Runnable() {
      @Override
      public void run() {
        MusicLoader loader = new MusicLoader();
        List<CleanShortVideoInfo> lists = loader.getShortVideoList();
        if(lists != null && lists.size() > 0) {
          long sum = 0;
          for(int i = 0; i < lists.size(); i++) {
            sum += lists.get(i).getSize();
          }
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---run  " + (sum>> 20));
          PrefsCleanUtil.getInstance().putLong("clean_video_total_size",sum);
        } else {
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---cleanDoVideoScan  list=nullOrEmpty");
        }
      }
    });
  }
  /**
   * Offers the notification-permission prompt only during the 19:00 local hour. It returns true
   * only when the prompt was sent.
   */
  private boolean sendNightNotifyReminder() {
    boolean sent;
    currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      // Because these checks run every 15 minutes, this hour can be tested up to four times, and
      // the 3-hour gap below guards repeats.
      if(currentHour == 19) {
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---sendOpenNotifyClean  晚上7点");
        long activeTime = PrefsCleanUtil.getInstance().getLong("clean_last_send_notify_notify_clean_function");
        boolean mNeedRequest = PrefsCleanUtil.getInstance().getBoolean("clean_notify_anim_show_dialog",false);
        if((System.currentTimeMillis() - activeTime) > (3*60 * 60 * 1000)) {
              // When "clean_notify_anim_show_dialog" is set, no prompt is sent even if permission
              // is off.
              if(mNeedRequest) {// 不用请求
                Logger.i(Logger.TAG,"xiaoming","CleanAliveService---doOneMinutesWork  曾经是有权限的  后来用户手动关了___不发");
                sent = false;
              } else {
                // The prompt goes out only while notification permission is still disabled; once
                // it is enabled this returns false.
                if(!AppUtil.isNotifyPermissionEnabled()) {
                  Logger.i(Logger.TAG,"xiaoming","CleanAliveService---doOneMinutesWork  一直都没有通知栏管理权限___发");
                  NotifyPushDataUtil.sendOpenNotify(this);
                  sent = true;
                }else {
                  sent = false;
                }
              }
        } else {
          Logger.i(Logger.TAG,"xiaoming","CleanAliveService---sendOpenNotifyClean  3小时内不重复发送(避免在7点的时候重复发送)");
          sent = false;
        }
      } else {
        Logger.i(Logger.TAG,"xiaoming","CleanAliveService---sendOpenNotifyClean  不是晚上7点");
        sent = false;
      }
    return sent;
  }
}

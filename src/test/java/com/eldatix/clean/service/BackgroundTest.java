/*
 * Robolectric tests of the app's background side: the service start chain, minute-tick scan
 * notifications, the listener that gathers other apps' notifications, the routing activity behind
 * them and the floating warning. The tests steer the code through stored prefs, time-tick
 * broadcasts, shadow system services and the services' static fields. Those static fields outlive
 * a single test, so they are reset wherever a test depends on them. Started services and
 * activities are read back from the application shadow's queues, and each read removes the intent
 * it returns.
 */
package com.eldatix.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.eldatix.clean.activity.CleanAgencyActivity;
import com.eldatix.clean.activity.CleanNoGarbageAnimActivity;
import com.eldatix.clean.activity.CleanNotifyCleanActivity;
import com.eldatix.clean.activity.CleanNotifyCleanFirstActivity;
import com.eldatix.clean.activity.CleanNotifySetting;
import com.eldatix.clean.activity.CleaningGarbageActivity;
import com.eldatix.clean.activity.CleaningGarbageOneToHandredActivity;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.toutiao.wxapi.CleanAliveService;
import com.eldatix.toutiao.wxapi.NotifyCleanService;
import com.eldatix.up.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
  private Application app;
  private NotificationManager nm;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Runs before every test, so none of them has an active network.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
  }

  /**
   * Takes intents off the started-service queue until one names cls, dropping others on the way.
   * It returns null once the queue is empty, so a later call only sees services started after the
   * match.
   */
  private Intent startedService(Class<?> cls) {
    Intent intent;
    while((intent = shadowOf(app).getNextStartedService()) != null) {
      if(cls.getName().equals(intent.getComponent().getClassName())) {
        return intent;
      }
    }
    return null;
  }

  private Intent startedActivity() {
    return shadowOf(app).getNextStartedActivity();
  }

  /**
   * Writes the listener's flattened component name into the secure setting, or an empty string to
   * clear it.
   */
  private void grantNotifyAccess(boolean granted) {
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
        granted ? new ComponentName(app, NotifyCleanService.class).flattenToString() : "");
  }

  @Test
  public void startChainReachesCleanAliveService() {
    InitializeService.start(app);
    Intent init = startedService(InitializeService.class);
    Robolectric.buildService(InitializeService.class, init).create().startCommand(0, 1);
    assertNotNull(startedService(CleanAliveService.class));

    // With no running services reported by the shadow, DaemonService must start CleanAliveService
    // again.
    Robolectric.buildService(DaemonService.class).create().startCommand(0, 1);
    assertNotNull("not running: restarted", startedService(CleanAliveService.class));
    // Reporting CleanAliveService as running must keep DaemonService from starting it a second
    // time.
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.service = new ComponentName(app, CleanAliveService.class);
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    Robolectric.buildService(DaemonService.class).create().startCommand(0, 1);
    assertNull("running: left alone", startedService(CleanAliveService.class));
  }

  private Intent tickForScanNotification() throws Exception {
    // Cancelling first means the wait below can only see a notification posted by this tick.
    nm.cancelAll();
    PrefsCleanUtil.getInstance().putLong("five_minutes_past", 0);
    app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    shadowOf(Looper.getMainLooper()).idle();
    // Polls up to 200 times at 50 ms, about ten seconds, without idling the looper. If the
    // notification never appears, the dereference below throws and fails the test.
    for(int i = 0; i < 200 && shadowOf(nm).getNotification(2018030101) == null; i++) {
      Thread.sleep(50);
    }
    return shadowOf(shadowOf(nm).getNotification(2018030101).contentIntent).getSavedIntent();
  }

  @Test
  public void minuteTickSendsScanNotifications() throws Exception {
    long now = System.currentTimeMillis();
    // First opened eleven minutes ago, with the other two time limits set to now, the tick must
    // give reportCode 1.
    PrefsCleanUtil.getInstance().putLong("clean_first_open_app", now - 11 * 60 * 1000);
    PrefsCleanUtil.getInstance().putLong(Constants.SPLASH_GET_SWITCH_LIMIT_TIME_CURRENT, now);
    PrefsCleanUtil.getInstance().putLong("clean_wx_time_limit_current", now);
    Robolectric.setupService(CleanAliveService.class);
    Intent intent = tickForScanNotification();
    assertEquals(CleaningGarbageActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("clean_comefrom_notify", intent.getStringExtra("clean_comefrom"));
    assertEquals("clean_content_garbageClean", intent.getStringExtra("clean_content"));
    assertEquals("scanAndClean", intent.getStringExtra("clean_action"));
    assertEquals(1, intent.getIntExtra("reportCode", 0));
    // At least 50 MiB, which is 52,428,800 bytes.
    assertTrue(intent.getLongExtra("garbageSize", 0) >= 50L * 1024 * 1024);
    assertTrue(PrefsCleanUtil.getInstance().getBoolean("clean_new_user_not_sacn_in_an_hour", false));

    // An old user with the day's reminder sent who has not cleaned for 36 hours gets the 36-hour one.
    PrefsCleanUtil.getInstance().putLong("clean_first_open_app", now - 40 * 60 * 60 * 1000L);
    PrefsCleanUtil.getInstance().putLong("clean_last_send_too_much_garbage", now - 60 * 60 * 1000L);
    assertEquals(3, tickForScanNotification().getIntExtra("reportCode", 0));
    // The tick must stamp the last-clean time at or after the start of the test.
    assertTrue(PrefsCleanUtil.getInstance().getLong("clean_last_cleaning_garbage", 0) >= now);
  }

  @Test
  public void listenerTakesOtherAppsNotificationsUnderOneSummary() {
    // The static list and size survive from other tests, so they are cleared before counting.
    NotifyCleanService.cleanItems.clear();
    NotifyCleanService.garbageSize = 0;
    NotifyCleanService service = Robolectric.setupService(NotifyCleanService.class);
    // Two notifications from another package, ids 1 and 2, are added to the active list and then
    // passed to onNotificationPosted by hand, as the system would.
    shadowOf(service).addActiveNotification("com.other.app", 1, new Notification.Builder(app, "c").setContentTitle("a").build());
    shadowOf(service).addActiveNotification("com.other.app", 2, new Notification.Builder(app, "c").setContentTitle("b").build());
    for(StatusBarNotification sbn : service.getActiveNotifications()) {
      service.onNotificationPosted(sbn);
    }
    // Both must be cancelled, recorded and counted, under one summary notification whose intent
    // leads to CleanAgencyActivity.
    assertEquals(0, service.getActiveNotifications().length);
    assertEquals(2, NotifyCleanService.cleanItems.size());
    assertEquals(2, NotifyCleanService.notifyCount);
    assertTrue(NotifyCleanService.garbageSize > 0);
    Intent intent = shadowOf(shadowOf(nm).getNotification(2018030104).contentIntent).getSavedIntent();
    assertEquals(CleanAgencyActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("notifyMagager", intent.getStringExtra("clean_content"));
    assertEquals("jump2finishPage", intent.getStringExtra("clean_action"));

    // With the clean switch off, a third notification is left out and the list stays at two.
    PrefsCleanUtil.getInstance().putBoolean("clean_notify_clean_switch", false);
    shadowOf(service).addActiveNotification("com.other.app", 3, new Notification.Builder(app, "c").build());
    service.onNotificationPosted(service.getActiveNotifications()[0]);
    assertEquals(2, NotifyCleanService.cleanItems.size());
  }

  /**
   * Only creates CleanAgencyActivity and returns the class of the next started activity; if none
   * was started, startedActivity gives null and the call throws.
   */
  private String route(String content, String action) {
    Intent intent = new Intent(app, CleanAgencyActivity.class);
    intent.putExtra("clean_comefrom", "clean_comefrom_notify");
    intent.putExtra("clean_content", content);
    intent.putExtra("clean_action", action);
    Robolectric.buildActivity(CleanAgencyActivity.class, intent).create();
    return startedActivity().getComponent().getClassName();
  }

  @Test
  public void agencyRoutesByPermissionAndSwitch() {
    // Without listener access notifyNotOpen leads to the first-time screen, and with access to the
    // notify clean screen.
    grantNotifyAccess(false);
    assertEquals(CleanNotifyCleanFirstActivity.class.getName(), route("notifyNotOpen", null));
    grantNotifyAccess(true);
    assertEquals(CleanNotifyCleanActivity.class.getName(), route("notifyNotOpen", null));
    assertEquals(CleanNotifyCleanActivity.class.getName(), route("notifyMagager", "jump2finishPage"));
    PrefsCleanUtil.getInstance().putBoolean("clean_notify_clean_switch", false);
    assertEquals(CleanNotifySetting.class.getName(), route("notifyMagager", null));
    PrefsCleanUtil.getInstance().putBoolean("clean_notify_clean_switch", true);
    PrefsCleanUtil.getInstance().putBoolean(Constants.CLEAN_FINISHDONE_NEWS_SWITCH, true);
    // A nonzero garbage size with both switches on sends jump2finishPage to the counting animation
    // instead.
    NotifyCleanService.garbageSize = 4096;
    assertEquals(CleaningGarbageOneToHandredActivity.class.getName(), route("notifyMagager", "jump2finishPage"));

    Robolectric.buildActivity(CleaningGarbageOneToHandredActivity.class,
        new Intent(app, CleaningGarbageOneToHandredActivity.class).putExtra("garbageSize", 4096L)).setup();
    // Five seconds of looper time let the animation end; it must then open the no-garbage screen
    // for notify clean and zero notifyCount.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    Intent done = startedActivity();
    assertEquals(CleanNoGarbageAnimActivity.class.getName(), done.getComponent().getClassName());
    assertEquals("clean_content_notifyClean", done.getStringExtra("clean_content"));
    assertEquals(0, NotifyCleanService.notifyCount);
  }

  /** One two-hour run of CleanAliveService, from the tick to the float scan's end. */
  private void floatRun() throws Exception {
    // The float fields are reset so that the wait below can tell when this run has measured
    // memory.
    PrefsCleanUtil.getInstance().putLong(Constants.SPLASH_GET_SWITCH_LIMIT_TIME_CURRENT, 0);
    PrefsCleanUtil.getInstance().putLong("clean_main_top_bubble_hour_memory", 0);
    FloatService.warnType = 0;
    FloatService.floatState = 0;
    FloatService.memoryPercent = -1;
    app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    shadowOf(Looper.getMainLooper()).idle();
    // memoryPercent stays at -1 until the run sets it, for up to ten seconds. The extra sleep and
    // one second of looper time let the float view update afterwards.
    for(int i = 0; i < 200 && FloatService.memoryPercent < 0; i++) {
      Thread.sleep(50);
    }
    Thread.sleep(300);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  private File garbage() throws Exception {
    File file = new File(Environment.getExternalStorageDirectory(), "tencent/MobileQQ/log/big.log");
    file.getParentFile().mkdirs();
    RandomAccessFile out = new RandomAccessFile(file, "rw");
    // setLength gives a 120 MiB file, 125,829,120 bytes, without writing content; the float text
    // shows it as 120.00MB.
    out.setLength(120L * 1024 * 1024);
    out.close();
    return file;
  }

  @Test
  public void floatWarningsOpenTheirCleansAtMostTwiceADay() throws Exception {
    FloatService service = Robolectric.setupService(FloatService.class);
    // With memory at 80 percent and the controller switched to state 1, the float must show the
    // memory text, and a click must start the memory clean.
    FloatService.memoryPercent = 80;
    CleanAliveService.floatController.floatStateChange(1, null, 0);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(app.getString(R.string.clean_bg_float_memory, 80), service.floatView.getText().toString());
    service.floatView.performClick();
    Intent intent = startedActivity();
    assertEquals(CleaningGarbageActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("clean_comefrom_float", intent.getStringExtra("clean_comefrom"));
    assertEquals("clean_content_memoryClean", intent.getStringExtra("clean_content"));
    assertEquals("startCleanMemory", intent.getStringExtra("clean_action"));

    // Clearing warnType and asking for a refresh must bring the float back to state 0.
    FloatService.warnType = 0;
    FloatService.needRefresh = true;
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(0, FloatService.floatState);

    long now = System.currentTimeMillis();
    // Mounted storage and the float setting switched on let the timed run scan for the garbage
    // file.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    PrefsCleanUtil.getInstance().putBoolean("float_setting", true);
    PrefsCleanUtil.getInstance().putLong("clean_first_open_app", now - 11 * 60 * 1000);
    PrefsCleanUtil.getInstance().putLong("five_minutes_past", now);
    PrefsCleanUtil.getInstance().putLong("clean_wx_time_limit_current", now);
    Robolectric.setupService(CleanAliveService.class);
    File file = garbage();
    floatRun();
    assertEquals(app.getString(R.string.clean_bg_float_garbage, "120.00MB"), service.floatView.getText().toString());
    assertTrue(PrefsCleanUtil.getInstance().getLong("clean_main_top_bubble_hour_memory", 0) >= now);
    service.floatView.performClick();
    // Starting the cleaning activity from the click's intent must delete the file within 100 polls
    // of 50 ms.
    Robolectric.buildActivity(CleaningGarbageActivity.class, startedActivity()).setup();
    for(int i = 0; i < 100 && file.exists(); i++) {
      Thread.sleep(50);
    }
    assertFalse(file.exists());
    // A second file and run give warnType 4; a third run the same day gives none, the limit of two
    // a day.
    garbage();
    floatRun();
    assertEquals(4, FloatService.warnType);
    floatRun();
    assertEquals("third bubble of the day", 0, FloatService.warnType);
    service.onDestroy();
    assertNull(CleanAliveService.floatController);
  }
}

/*
 * Builds and posts the cleaner's notifications. Each public send method picks a fixed id, a title
 * and text from string resources, and an Intent. cleanIntent builds that Intent for
 * CleaningGarbageActivity with content, action and size extras; agencyIntent builds it for
 * CleanAgencyActivity with content only. notify then wraps the Intent and posts it. The memory,
 * WeChat and open-notify sends first store the current time in PrefsCleanUtil under their own
 * keys, so PrefsCleanUtil.init must have run before them. Posting again under the same id replaces
 * the earlier notification of that kind.
 */
package com.eldatix.clean.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.eldatix.clean.activity.CleanAgencyActivity;
import com.eldatix.clean.activity.CleaningGarbageActivity;
import com.eldatix.up.R;

/**
 * Posts the app's notifications; each tap opens the page with the extras that page reads.
 */
public class NotifyPushDataUtil {
  /**
   * On Android 8 and later, every notification is posted to this one channel.
   */
  private static final String CHANNEL_ID = "clean_notify";
  /**
   * Each kind of notification has its own id. notify also uses the id as the PendingIntent request
   * code, so each kind keeps its own pending intent and extras.
   */
  private static final int ID_GARBAGE = 2018030101;
  private static final int ID_MEMORY = 2018030102;
  private static final int ID_WX_GARBAGE = 2018030103;
  /**
   * Public so that callers can remove the summary through cancelNotify.
   */
  public static final int ID_NOTIFY_CLEAN = 2018030104;
  private static final int ID_OPEN_NOTIFY = 2018030105;

  /**
   * @param code 1 new user after 10 minutes, 2 daily, 3 after 36 hours; read back as reportCode
   */
  public static void sendOpenCleanApp(Context ctx, long size, int code) {
    // Unlike the memory and WeChat sends, this one stores no send time.
    Intent intent = cleanIntent(ctx, "clean_content_garbageClean", "scanAndClean", size);
    // The caller's code travels as reportCode alongside the extras that cleanIntent sets.
    intent.putExtra("reportCode", code);
    notify(ctx, ID_GARBAGE, ctx.getString(R.string.clean_bg_garbage_title, AppUtil.formetFileSize(size, false)), ctx.getString(R.string.clean_bg_garbage_text), intent);
  }
  public static void sendMuchMemory(Context ctx, int percent, long size) {
    // percent fills the title's format argument; the no-percent variant uses a title without one.
    sendMemory(ctx, ctx.getString(R.string.clean_bg_memory_title, percent), size);
  }
  public static void sendMuchMemoryNoPer(Context ctx, long size) {
    sendMemory(ctx, ctx.getString(R.string.clean_bg_memory_noper_title), size);
  }
  private static void sendMemory(Context ctx, String title, long size) {
    // The time is stored in milliseconds before posting, so it is written even if posting fails.
    PrefsCleanUtil.getInstance().putLong("clean_last_send_too_much_memory", System.currentTimeMillis());
    notify(ctx, ID_MEMORY, title, ctx.getString(R.string.clean_bg_memory_text, AppUtil.formetFileSize(size, false)),
        cleanIntent(ctx, "clean_content_memoryClean", "startCleanMemory", size));
  }
  public static void sendMuchWxGarbage(Context ctx, long size) {
    PrefsCleanUtil.getInstance().putLong("clean_last_send_too_much_wx_garbage", System.currentTimeMillis());
    notify(ctx, ID_WX_GARBAGE, ctx.getString(R.string.clean_bg_wx_title, AppUtil.formetFileSize(size, false)), ctx.getString(R.string.clean_bg_wx_text),
        cleanIntent(ctx, "clean_content_wxClean", "notifyWxClean", size));
  }
  public static void sendOpenNotify(Context ctx) {
    PrefsCleanUtil.getInstance().putLong("clean_last_send_notify_notify_clean_function", System.currentTimeMillis());
    notify(ctx, ID_OPEN_NOTIFY, ctx.getString(R.string.clean_bg_open_notify_title), ctx.getString(R.string.clean_bg_open_notify_text),
        agencyIntent(ctx, "notifyNotOpen"));
  }
  /**
   * The summary that NotifyCleanService keeps for the notifications it took.
   */
  public static void sendNotifyClean(Context ctx, int count, long size) {
    Intent intent = agencyIntent(ctx, "notifyMagager");
    // agencyIntent sets no action, so this is the only clean_action the page receives, together
    // with content notifyMagager.
    intent.putExtra("clean_action", "jump2finishPage");
    notify(ctx, ID_NOTIFY_CLEAN, ctx.getString(R.string.clean_bg_notify_clean_title, count), ctx.getString(R.string.clean_bg_notify_clean_text, AppUtil.formetFileSize(size, false)), intent);
  }
  public static void cancelNotify(Context ctx, int id) {
    ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
  }
  private static Intent cleanIntent(Context ctx, String content, String action, long size) {
    Intent intent = new Intent(ctx, CleaningGarbageActivity.class);
    // Every notification intent carries the same clean_comefrom value; clean_content and
    // clean_action tell the cleaning pages apart.
    intent.putExtra("clean_comefrom", "clean_comefrom_notify");
    intent.putExtra("clean_content", content);
    intent.putExtra("clean_action", action);
    // garbageSize is the raw byte count; the title shows it formatted.
    intent.putExtra("garbageSize", size);
    return intent;
  }
  private static Intent agencyIntent(Context ctx, String content) {
    Intent intent = new Intent(ctx, CleanAgencyActivity.class);
    intent.putExtra("clean_comefrom", "clean_comefrom_notify");
    intent.putExtra("clean_content", content);
    return intent;
  }
  private static void notify(Context ctx, int id, String title, String text, Intent intent) {
    Logger.i(Logger.TAG, "xiaoming", "NotifyPushDataUtil---notify  " + id + " " + title);
    NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification.Builder builder;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Creating a channel whose id already exists leaves that channel in place apart from its
      // name, so repeating this on each post is harmless.
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, ctx.getString(R.string.clean_bg_channel), NotificationManager.IMPORTANCE_DEFAULT));
      builder = new Notification.Builder(ctx, CHANNEL_ID);
    } else {
      builder = new Notification.Builder(ctx);
    }
    // The activity is started from a notification rather than from an activity, so it needs a new
    // task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the same request
    // code, so a repeated notification opens with the newest size.
    PendingIntent pendingIntent = PendingIntent.getActivity(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // Auto-cancel removes the notification once it is tapped.
    builder.setSmallIcon(R.drawable.clean_main_green_phone).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent).setAutoCancel(true);
    manager.notify(id, builder.build());
  }
}

/*
 * Takes each clearable notification posted by another package while the switch preference is on,
 * which it is by default. For each one it adds the parcelled size to a running total, keeps the
 * record in a static list, cancels it from the status bar and sends the new count and size onward.
 */
package com.eldatix.toutiao.wxapi;

import android.os.Build;
import android.os.Parcel;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NotifyPushDataUtil;
import com.eldatix.clean.util.PrefsCleanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification cleaning: while "clean_notify_clean_switch" is on, other apps' clearable notifications are taken
 * from the status bar and kept here, under one summary notification.
 */
public class NotifyCleanService extends NotificationListenerService {
  /**
   * Bytes the taken notifications held (their parcelled size).
   */
  public static long garbageSize;
  public static List<StatusBarNotification> cleanItems = new ArrayList<StatusBarNotification>();
  public static int notifyCount;

  @Override
  public void onNotificationPosted(StatusBarNotification sbn) {
    if(!PrefsCleanUtil.getInstance().getBoolean("clean_notify_clean_switch", true) || getPackageName().equals(sbn.getPackageName()) || !sbn.isClearable()) {
      return;
    }
    // The size is the byte length of the Notification flattened into a pooled Parcel, which is
    // recycled right after.
    Parcel parcel = Parcel.obtain();
    sbn.getNotification().writeToParcel(parcel, 0);
    garbageSize += parcel.dataSize();
    parcel.recycle();
    cleanItems.add(sbn);
    notifyCount = cleanItems.size();
    Logger.i(Logger.TAG, "xiaoming", "NotifyCleanService---拦截通知  " + sbn.getPackageName() + " " + notifyCount);
    // Cancelling by key is available from Lollipop; older releases cancel by package, tag and id.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      cancelNotification(sbn.getKey());
    } else {
      cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
    }
    NotifyPushDataUtil.sendNotifyClean(this, notifyCount, garbageSize);
  }
}

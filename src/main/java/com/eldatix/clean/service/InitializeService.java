/*
 * Starts CleanAliveService and stops itself right away, so it does not stay running.
 */
package com.eldatix.clean.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.eldatix.clean.util.Logger;
import com.eldatix.toutiao.wxapi.CleanAliveService;

/**
 * Started once from the main process; starts the keep-alive service and stops itself.
 */
public class InitializeService extends Service {
  /**
   * Convenience starter for callers holding any Context.
   */
  public static void start(Context context) {
    context.startService(new Intent(context, InitializeService.class));
  }
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger.i(Logger.TAG, "xiaoming", "InitializeService---开启保活服务");
    startService(new Intent(this, CleanAliveService.class));
    stopSelf();
    // START_NOT_STICKY means the system does not recreate it after a kill, since its work is
    // already done.
    return START_NOT_STICKY;
  }
}

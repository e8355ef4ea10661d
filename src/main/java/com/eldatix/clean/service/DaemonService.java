/*
 * Restarts CleanAliveService whenever a start command finds it missing from the running-service
 * list.
 */
package com.eldatix.clean.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Logger;
import com.eldatix.toutiao.wxapi.CleanAliveService;

/**
 * Started by CleanAliveService each period; brings CleanAliveService back when it is not running.
 */
public class DaemonService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    // Not bindable; only start commands reach it.
    return null;
  }
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if(!AppUtil.isRunning(this, CleanAliveService.class.getName())) {
      Logger.i(Logger.TAG, "xiaoming", "DaemonService---CleanAliveService 未运行,重新启动");
      startService(new Intent(this, CleanAliveService.class));
    }
    // START_STICKY asks the system to recreate this service after killing it.
    return START_STICKY;
  }
}

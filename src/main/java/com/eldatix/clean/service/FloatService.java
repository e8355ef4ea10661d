/*
 * Shows a non-focusable overlay label at the right edge, refreshing it once per second when
 * needRefresh is set. warnType and memoryPercent are not set in this class and are read by
 * showState, which also publishes floatState; onCreate hands this service's CleanController to
 * CleanAliveService, and onDestroy takes it back.
 */
package com.eldatix.clean.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldatix.clean.activity.CleaningGarbageActivity;
import com.eldatix.clean.activity.FragmentViewPagerMainActivity;
import com.eldatix.clean.controler.CleanController;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.up.R;
import com.eldatix.toutiao.wxapi.CleanAliveService;

/**
 * The floating view: the memory percentage, or a warning set through CleanController; a tap opens the matching clean.
 */
public class FloatService extends Service implements View.OnClickListener {
  /**
   * 0 none, 1 to 3 memory, above 3 garbage; the cleaning pages reset it and set needRefresh.
   */
  public static volatile int warnType;
  /**
   * Polled by refreshTask; set it after changing warnType or memoryPercent.
   */
  public static volatile boolean needRefresh;
  public static volatile int memoryPercent;
  /**
   * 0 plain, 1 showing a warning.
   */
  public static volatile int floatState;
  private WindowManager windowManager;
  TextView floatView;
  private CleanController controller;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable refreshTask = new Runnable() {
    @Override
    public void run() {
      // Cleared before drawing, so a set that arrives during showState triggers another redraw
      // next tick.
      if(needRefresh) {
        needRefresh = false;
        showState();
      }
      // Reschedules itself every second until onDestroy removes it.
      handler.postDelayed(this, 1000);
    }
  };
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
  @Override
  public void onCreate() {
    super.onCreate();
    controller = new CleanController();
    // Shared so the keep-alive service can reach the same controller whose garbageSize this view
    // shows.
    CleanAliveService.floatController = controller;
    floatView = new TextView(this);
    floatView.setTextColor(Color.WHITE);
    floatView.setPadding(20, 10, 20, 10);
    floatView.setOnClickListener(this);
    // TYPE_PHONE is not allowed for overlays from Android O on, which require
    // TYPE_APPLICATION_OVERLAY.
    int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    // FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
        type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // Needs the draw-over-other-apps permission; without it addView throws.
    windowManager.addView(floatView, params);
    showState();
    handler.postDelayed(refreshTask, 1000);
  }
  private void showState() {
    floatState = warnType > 0 ? 1 : 0;
    // For example warnType 2 with memoryPercent 85 shows the memory warning on red, warnType 5
    // shows garbageSize such as 1.50MB on red, and 0 shows the plain percent on green.
    if(warnType > 3) {
      floatView.setText(getString(R.string.clean_bg_float_garbage, AppUtil.formetFileSize(controller.garbageSize, false)));
    } else if(warnType > 0) {
      floatView.setText(getString(R.string.clean_bg_float_memory, memoryPercent));
    } else {
      floatView.setText(getString(R.string.clean_bg_float_percent, memoryPercent));
    }
    floatView.setBackgroundColor(warnType > 0 ? Color.RED : Color.rgb(0, 150, 80));
  }
  @Override
  public void onClick(View v) {
    Intent intent;
    if(warnType > 3) {
      intent = new Intent(this, CleaningGarbageActivity.class);
      intent.putExtra("clean_content", "clean_content_garbageClean");
      intent.putExtra("clean_action", "scanAndClean");
      intent.putExtra("garbageSize", controller.garbageSize);
    } else if(warnType > 0) {
      intent = new Intent(this, CleaningGarbageActivity.class);
      intent.putExtra("clean_content", "clean_content_memoryClean");
      intent.putExtra("clean_action", "startCleanMemory");
      // Memory cleaning passes the size CleanAliveService recorded, not the controller's garbage
      // size.
      intent.putExtra("garbageSize", CleanAliveService.checkedRunningGarbageSize);
    } else {
      intent = new Intent(this, FragmentViewPagerMainActivity.class);
    }
    intent.putExtra("clean_comefrom", "clean_comefrom_float");
    // Required to start an activity from a service context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
  @Override
  public void onDestroy() {
    handler.removeCallbacks(refreshTask);
    windowManager.removeView(floatView);
    // Cleared so CleanAliveService stops using the controller of a destroyed service.
    CleanAliveService.floatController = null;
    super.onDestroy();
  }
}

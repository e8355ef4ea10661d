/*
 * Shows the notification-clean intro. The open button sends the user to the system
 * notification-listener access settings and closes this screen, so back does not return here.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.view.View;

import com.eldatix.up.R;

/**
 * Explains notification cleaning and opens the system's notification-access settings.
 */
public class CleanNotifyCleanFirstActivity extends BaseActivity {
  @Override
  public int getContentViewId() {
    return R.layout.activity_clean_notify_clean_first;
  }
  @Override
  public void initViewAndData() {
    setBackTitle(R.string.clean_bg_notify_clean_name);
    findViewById(R.id.btn_notify_first_open).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        finish();
      }
    });
  }
}

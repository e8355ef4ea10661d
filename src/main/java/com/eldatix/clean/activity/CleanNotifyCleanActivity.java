/*
 * Builds its rows once at start from the static NotifyCleanService.cleanItems. Each row shows the
 * notification's title, or its package name when there is no title, and a summary shows the count
 * and NotifyCleanService.garbageSize. The clean button passes the size and the caller's origin to
 * CleaningGarbageOneToHandredActivity, then empties the shared list and size before starting it.
 */
package com.eldatix.clean.activity;

import android.app.Notification;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldatix.clean.util.AppUtil;
import com.eldatix.toutiao.wxapi.NotifyCleanService;
import com.eldatix.up.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notifications NotifyCleanService took; the clean button clears them.
 */
public class CleanNotifyCleanActivity extends BaseActivity {
  @Override
  public int getContentViewId() {
    return R.layout.activity_clean_notify_clean;
  }
  @Override
  public void initViewAndData() {
    setBackTitle(R.string.clean_bg_notify_clean_name);
    List<String> rows = new ArrayList<String>();
    for(StatusBarNotification item : NotifyCleanService.cleanItems) {
      CharSequence title = item.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
      rows.add(title != null ? title.toString() : item.getPackageName());
    }
    ((ListView) findViewById(R.id.lv_notify_clean)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    ((TextView) findViewById(R.id.tv_notify_clean_size)).setText(getString(R.string.clean_bg_notify_clean_size, rows.size(), AppUtil.formetFileSize(NotifyCleanService.garbageSize, false)));
    findViewById(R.id.btn_notify_clean).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(CleanNotifyCleanActivity.this, CleaningGarbageOneToHandredActivity.class);
        // The size is copied into the intent before it is reset to 0 below, so the next page still
        // gets the real value.
        intent.putExtra("garbageSize", NotifyCleanService.garbageSize);
        intent.putExtra("clean_comefrom", getIntent().getStringExtra("clean_comefrom"));
        NotifyCleanService.cleanItems.clear();
        NotifyCleanService.garbageSize = 0;
        startActivity(intent);
        // Finishing stops back from returning to a list whose items were just cleared.
        finish();
      }
    });
  }
}

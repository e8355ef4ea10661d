/*
 * Resets the notification count and cancels the clean notification. It then counts a progress text
 * from 0 to 100 through a Handler that reposts itself every 20 ms. At 100 it opens
 * CleanNoGarbageAnimActivity as a notify clean, with the size and origin from its own intent, and
 * finishes.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.NotifyPushDataUtil;
import com.eldatix.toutiao.wxapi.NotifyCleanService;
import com.eldatix.up.R;

/**
 * The notification clean running from 0 to 100%, then the finish page.
 */
public class CleaningGarbageOneToHandredActivity extends BaseActivity {
  private TextView progressView;
  private int progress;
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      progressView.setText(getString(R.string.clean_bg_progress, progress));
      // The text is set before the increment, so each value from 0 to 100 shows once, 101 messages
      // over about two seconds.
      if(progress < 100) {
        progress++;
        handler.sendEmptyMessageDelayed(0, 20);
      } else {
        Intent intent = new Intent(CleaningGarbageOneToHandredActivity.this, CleanNoGarbageAnimActivity.class);
        intent.putExtra("clean_comefrom", getIntent().getStringExtra("clean_comefrom"));
        intent.putExtra("clean_content", "clean_content_notifyClean");
        intent.putExtra("garbageSize", getIntent().getLongExtra("garbageSize", 0));
        startActivity(intent);
        finish();
      }
    }
  };
  @Override
  public int getContentViewId() {
    return R.layout.activity_cleaning_garbage_one_to_handred;
  }
  @Override
  public void initViewAndData() {
    progressView = findViewById(R.id.tv_one_to_handred_progress);
    ((TextView) findViewById(R.id.tv_one_to_handred_size)).setText(AppUtil.formetFileSize(getIntent().getLongExtra("garbageSize", 0), false));
    NotifyCleanService.notifyCount = 0;
    NotifyPushDataUtil.cancelNotify(this, NotifyPushDataUtil.ID_NOTIFY_CLEAN);
    handler.sendEmptyMessage(0);
  }
  @Override
  protected void onDestroy() {
    // Removing pending messages breaks the chain, so a destroyed screen does not start the next
    // page.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}

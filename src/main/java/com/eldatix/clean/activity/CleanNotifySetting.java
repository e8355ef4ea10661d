/*
 * Binds one checkbox to the "clean_notify_clean_switch" preference. It starts from the stored
 * value, true when unset, and writes every change straight back.
 */
package com.eldatix.clean.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.up.R;

/**
 * The "clean_notify_clean_switch" toggle (default on).
 */
public class CleanNotifySetting extends BaseActivity {
  @Override
  public int getContentViewId() {
    return R.layout.activity_clean_notify_setting;
  }
  @Override
  public void initViewAndData() {
    setBackTitle(R.string.clean_bg_notify_clean_name);
    CheckBox switchBox = findViewById(R.id.cb_notify_clean_switch);
    // Checked before the listener is attached, so restoring the stored state does not write it
    // again.
    switchBox.setChecked(PrefsCleanUtil.getInstance().getBoolean("clean_notify_clean_switch", true));
    switchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsCleanUtil.getInstance().putBoolean("clean_notify_clean_switch", isChecked);
      }
    });
  }
}

package com.eldatix.clean.controler;

import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.service.FloatService;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.PrefsCleanUtil;

import java.util.List;

/**
 * Handed by FloatService to CleanAliveService; a state change is drawn by the float on its next refresh
 * and counts as one of the day's bubbles.
 */
public class CleanController {
  /**
   * The garbage size of the last type 4 warning, shown by the float and passed on by its tap.
   */
  public long garbageSize;
  /**
   * @param type 1 memory, 4 garbage
   */
  public void floatStateChange(int type, List<OnelevelGarbageInfo> garbages, long size) {
    Logger.i(Logger.TAG, "xiaoming", "CleanController---floatStateChange  " + type);
    garbageSize = size;
    FloatService.warnType = type;
    FloatService.floatState = 1;
    FloatService.needRefresh = true;
    PrefsCleanUtil.getInstance().putInt("clean_main_top_bubble_day_twice_memory", PrefsCleanUtil.getInstance().getInt("clean_main_top_bubble_day_twice_memory") + 1);
    PrefsCleanUtil.getInstance().putLong("clean_main_top_bubble_hour_memory", System.currentTimeMillis());
  }
}

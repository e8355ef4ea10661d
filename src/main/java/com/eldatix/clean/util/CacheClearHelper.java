package com.eldatix.clean.util;

import com.eldatix.clean.entity.SecondlevelGarbageInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存清理：清空扫描时记下的缓存目录
 */
public class CacheClearHelper {

    private static final Map<String, SecondlevelGarbageInfo> caches = new HashMap<String, SecondlevelGarbageInfo>();

    /**
     * Remembers a cache folder a scan measured; a later scan of the same folder replaces it.
     */
    public static synchronized void addCache(SecondlevelGarbageInfo item) {
        caches.put(item.getFilecatalog(), item);
    }

    /**
     * Empties every remembered cache folder that is still checked, then forgets them all.
     */
    public static synchronized void clearCache() {
        for (SecondlevelGarbageInfo item : caches.values()) {
            if (item.isChecked()) {
                try {
                    FileUtils.cleanDirectory(new File(item.getFilecatalog()));
                } catch (Exception e) {
                    Logger.i(Logger.TAG, "engine", "CacheClearHelper---clearCache  " + e.toString());
                }
            }
        }
        caches.clear();
    }
}

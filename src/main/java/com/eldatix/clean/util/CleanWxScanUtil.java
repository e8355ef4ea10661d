/*
 * Selects the clean database's rows for the WeChat package, measures each row's folder under
 * external storage, and empties the folders it is asked to. dealDbAndChangeFilePath fills the
 * instance list wxPaths through QueryFileUtil.loadFilePaths. Every listing method reads that list,
 * so dealDbAndChangeFilePath must run first on the same instance; before it, the listings are
 * empty. getWxGarbage splits the rows by whether their type is the cache type, and deleteFiles
 * takes any such listing and empties or deletes each entry.
 */
package com.eldatix.clean.util;

import android.os.Environment;

import com.eldatix.clean.entity.CleanWxClearInfo;
import com.eldatix.clean.entity.FilePathInfoClean;
import com.eldatix.clean.entity.GarbageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信专清：清理数据库中微信（com.tencent.mm）的路径
 */
public class CleanWxScanUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";
    private final List<FilePathInfoClean> wxPaths = new ArrayList<FilePathInfoClean>();

    /**
     * Loads the database's WeChat rows with their paths decoded; false when there are none.
     */
    public boolean dealDbAndChangeFilePath() {
        // Cleared first so that a second call reloads the rows instead of appending the same rows
        // again.
        wxPaths.clear();
        try {
            List<FilePathInfoClean> rows = QueryFileUtil.loadFilePaths();
            if (rows != null) {
                for (FilePathInfoClean row : rows) {
                    // Calling equals on the constant skips a row with a null package name without
                    // throwing.
                    if (WX_PACKAGE.equals(row.getPackageName())) {
                        wxPaths.add(row);
                    }
                }
            }
        } catch (Exception e) {
            // A failed load is only logged; the list stays empty, so the method returns false.
            Logger.i(Logger.TAG, "engine", "CleanWxScanUtil---dealDbAndChangeFilePath  " + e.toString());
        }
        return wxPaths.size() > 0;
    }

    /**
     * The existing WeChat folders of the cache type (cache) or of the other types, with sizes.
     */
    private List<CleanWxClearInfo> getWxGarbage(boolean cache) {
        List<CleanWxClearInfo> infos = new ArrayList<CleanWxClearInfo>();
        if (!AppUtil.haveSDCard()) {
            return infos;
        }
        for (FilePathInfoClean row : wxPaths) {
            // With cache true, only rows whose type equals the cache type's string pass; with
            // false, all other rows pass, including rows with a null type.
            if (cache == GarbageType.TYPE_CACHE.getStringValue().equals(row.getGarbageType())) {
                // Database paths are relative to the external storage root.
                File file = new File(Environment.getExternalStorageDirectory(), row.getFilePath());
                long size = FileUtils.getFileSize(file);
                // getFileSize returns 0 for a missing or empty path, so such folders do not become
                // entries.
                if (size > 0) {
                    CleanWxClearInfo info = new CleanWxClearInfo();
                    info.setFilePath(file.getPath());
                    info.setSize(size);
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    public List<CleanWxClearInfo> getWxGarbage1() {
        return getWxGarbage(true);
    }

    public List<CleanWxClearInfo> getWxGarbage2() {
        return getWxGarbage(false);
    }

    /**
     * The WeChat cache, which is cleaned without asking.
     */
    public List<CleanWxClearInfo> getWxCacheGarbageBackGround() {
        return getWxGarbage1();
    }

    public void cleanWxCacheGarbageBackGround() {
        // The folders are measured again before deleting, so a folder that has emptied since the
        // last listing is skipped.
        deleteFiles(getWxCacheGarbageBackGround());
    }

    /**
     * Empties each listed folder (deletes a listed file).
     */
    public static void deleteFiles(List<CleanWxClearInfo> infos) {
        if (infos == null) {
            return;
        }
        for (CleanWxClearInfo info : infos) {
            File file = new File(info.getFilePath());
            try {
                // A folder is emptied but kept. A failed file.delete is ignored, and an exception
                // for one entry is logged without stopping the rest.
                if (file.isDirectory()) {
                    FileUtils.cleanDirectory(file);
                } else {
                    file.delete();
                }
            } catch (Exception e) {
                Logger.i(Logger.TAG, "engine", "CleanWxScanUtil---deleteFiles  " + e.toString());
            }
        }
    }
}

/*
 * Finds cleanable data for the cleaner's scans: database paths measured under external storage,
 * APK files anywhere there, running processes with their memory, media-store cache and thumbnail
 * files, and each installed app's external cache. Each finder calls report for every item it
 * returns, and report passes items to the static scanFileListener only on the home scan. Cache
 * folders and leftover app folders found by doLevelScan and getAppCache are also registered with
 * CacheClearHelper, whose clearCache later empties them. getAllGarbageAndClean chains a
 * GarbageScanController through copying the database, a quiet scan, and cleaning what is checked.
 */
package com.eldatix.clean.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Debug;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.eldatix.clean.controler.GarbageScanController;
import com.eldatix.clean.controler.ScrollListener;
import com.eldatix.clean.entity.AppInfoClean;
import com.eldatix.clean.entity.FilePathInfoClean;
import com.eldatix.clean.entity.GarbageType;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.entity.SecondlevelGarbageInfo;
import com.eldatix.up.R;

import org.xutils.DbManager;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 垃圾扫描：清理数据库中的路径、APK 文件、运行中的应用、系统垃圾与应用缓存。
 * garbageType is the scan's source in every method: 0 is the home scan, whose items are reported
 * to scanFileListener; any other value (-1 background, 3 the big-file page) scans quietly.
 */
public class QueryFileUtil {

    /**
     * Callbacks for the home scan's progress; report calls scanFile and then increaseSize once per
     * found item.
     */
    public interface ScanFileListener {
        void scanFile(String path);

        void increaseSize(long size);

        void reduceSize(long size);

        void totalSize(int totalSize);

        void currentNumber();
    }

    /**
     * Static, so one listener is shared by every instance and scan. report copies it into a local
     * so the listener cannot change between its null check and its calls.
     */
    public static ScanFileListener scanFileListener;

    /**
     * Matches the garbageType value of the home scan.
     */
    private static final int HOME_SCAN = 0;
    /**
     * The key passed with each stored path to SimpleCryp.base64Decrypt in loadFilePaths.
     */
    private static final String DB_KEY = "YOUR_DB_ENCODE_KEY";
    /**
     * The media-store selection used by getSystemGarbage; LIKE with leading and trailing % matches
     * "cache" or ".thumbnails" anywhere in the path.
     */
    private static final String SYSTEM_SELECTION = "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ";

    private final Context context;

    public QueryFileUtil(Context context) {
        // The application context is kept so that an instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    private static void report(int garbageType, String path, long size) {
        ScanFileListener listener = scanFileListener;
        if (garbageType == HOME_SCAN && listener != null) {
            listener.scanFile(path);
            listener.increaseSize(size);
        }
    }

    /**
     * The file's full path becomes the filecatalog, which CacheClearHelper uses as its key.
     */
    private static SecondlevelGarbageInfo newItem(String packageName, File file, long size, String type) {
        SecondlevelGarbageInfo item = new SecondlevelGarbageInfo();
        item.setPackageName(packageName);
        item.setFilecatalog(file.getPath());
        item.setGarbageSize(size);
        item.setGarbagetype(type);
        return item;
    }

    private String appName(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return String.valueOf(pm.getApplicationInfo(packageName, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed, or a process name passed in its place, is shown as
            // the raw name.
            return packageName;
        }
    }

    /**
     * The clean database's path rows with their paths decoded; rows that do not decode are
     * dropped. Null when the database holds none.
     */
    static List<FilePathInfoClean> loadFilePaths() throws Exception {
        // getDbName picks the newest database recorded in preferences, so a downloaded update is
        // read instead of the bundled copy.
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName(FileUtils.getDbName()).setDbVersion(1));
        List<FilePathInfoClean> rows = db.selector(FilePathInfoClean.class).findAll();
        if (rows != null) {
            // The loop walks backwards so that remove(i) shifts only rows already visited. For
            // example, removing index 3 of 5 leaves indexes 0 to 2, still to be visited, in place.
            for (int i = rows.size() - 1; i >= 0; i--) {
                String path = SimpleCryp.base64Decrypt(DB_KEY, rows.get(i).getFilePath());
                // Rows whose path decodes to null or empty are dropped rather than scanned.
                if (TextUtils.isEmpty(path)) {
                    rows.remove(i);
                } else {
                    rows.get(i).setFilePath(path);
                }
            }
        }
        // This may be null when findAll finds nothing; callers check for that.
        return rows;
    }

    /**
     * Scans the level-th slice of perLevel rows (the last level takes every row after it): each
     * row's folder on external storage that holds anything becomes one item.
     */
    public List<SecondlevelGarbageInfo> doLevelScan(List<FilePathInfoClean> rows, int level, int perLevel, int lastLevel, int garbageType) {
        List<SecondlevelGarbageInfo> results = new ArrayList<SecondlevelGarbageInfo>();
        if (!AppUtil.haveSDCard()) {
            return results;
        }
        // For example, with 10 rows, perLevel 3 and lastLevel 2: level 0 scans 0–2, level 1 scans
        // 3–5, and level 2 scans 6–9, because the last level runs to rows.size(). Math.min keeps a
        // non-last level inside the list. getAppCacheAndAdGarbage passes (0, rows.size(), 0) to
        // scan everything at once.
        int end = level == lastLevel ? rows.size() : Math.min(rows.size(), (level + 1) * perLevel);
        for (int i = level * perLevel; i < end; i++) {
            FilePathInfoClean row = rows.get(i);
            File file = new File(Environment.getExternalStorageDirectory(), row.getFilePath());
            long size = FileUtils.getFileSize(file);
            if (size > 0) {
                SecondlevelGarbageInfo item = newItem(row.getPackageName(), file, size, row.getGarbageType());
                // Caches and the folders of apps no longer installed; ad folders are cleaned by their own groups.
                if (GarbageType.TYPE_CACHE.getStringValue().equals(row.getGarbageType())
                        || !"unknow".equals(row.getPackageName()) && !AppUtil.isAppInstalled(context, row.getPackageName())) {
                    // A later scan of the same path replaces the registered item, so clearCache
                    // sees the newest one.
                    CacheClearHelper.addCache(item);
                }
                // Every measured folder is returned whether or not it was registered for cache
                // clearing.
                results.add(item);
                report(garbageType, file.getPath(), size);
            }
        }
        return results;
    }

    /**
     * Every APK file on external storage. A broken APK, or one whose app is installed, starts
     * checked.
     */
    public List<OnelevelGarbageInfo> queryApkFile(int garbageType) {
        List<OnelevelGarbageInfo> apks = new ArrayList<OnelevelGarbageInfo>();
        if (AppUtil.haveSDCard()) {
            findApks(Environment.getExternalStorageDirectory(), apks, garbageType);
        }
        return apks;
    }

    private void findApks(File directory, List<OnelevelGarbageInfo> apks, int garbageType) {
        // listFiles returns null for an unreadable folder, which is then skipped.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findApks(file, apks, garbageType);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                OnelevelGarbageInfo apk = new OnelevelGarbageInfo();
                apk.setGarbagetype(GarbageType.TYPE_APK);
                apk.setGarbageCatalog(file.getPath());
                apk.setAppGarbageName(file.getName());
                apk.setTotalSize(file.length());
                // getPackageArchiveInfo gives null for a file that does not parse; the package
                // stays null, and the APK starts checked.
                apk.setAppPackageName(info == null ? null : info.packageName);
                apk.setAllchecked(info == null || AppUtil.isAppInstalled(context, info.packageName));
                apks.add(apk);
                report(garbageType, file.getPath(), file.length());
            }
        }
    }

    /**
     * The running apps with the memory they use. With autoCheck, those that are neither this app
     * nor a system app start checked.
     */
    public List<OnelevelGarbageInfo> getRunningGarbage(int garbageType, boolean autoCheck) {
        List<OnelevelGarbageInfo> running = new ArrayList<OnelevelGarbageInfo>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which yields an empty list.
        if (processes == null) {
            return running;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first package loaded in the process names it; if there is none, the process name
            // is used.
            String packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
            // getTotalPss is in kilobytes, so it is multiplied into bytes: 2048 KB becomes
            // 2,097,152.
            long size = memory != null && memory.length > 0 && memory[0] != null ? memory[0].getTotalPss() * 1024L : 0;
            OnelevelGarbageInfo app = new OnelevelGarbageInfo();
            app.setGarbagetype(GarbageType.TYPE_MEMORY);
            app.setAppPackageName(packageName);
            app.setAppGarbageName(appName(packageName));
            app.setPid(process.pid);
            app.setTotalSize(size);
            // When autoCheck is false, no process starts checked.
            app.setAllchecked(autoCheck && !packageName.equals(context.getPackageName()) && !AppUtil.isSystemApK(packageName));
            running.add(app);
            // The report uses the process name, while the item stores the package name.
            report(garbageType, process.processName, size);
        }
        return running;
    }

    /**
     * The media-store files that GarbageScanController.cleanSystemOtherGarbage deletes (the same
     * selection), as one "other" entry; a path under a folder already counted is not counted again.
     */
    public List<OnelevelGarbageInfo> getSystemGarbage(int garbageType) {
        List<OnelevelGarbageInfo> system = new ArrayList<OnelevelGarbageInfo>();
        OnelevelGarbageInfo other = new OnelevelGarbageInfo();
        Cursor cursor = null;
        try {
            // Sorting by path puts a folder directly before the paths inside it, which the prefix
            // test below relies on.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns.DATA}, SYSTEM_SELECTION, null, MediaStore.Files.FileColumns.DATA);
            String counted = null;
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Only the most recently counted path is compared. After "/s/a/cache" is counted,
                // "/s/a/cache/x" is skipped, but "/s/a/cache2" is not, because of the trailing
                // slash.
                if (path == null || (counted != null && path.startsWith(counted + "/"))) {
                    continue;
                }
                File file = new File(path);
                long size = FileUtils.getFileSize(file);
                if (size > 0) {
                    // A path becomes the prefix to skip only if it had a size, so an empty folder
                    // does not hide its entries.
                    counted = path;
                    other.addSecondGabage(newItem(null, file, size, GarbageType.TYPE_OTHER.getStringValue()));
                    other.setTotalSize(other.getTotalSize() + size);
                    report(garbageType, path, size);
                }
            }
        } catch (Exception e) {
            // Any exception ends the walk; what was counted until then is still returned.
            Logger.i(Logger.TAG, "engine", "QueryFileUtil---getSystemGarbage  " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The single "other" entry is added only when something was found, and it starts checked.
        if (other.getTotalSize() > 0) {
            other.setGarbagetype(GarbageType.TYPE_OTHER);
            other.setAppGarbageName("系统垃圾");
            other.setAllchecked(true);
            system.add(other);
        }
        return system;
    }

    /**
     * The external cache folder (Android/data/<package>/cache) of every installed app that holds
     * anything.
     */
    public List<SecondlevelGarbageInfo> getAppCache(int garbageType) {
        List<SecondlevelGarbageInfo> caches = new ArrayList<SecondlevelGarbageInfo>();
        if (!AppUtil.haveSDCard()) {
            return caches;
        }
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Each app's cache folder is looked up under external storage; apps with no such
            // folder measure 0 and are skipped.
            File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + info.packageName + "/cache");
            long size = FileUtils.getFileSize(cache);
            if (size > 0) {
                SecondlevelGarbageInfo item = newItem(info.packageName, cache, size, GarbageType.TYPE_CACHE.getStringValue());
                item.setAppGarbageName(String.valueOf(info.loadLabel(pm)));
                // Every app cache found is registered, so clearCache empties it later unless it
                // has been unchecked.
                CacheClearHelper.addCache(item);
                caches.add(item);
                report(garbageType, cache.getPath(), size);
            }
        }
        return caches;
    }

    /**
     * The clean database's garbage grouped per app the way GarbageScanController.dealGarbageList
     * groups it: cache entries, then ad entries ("unknow" ones included), then remaining data.
     */
    public List<OnelevelGarbageInfo> getAppCacheAndAdGarbage(int garbageType) {
        List<OnelevelGarbageInfo> groups = new ArrayList<OnelevelGarbageInfo>();
        try {
            List<FilePathInfoClean> rows = loadFilePaths();
            List<AppInfoClean> apps = x.getDb(new DbManager.DaoConfig().setDbName(FileUtils.getDbName()).setDbVersion(1)).findAll(AppInfoClean.class);
            if (apps == null || apps.size() == 0) {
                // If the current database has no app rows, the bundled database's rows are used
                // instead.
                apps = x.getDb(new DbManager.DaoConfig().setDbName(FileUtils.DB_NAME).setDbVersion(1)).findAll(AppInfoClean.class);
            }
            if (rows == null || apps == null) {
                // A missing path list or app list gives no groups.
                return groups;
            }
            // One level spanning every row scans the whole list and also registers its caches with
            // CacheClearHelper.
            List<SecondlevelGarbageInfo> found = doLevelScan(rows, 0, rows.size(), 0, garbageType);
            for (AppInfoClean app : apps) {
                OnelevelGarbageInfo group = new OnelevelGarbageInfo();
                // Items are matched to apps by package name; an item whose package has no app row
                // joins no group.
                for (SecondlevelGarbageInfo item : found) {
                    if (app.getPackageName().equals(item.getPackageName())) {
                        item.setAppGarbageName(app.getAppName());
                        group.addSecondGabage(item);
                        group.setTotalSize(group.getTotalSize() + item.getGarbageSize());
                        // The group's type ends up as the type of its last matching item, and that
                        // type is what the cache test below checks.
                        group.setsGarbageType(item.getGarbagetype());
                    }
                }
                if (group.getTotalSize() > 0) {
                    group.setAllchecked(true);
                    group.setAppPackageName(app.getPackageName());
                    group.setAppGarbageName(app.getAppName());
                    // The checks run in order: "unknow" groups are ads, groups of apps that are
                    // not installed are remaining data, groups whose last item is a cache are
                    // caches, and any other group is an app's ads.
                    if ("unknow".equals(app.getPackageName())) {
                        group.setGarbagetype(GarbageType.TYPE_AD);
                        group.setAppGarbageName("其他广告垃圾");
                    } else if (!AppUtil.isAppInstalled(context, app.getPackageName())) {
                        group.setGarbagetype(GarbageType.TYPE_REMAIN_DATA);
                    } else if (GarbageType.TYPE_CACHE.getStringValue().equals(group.getsGarbageType())) {
                        group.setGarbagetype(GarbageType.TYPE_CACHE);
                    } else {
                        group.setGarbagetype(GarbageType.TYPE_AD);
                        group.setAppGarbageName(app.getAppName() + context.getString(R.string.clean_ad_name));
                    }
                    groups.add(group);
                }
            }
        } catch (Exception e) {
            // On an exception, the groups built so far are still sorted and returned.
            Logger.i(Logger.TAG, "engine", "QueryFileUtil---getAppCacheAndAdGarbage  " + e.toString());
        }
        Collections.sort(groups, new Comparator<OnelevelGarbageInfo>() {
            @Override
            public int compare(OnelevelGarbageInfo a, OnelevelGarbageInfo b) {
                // Sorting by enum ordinal orders the groups by type. Collections.sort is stable,
                // so apps of one type keep the database order.
                return a.getGarbagetype().ordinal() - b.getGarbagetype().ordinal();
            }
        });
        return groups;
    }

    /**
     * 一键加速：stops the running apps that getRunningGarbage checks and stores the size freed
     * under "clean_float_click_memory_size_disk".
     */
    public void getMemorySizeAndClean(String from) {
        long size = 0;
        // A quiet scan with autoCheck, so only apps that are neither this app nor system apps are
        // stopped.
        for (OnelevelGarbageInfo app : getRunningGarbage(-1, true)) {
            if (app.isAllchecked()) {
                size += app.getTotalSize();
                AppUtil.killProcess(app.getAppPackageName(), app.getPid());
            }
        }
        Logger.i(Logger.TAG, "engine", "QueryFileUtil---getMemorySizeAndClean  " + from + " " + size);
        // The freed total in bytes overwrites the last value, and is 0 when nothing was stopped.
        PrefsCleanUtil.getInstance().putLong("clean_float_click_memory_size_disk", size);
    }

    /**
     * Scans everything in the background (GarbageScanController, quietly) and then cleans what is
     * checked.
     */
    public void getAllGarbageAndClean() {
        // A fresh cleaner per call. Its controller reports back through the callbacks below, which
        // chain the scan and the clean.
        new AllGarbageCleaner().controller.copyDbFile();
    }

    /**
     * Not static, so the field initializer can pass the outer context to the controller.
     */
    private class AllGarbageCleaner implements ScrollListener {
        final GarbageScanController controller = new GarbageScanController(context, this);

        @Override
        public void copyDbFileComplete() {
            // Once the database copy is done, the scan runs quietly with source -1.
            controller.doingTask(-1);
        }

        @Override
        public void scanOver() {
            // When the scan ends, everything checked is cleaned.
            controller.oneKeyCleanAll();
        }

        /**
         * Display callbacks are left empty because this background run shows nothing.
         */
        @Override
        public void showTotalMemory(long totalMemory) {
        }

        @Override
        public void countRunningMemory(long usedMemory) {
        }

        @Override
        public void showTotalStorage(long totalStorage) {
        }

        @Override
        public void countUseStorage(long usedStorage) {
        }

        @Override
        public void cleanOver() {
        }

        @Override
        public void interuptClean(Long freeSize) {
        }
    }
}

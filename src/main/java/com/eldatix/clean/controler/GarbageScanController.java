/*
 * Scans for garbage with five background tasks: a database-driven per-app file scan, APK files,
 * running processes, system garbage and app caches. Each task sets its own done flag and calls
 * checkAllScanDone, which merges the results into allGarbageList once all five are done and then
 * calls listener.scanOver. The database task fans out into four level scans, and dealGarbageList
 * joins them, groups the results per app and then marks the database task done. oneKeyCleanAll
 * later walks allGarbageList on a background thread, deletes files or kills processes as each
 * item's type and check state select, and may report what was cleaned. Scanning needs the
 * two-argument constructor, which alone sets listener and queryFileUtil.
 */
package com.eldatix.clean.controler;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.eldatix.clean.activity.CleanAppApplication;
import com.eldatix.clean.activity.FragmentViewPagerMainActivity;
import com.eldatix.clean.entity.AppInfoClean;
import com.eldatix.clean.entity.FilePathInfoClean;
import com.eldatix.clean.entity.GarbageType;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.entity.ReportInfo;
import com.eldatix.clean.entity.SecondlevelGarbageInfo;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.CacheClearHelper;
import com.eldatix.clean.util.FileUtils;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NetworkUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.clean.util.SdUtils;
import com.eldatix.clean.util.SimpleCryp;
import com.eldatix.clean.util.TextUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.clean.util.TimeUtil;
import com.eldatix.up.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.DbManager;

public class GarbageScanController {

    public Context context;
    /**
     * checkAllScanDone only appends to this list and scanGarbage does not clear it, so a later
     * scan adds its groups after any still held.
     */
    public List<OnelevelGarbageInfo> allGarbageList = new ArrayList<>();
    /**
     * Database app rows that map a package name to an app name. They come from the versioned
     * database, or from clean_db.db when that one has none.
     */
    private List<AppInfoClean> appInfo;
    /**
     * Rebuilt by dealGarbageList with cache groups first, then ad groups, then remain-data groups.
     * checkAllScanDone may also insert a system cache group at its head.
     */
    List<OnelevelGarbageInfo> appInfoList;
    List<OnelevelGarbageInfo> apkInfoList;
    List<OnelevelGarbageInfo> runningList;
    List<OnelevelGarbageInfo> systemList;
    /**
     * Receives scanOver, cleanOver, interuptClean and copyDbFileComplete. It stays null with the
     * one-argument constructor.
     */
    ScrollListener listener;
    private QueryFileUtil queryFileUtil;
    List<SecondlevelGarbageInfo> cacheList;
    /**
     * Path rules read from the database and decoded in place. All four level tasks then read this
     * same list.
     */
    private List<FilePathInfoClean> filepathInfo;
    /**
     * Db扫描是否完成
     */
    static boolean scanDbDone;
    /**
     * Apk扫描是否完成
     */
    static boolean apkScanDone;
    /**
     * 运行中的垃圾扫描是否完成
     */
    static boolean runningScanDone;
    /**
     * System扫描是否完成
     */
    static boolean systemScanDone;
    /**
     * 系统缓存扫描是否完成
     */
    static boolean cacheScanDone;
    /**
     * 各级的扫描结果
     */
    private List<SecondlevelGarbageInfo> scanResults;
    /**
     * One flag per doLevelScan task. dealGarbageList acts only once all four are true, and then
     * resets them.
     */
    private boolean level0Done = false;
    private boolean level1Done = false;
    private boolean level2Done = false;
    private boolean level3Done = false;


    /**
     * The current list is cleared before the field is replaced. If the caller passes the same list
     * object, it ends up empty, and a null field throws NullPointerException.
     */
    public void setAllGarbageList(List<OnelevelGarbageInfo> allGarbageList) {
        this.allGarbageList.clear();
        this.allGarbageList = allGarbageList;
    }

    /**
     * Leaves listener and queryFileUtil null, so scanGarbage and copyDbFile need the other
     * constructor.
     */
    public GarbageScanController(Context context) {
        this.context = context;
    }

    public GarbageScanController(Context context, ScrollListener listener) {
        this.listener = listener;
        queryFileUtil = new QueryFileUtil(context);
        this.context = context;
    }

    /**
     * Sets allGarbageList to null as well. After this, oneKeyCleanAll skips its work.
     */
    private void clearReferences() {
        appInfo = null;
        appInfoList = null;
        apkInfoList = null;
        runningList = null;
        systemList = null;
        filepathInfo = null;
        allGarbageList = null;
        cacheList = null;
        scanResults = null;
    }


    public void doingTask(int garbageType) {
        Logger.e(Logger.TAG, "qiujian", "--doingTask--->");
        scanGarbage(garbageType);
    }

    /**
     * Runs on the caller's thread. The listener is told only when the copy succeeds, and a failed
     * copy produces no callback.
     */
    public void copyDbFile() {
        boolean result = FileUtils.copyDatabase(context, System.currentTimeMillis());

        if (result) {
            listener.copyDbFileComplete();
        }
    }

    /**
     * 扫描所有的垃圾
     */
    public void scanGarbage(final int garbageType) {
        // These five flags are static, so they are shared by every instance of this controller.
        scanDbDone = false;
        apkScanDone = false;
        runningScanDone = false;
        systemScanDone = false;
        cacheScanDone = false;

        level0Done = false;
        level1Done = false;
        level2Done = false;
        level3Done = false;

        Logger.e(Logger.TAG, "qiujian", "--scanGarbage--->");
        // A new list for each scan. The four level tasks append to it from separate threads, so
        // its adds are synchronized.
        scanResults = Collections.synchronizedList(new ArrayList<SecondlevelGarbageInfo>());
        //DB扫描
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // Every path through this task ends with scanDbDone set to true: directly here, or
                // later through dealGarbageList after the four level tasks.
                try {
                    DbManager.DaoConfig daoConfig;
                    // Picks the database file from the isdbversion preference. A value of 3 gives
                    // clean_db_3.db, and the default 1 gives clean_db.db.
                    if (PrefsCleanUtil.getInstance().getInt("isdbversion", 1) != 1){
                        daoConfig = new DbManager.DaoConfig()
                                .setDbName("clean_db_" + PrefsCleanUtil.getInstance().getInt("isdbversion", 1) + ".db")
                                .setDbVersion(1);
                    }else {
                        daoConfig = new DbManager.DaoConfig()
                                .setDbName("clean_db.db")
                                .setDbVersion(1);
                    }
                    DbManager db = org.xutils.x.getDb(daoConfig);
                    filepathInfo = db.selector(FilePathInfoClean.class).findAll();
                    // With no path rules the database task ends at once with no app results.
                    if (filepathInfo != null && filepathInfo.size() > 0) {
                        appInfo = db.findAll(AppInfoClean.class);
                        // When the selected database has no app rows, they are read from
                        // clean_db.db instead.
                        if (appInfo == null || appInfo.size() == 0) {
                            DbManager.DaoConfig assetsDb = new DbManager.DaoConfig()
                                    .setDbName("clean_db.db")
                                    .setDbVersion(1);
                            DbManager db_assets = org.xutils.x.getDb(assetsDb);
                            appInfo = db_assets.findAll(AppInfoClean.class);
                        }
                        if (appInfo != null && appInfo.size() > 0) {
                            // Rules that decode to an empty string are removed. For [a, b, c] with
                            // b failing at i = 1, removal gives [a, c], and i-- brings i back to 1
                            // on the next pass, so c is still checked.
                            for (int i = 0; i < filepathInfo.size(); i++) {
                                String decodeStr = SimpleCryp.base64Decrypt("YOUR_DB_ENCODE_KEY", filepathInfo.get(i).getFilePath());
                                if (!TextUtils.isEmpty(decodeStr)) {
                                    filepathInfo.get(i).setFilePath(decodeStr);
                                } else {
                                    filepathInfo.remove(i);
                                    i--;
                                }
                            }
                            if (filepathInfo.size() > 0) {
                                // The four tasks scan levels 0 to 3 of the same rule list with the
                                // same other arguments. Whichever finishes last does the grouping
                                // inside dealGarbageList.
                                ThreadTaskUtil.executeNormalTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<SecondlevelGarbageInfo> results = queryFileUtil.doLevelScan(filepathInfo, 0, 1000, 3, garbageType);
                                        if (results != null && results.size() > 0) {
                                            scanResults.addAll(results);
                                        }
                                        level0Done = true;
                                        dealGarbageList();
                                    }
                                });
                                ThreadTaskUtil.executeNormalTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<SecondlevelGarbageInfo> results = queryFileUtil.doLevelScan(filepathInfo, 1, 1000, 3, garbageType);
                                        if (results != null && results.size() > 0) {
                                            scanResults.addAll(results);
                                        }
                                        level1Done = true;
                                        dealGarbageList();
                                    }
                                });
                                ThreadTaskUtil.executeNormalTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<SecondlevelGarbageInfo> results = queryFileUtil.doLevelScan(filepathInfo, 2, 1000, 3, garbageType);
                                        if (results != null && results.size() > 0) {
                                            scanResults.addAll(results);
                                        }
                                        level2Done = true;
                                        dealGarbageList();
                                    }
                                });
                                ThreadTaskUtil.executeNormalTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<SecondlevelGarbageInfo> results = queryFileUtil.doLevelScan(filepathInfo, 3, 1000, 3, garbageType);
                                        if (results != null && results.size() > 0) {
                                            scanResults.addAll(results);
                                        }
                                        level3Done = true;
                                        dealGarbageList();
                                    }
                                });
                            } else {
                                // On this path and the two below, dealGarbageList is not called,
                                // so appInfoList is not rebuilt.
                                scanDbDone = true;
                                checkAllScanDone();
                            }
                        } else {
                            scanDbDone = true;
                            checkAllScanDone();
                        }
                    } else {
                        scanDbDone = true;
                        checkAllScanDone();
                    }
                } catch (Exception e) {
                    Logger.i(Logger.TAG, "zuoyuan", "GarbageScanController---run  " + e.toString());
                    // A database that fails to open or read counts as done with no results.
                    scanDbDone = true;
                    checkAllScanDone();
                }
            }
        });
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            public void run() {
                // The four scans below run at the same time as the database task. Each assigns its
                // own list field before setting its flag, so checkAllScanDone reads only finished
                // lists.
                apkInfoList = queryFileUtil.queryApkFile(garbageType);
                apkScanDone = true;
                checkAllScanDone();
            }
        });
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            public void run() {
                runningList = queryFileUtil.getRunningGarbage(0, true);
                runningScanDone = true;
                checkAllScanDone();
            }
        });

        ThreadTaskUtil.executeNormalTask(new Runnable() {
            public void run() {
                systemList = queryFileUtil.getSystemGarbage(garbageType);
                systemScanDone = true;
                checkAllScanDone();
            }
        });

        ThreadTaskUtil.executeNormalTask(new Runnable() {
            public void run() {
                cacheList = queryFileUtil.getAppCache(garbageType);
                cacheScanDone = true;
                checkAllScanDone();
            }
        });

    }

    /**
     * Acts only once all five flags are true, and clears scanDbDone so the tasks that call it
     * together merge once. Merge order: app entries (the system cache group first), then APKs,
     * then running processes, then system garbage. Empty or null lists are skipped.
     */
    private synchronized void checkAllScanDone() {
        // Synchronized, so the five tasks enter one at a time. Only the call that sees every flag
        // true does the merge.
        Logger.i(Logger.TAG, "zuoyuan", "GarbageScanController---dealList  " + cacheScanDone + scanDbDone + apkScanDone + runningScanDone + systemScanDone);
        if (cacheScanDone && scanDbDone && apkScanDone && runningScanDone && systemScanDone) {
            scanDbDone = false;
            // The system cache group is nested in this check, so cache results appear only when
            // the database scan produced at least one app group.
            if (!TextUtil.isEmpty(appInfoList)) {
                if (cacheList != null && cacheList.size() > 0) {
                    OnelevelGarbageInfo sysCacheInfo = new OnelevelGarbageInfo();
                    sysCacheInfo.setSubGarbages(cacheList);
                    long selectorSize = 0;
                    long totalSize = 0;
                    // Null items are skipped when summing and adding sub items, but they stay in
                    // the list given to setSubGarbages. For sizes 10 and 30 the total is 40.
                    for (SecondlevelGarbageInfo item : cacheList) {
                        if (item != null) {
                            totalSize += item.getGarbageSize();
                            if (item.isChecked()) {
                                selectorSize += item.getGarbageSize();
                            }
                            sysCacheInfo.addSubItem(item);
                        }
                    }
                    sysCacheInfo.setTotalSize(totalSize);
                    sysCacheInfo.setAppGarbageName("系统缓存");
                    sysCacheInfo.setGarbagetype(GarbageType.TYPE_CACHE);
                    // The group is marked all checked whatever its items' check states are.
                    sysCacheInfo.setAllchecked(true);
                    // Index 0 puts the system cache group ahead of every app group.
                    appInfoList.add(0, sysCacheInfo);
                }
                this.allGarbageList.addAll(appInfoList);
            }
            if (!TextUtil.isEmpty(apkInfoList)) {
                allGarbageList.addAll(apkInfoList);
            }
            if (!TextUtil.isEmpty(runningList)) {
                allGarbageList.addAll(runningList);
            }
            if (!TextUtil.isEmpty(systemList)) {
                allGarbageList.addAll(systemList);
            }
            // scanOver runs on whichever background thread finished last, not on the thread that
            // called scanGarbage.
            listener.scanOver();
        }
    }

    public void clearGarbageList() {
        this.allGarbageList.clear();
    }

    /**
     * 一键清理所有的垃圾
     */
    public void oneKeyCleanAll() {
        // The task reads allGarbageList as it stands when it runs. If the field is null, it does
        // nothing and sends no callback.
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            public void run() {
                System.gc();
                if (allGarbageList != null) {
                    long cleansize = 0;
                    for (int i = 0; i < allGarbageList.size(); i++) {
                        // Checked before each item. On interrupt the listener gets the size
                        // cleaned so far, cleanOver is skipped, and reportCleanResult still runs.
                        if (FragmentViewPagerMainActivity.cleanInterrupted) {
                            listener.interuptClean(cleansize);
                            break;
                        }
                        OnelevelGarbageInfo item = allGarbageList.get(i);
                        switch (item.getGarbagetype()) {
                            case TYPE_CACHE:
                            case TYPE_REMAIN_DATA:
                                // Groups whose first sub item has a package name are cleared
                                // through CacheClearHelper, only when all checked and without
                                // adding to cleansize. Groups without one fall through to the
                                // directory cleaning below.
                                if (item.getSubGarbages() != null && item.getSubGarbages().size() > 0 && !TextUtils.isEmpty(item.getSubGarbages().get(0).getPackageName())) {
                                    if (item.isAllchecked()) {
                                        CacheClearHelper.clearCache();
                                    }
                                    break;
                                }
                                // 没有包名时按文件目录清理
                            case TYPE_AD:
                                // A sub item's size is counted before its directory is cleaned, so
                                // it is included even if cleanDirectory throws, and that exception
                                // is ignored. This break leaves only the inner loop; the outer
                                // check then stops at the next item.
                                for (int j = 0; j < item.getSubGarbages().size(); j++) {
                                    SecondlevelGarbageInfo subGarbage = item.getSubGarbages().get(j);
                                    if (subGarbage.isChecked()) {
                                        if (FragmentViewPagerMainActivity.cleanInterrupted) {
                                            break;
                                        }
                                        cleansize += subGarbage.getGarbageSize();
                                        try {
                                            FileUtils.cleanDirectory(new File(subGarbage.getFilecatalog()));
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                break;
                            // The group's size is counted and its file deleted. If the file still
                            // exists on a path containing sdcard1, a second delete goes through
                            // the URI stored under clean_sd_uri, when one is set.
                            case TYPE_APK:

                                if (item.isAllchecked()) {
                                    cleansize += item.getTotalSize();
                                    File file=new File(item.getGarbageCatalog());
                                    file.delete();
                                    if (file!=null&&file.exists()&&file.getPath().contains("sdcard1")){
                                        String sdPath=PrefsCleanUtil.getInstance().getString("clean_sd_uri");
                                        if (!TextUtils.isEmpty(sdPath)){
                                            SdUtils.deleteFiles(file, Uri.parse(sdPath), CleanAppApplication.getInstance());
                                        }
                                    }


                                }
                                break;
                            case TYPE_MEMORY:
                                if (item.isAllchecked()) {
                                    cleansize += item.getTotalSize();
                                    // Stops the process given by the group's package name and pid.
                                    AppUtil.killProcess(item.getAppPackageName(), item.getPid());
                                }
                                break;
                            case TYPE_OTHER:
                                if (item.isAllchecked()) {
                                    cleansize += item.getTotalSize();
                                    // cleanSystemOtherGarbage starts its own task, so cleanOver
                                    // below can fire before these deletions finish.
                                    cleanSystemOtherGarbage();
                                }
                                break;
                        }
                    }
                    if (!FragmentViewPagerMainActivity.cleanInterrupted) {
                        listener.cleanOver();
                    }
                    reportCleanResult();
                }
            }
        });
    }

    /**
     * 清理系统缓存--其他垃圾
     */
    public void cleanSystemOtherGarbage() {
        try {
            ThreadTaskUtil.executeNormalTask(new Runnable() {
                @Override
                @SuppressLint("NewApi")
                public void run() {
                    // Queries the external MediaStore files table for entries whose path contains
                    // cache or .thumbnails, using SQL like with % wildcards, plus the _data == 0
                    // term. Each match's media row is deleted before its file.
                    final Uri sDatabaseUri = MediaStore.Files.getContentUri("external");
                    ContentResolver mContentResolver = CleanAppApplication.getInstance().getContentResolver();
                    String mSelection = "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ";
                    Cursor mCursor = mContentResolver.query(sDatabaseUri, new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                            mSelection, null, null);

                    // A null or empty cursor skips the loop. The try around executeNormalTask
                    // covers only the scheduling, not this run body.
                    if (mCursor != null && mCursor.moveToFirst()) {
                        do {
                            String filePath = mCursor.getString(0);
                            File file = new File(filePath);
                            // 删除媒体库中的记录
                            mContentResolver.delete(sDatabaseUri,
                                    MediaStore.Files.FileColumns.DATA + "=?",
                                    new String[]{filePath});
                            // 删除文件
                            if (file.isDirectory()) {
                                try {
                                    FileUtils.cleanDirectory(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                file.delete();
                                if (file != null && file.exists() && file.getPath().contains("sdcard1")) {
                                    String sdPath = PrefsCleanUtil.getInstance().getString("clean_sd_uri");
                                    if (!TextUtils.isEmpty(sdPath)) {
                                        SdUtils.deleteFiles(file, Uri.parse(sdPath), CleanAppApplication.getInstance());
                                    }
                                }

                            }
                        } while (mCursor.moveToNext());
                    }
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 上报垃圾清理结果
     */
    private void reportCleanResult() {
        // Needs a network connection and TimeUtil.getShowTimeLimitHour to allow the key
        // report_garbage_clean_result with 24.
        if (NetworkUtil.hasNetWork() && TimeUtil.getShowTimeLimitHour("report_garbage_clean_result", 24)) {
            List<ReportInfo> reportInfos = new ArrayList<>();
            for (OnelevelGarbageInfo oneLevelGarbage : allGarbageList) {
                // Memory groups and unchecked groups are never reported. Report types are cache 1,
                // ad 2, APK 3, other 4 and remain data 5.
                if (!oneLevelGarbage.getGarbagetype().equals(GarbageType.TYPE_MEMORY)) {
                    if (oneLevelGarbage.isAllchecked()) {
                        ReportInfo reportInfo = new ReportInfo();
                        if (oneLevelGarbage.getGarbagetype().equals(GarbageType.TYPE_CACHE)) {
                            reportInfo.setLitterType(1);
                        } else if (oneLevelGarbage.getGarbagetype().equals(GarbageType.TYPE_AD)) {
                            reportInfo.setLitterType(2);
                        } else if (oneLevelGarbage.getGarbagetype().equals(GarbageType.TYPE_APK)) {
                            // APK groups without a package name are skipped.
                            if (TextUtils.isEmpty(oneLevelGarbage.getAppPackageName())) {
                                continue;
                            }
                            reportInfo.setLitterType(3);
                        } else if (oneLevelGarbage.getGarbagetype().equals(GarbageType.TYPE_OTHER)) {
                            reportInfo.setLitterType(4);
                        } else if (oneLevelGarbage.getGarbagetype().equals(GarbageType.TYPE_REMAIN_DATA)) {
                            reportInfo.setLitterType(5);
                        }
                        reportInfo.setVerCode(CleanAppApplication.versionCode + "");
                        reportInfo.setVerName(CleanAppApplication.versionName + "");
                        reportInfo.setLitterName(oneLevelGarbage.getGarbagetype().toString());
                        reportInfo.setType(2);
                        // Reported in whole kilobytes by integer division, so 5000 bytes becomes
                        // 4.
                        reportInfo.setLitterSize(oneLevelGarbage.getTotalSize() / 1024);
                        if (oneLevelGarbage.getAppGarbageName() != null) {
                            reportInfo.setApkName(oneLevelGarbage.getAppGarbageName());
                        } else {
                            reportInfo.setApkName("");
                        }
                        if (oneLevelGarbage.getAppPackageName() != null) {
                            reportInfo.setPackName(oneLevelGarbage.getAppPackageName());
                        } else {
                            reportInfo.setPackName("");
                        }
                        reportInfos.add(reportInfo);
                    }
                }
            }
            // Sent even when no group qualified, as an empty list.
            HttpClientController.reportGarbage(reportInfos);
        }
    }

    /**
     * Called by each of the four level tasks. The reset here means only the call that sees all
     * four done does the grouping.
     */
    public synchronized void dealGarbageList() {
        if (level0Done && level1Done && level2Done && level3Done) {
            level0Done = false;
            level1Done = false;
            level2Done = false;
            level3Done = false;
            appInfoList = new ArrayList<OnelevelGarbageInfo>();
            List<OnelevelGarbageInfo> appAdList = new ArrayList<OnelevelGarbageInfo>();
            List<OnelevelGarbageInfo> remainList = new ArrayList<OnelevelGarbageInfo>();
            // With no app rows or no scan results, the database task ends with the empty
            // appInfoList built above, so checkAllScanDone adds no app groups.
            if (appInfo == null || scanResults == null || scanResults.size() == 0 || appInfo.size() == 0) {
                scanDbDone = true;
                checkAllScanDone();
                return;
            }
            // For each app row, every result with the same package name is added to one group and
            // its size summed. The group's sGarbageType comes from the last matching result.
            for (int i = 0; i < appInfo.size(); i++) {
                OnelevelGarbageInfo appgarbages = new OnelevelGarbageInfo();
                for (int j = 0; j < scanResults.size(); j++) {
                    if (appInfo.get(i).getPackageName().equals(scanResults.get(j).getPackageName())) {
                        scanResults.get(j).setAppGarbageName(appInfo.get(i).getAppName());
                        appgarbages.setAllchecked(true);
                        appgarbages.addSecondGabage(scanResults.get(j));
                        long totalSize = appgarbages.getTotalSize();
                        appgarbages.setTotalSize(totalSize + scanResults.get(j).getGarbageSize());
                        appgarbages.setAppPackageName(appInfo.get(i).getPackageName());
                        appgarbages.setsGarbageType(scanResults.get(j).getGarbagetype());
                    }
                }
                // Only groups with a size above zero are kept. The package unknow becomes the
                // shared ad group, an app that is not installed becomes remain data, and an
                // installed app becomes a cache or ad group by its sGarbageType.
                if (appgarbages.getTotalSize() > 0) {
                    if ("unknow".equals(appInfo.get(i).getPackageName())) {
                        appgarbages.setGarbagetype(GarbageType.TYPE_AD);
                        appgarbages.setAppGarbageName("其他广告垃圾");
                        appAdList.add(appgarbages);
                    } else {
                        if (!AppUtil.isAppInstalled(context, appInfo.get(i).getPackageName())) {
                            appgarbages.setAppGarbageName(appInfo.get(i).getAppName());
                            appgarbages.setGarbagetype(GarbageType.TYPE_REMAIN_DATA);
                            remainList.add(appgarbages);
                        } else {
                            if (appgarbages.getsGarbageType().equals(GarbageType.TYPE_CACHE.getStringValue())) {
                                appgarbages.setGarbagetype(GarbageType.TYPE_CACHE);
                                appgarbages.setAppGarbageName(appInfo.get(i).getAppName());
                                appInfoList.add(appgarbages);
                            } else {
                                appgarbages.setGarbagetype(GarbageType.TYPE_AD);
                                // Ad groups of installed apps are named with the app name followed
                                // by the clean_ad_name string.
                                appgarbages.setAppGarbageName(appInfo.get(i).getAppName() + context.getString(R.string.clean_ad_name));
                                appAdList.add(appgarbages);
                            }
                        }
                    }
                }
            }
            // Cache groups stay first, followed by ad groups and then remain-data groups. Setting
            // scanDbDone afterwards lets checkAllScanDone see the finished list.
            appInfoList.addAll(appAdList);
            appInfoList.addAll(remainList);
            scanDbDone = true;
            checkAllScanDone();
        }
    }

}

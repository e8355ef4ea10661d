/*
 * Collects static device and app helpers: storage and memory sizes with human-readable formatting,
 * installed-package checks and the user-app list, process killing, device id lookup, reading the
 * link list and switches stored by HttpClientController, and notification and running-service
 * checks. Most helpers use the application context from UIUtils; those taking a Context use the
 * one given.
 */
package com.eldatix.clean.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.eldatix.clean.entity.ApkInfo;
import com.eldatix.clean.entity.UrlAdInfo;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.toutiao.wxapi.NotifyCleanService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtil {

    /**
     * Units for successive powers of 1024; sizes beyond the last are shown in TB.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    /**
     * Time of the last accepted click, shared by all callers.
     */
    private static long lastClickTime;

    public static boolean haveSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True when this click may go on: 500 ms or more after the last one that went on.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime: accepted at 0, a click at 300 gives false and
        // one at 600 gives true.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    private static int unitOf(long size) {
        int unit = 0;
        // 1024L << (10 * unit) is 1024 to the power unit + 1, the next unit's threshold; for
        // example 5000000 passes 1024 and 1048576 but not 1073741824, giving MB.
        while (unit < UNITS.length - 1 && size >= 1024L << (10 * unit)) {
            unit++;
        }
        return unit;
    }

    /**
     * For example 1536 gives "1.50KB", or "2KB" when round.
     */
    public static String formetFileSize(long size, boolean round) {
        int unit = unitOf(size);
        double value = size / Math.pow(1024, unit);
        // Bytes never get decimals; for example 500 gives "500B".
        return String.format(Locale.US, round || unit == 0 ? "%.0f%s" : "%.2f%s", value, UNITS[unit]);
    }

    /**
     * Three significant digits, for example "1.23MB", "12.3MB", "123MB".
     */
    public static String formetSizeThreeNumber(long size) {
        int unit = unitOf(size);
        double value = size / Math.pow(1024, unit);
        // For example 5000000 bytes gives 4.77MB, 20 MB gives 20.0MB and 150 MB gives 150MB.
        String pattern = unit == 0 || value >= 100 ? "%.0f%s" : value >= 10 ? "%.1f%s" : "%.2f%s";
        return String.format(Locale.US, pattern, value, UNITS[unit]);
    }

    public static boolean externalMemoryAvailable() {
        return haveSDCard();
    }

    public static long getTotalExternalMemorySize() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    public static long getAvailableExternalMemorySize() {
        // getUsableSpace counts only space this app may write, which can be less than the free
        // space.
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    public static long getTotalInternalMemorySize() {
        // Internal figures come from the file system holding the app's files folder.
        return UIUtils.getContext().getFilesDir().getTotalSpace();
    }

    public static long getAvailableInternalMemorySize() {
        return UIUtils.getContext().getFilesDir().getUsableSpace();
    }

    public static boolean isSystemApK(String packageName) {
        try {
            ApplicationInfo info = UIUtils.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            // FLAG_SYSTEM marks preinstalled apps; an unknown package returns false below.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The installed apps that are not system apps; the size is the app's package file.
     */
    public static List<ApkInfo> getUserApp(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApkInfo> apps = new ArrayList<ApkInfo>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Skips preinstalled apps, including updated ones, which keep FLAG_SYSTEM.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                ApkInfo app = new ApkInfo();
                app.setAppName(String.valueOf(info.loadLabel(pm)));
                app.setPackName(info.packageName);
                // Size is the base APK file's length, 0 without a source path; data and cache are
                // not counted.
                app.setSize(info.sourceDir == null ? 0 : new File(info.sourceDir).length());
                apps.add(app);
            }
        }
        return apps;
    }

    public static void killProcess(String packageName, int pid) {
        ActivityManager am = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // killBackgroundProcesses affects only background processes and needs
        // KILL_BACKGROUND_PROCESSES; the own pid is skipped so the app does not kill itself.
        am.killBackgroundProcesses(packageName);
        if (pid != android.os.Process.myPid()) {
            android.os.Process.killProcess(pid);
        }
    }

    /**
     * The percent of memory in use.
     */
    public static int getMemoryPer() {
        ActivityManager am = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Long arithmetic before the cast: 4000 MB total with 1000 MB free gives 3000 * 100 / 4000
        // = 75; an unknown total gives 0.
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    public static void saveMemoryPer() {
        // Stored under clean_memory_record as a whole percent.
        PrefsCleanUtil.getInstance().putInt("clean_memory_record", getMemoryPer());
    }

    /**
     * The device id, or the Android id where the device id may not be read.
     */
    @SuppressWarnings("deprecation")
    public static String newGetIMEI() {
        Context context = UIUtils.getContext();
        String id = null;
        try {
            // getDeviceId can throw without the phone-state permission or return null; both cases
            // fall back to the Android id.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            Logger.i(Logger.TAG, "engine", "AppUtil---newGetIMEI  " + e.toString());
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static UrlAdInfo.ApkListBean getUrl(String classCode) {
        List<UrlAdInfo.ApkListBean> list = getUrlList(classCode);
        // First match, or null when the class code has none.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The links of the stored link list (HttpClientController.getUrlFromNet) with this class code.
     */
    public static List<UrlAdInfo.ApkListBean> getUrlList(String classCode) {
        List<UrlAdInfo.ApkListBean> list = new ArrayList<UrlAdInfo.ApkListBean>();
        // A null object or a null list gives an empty result.
        UrlAdInfo urlAdInfo = PrefsCleanUtil.getInstance().getObject("clean_url_ad_list", UrlAdInfo.class);
        if (urlAdInfo != null && urlAdInfo.getApkList() != null) {
            for (UrlAdInfo.ApkListBean bean : urlAdInfo.getApkList()) {
                // classCode.equals tolerates null bean codes; a null classCode argument throws.
                if (classCode.equals(bean.getClassCode())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    public static void getPushData() {
        // Stores the get_push_data_switch boolean if the server sends it.
        HttpClientController.getSwitches("Push/GetPushData", "get_push_data_switch");
    }

    public static boolean isNotifyPermissionEnabled() {
        Context context = UIUtils.getContext();
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // Checks the secure setting listing enabled notification listeners for this app's
        // NotifyCleanService component.
        return listeners != null && listeners.contains(new ComponentName(context, NotifyCleanService.class).flattenToString());
    }

    public static boolean getNotificationAppOps(Context context) {
        // Before Android N, areNotificationsEnabled is not available, so notifications are assumed
        // on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    public static boolean isRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android O getRunningServices returns only this app's own services, which is enough
        // for these checks.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

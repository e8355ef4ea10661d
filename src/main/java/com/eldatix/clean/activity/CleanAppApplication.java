/*
 * Sets up the application process. On creation it installs a crash handler that writes throttled
 * crash reports to external storage and initialises preferences. It runs the remaining startup
 * work only in the main process, and registers Umeng push in every process. A custom push message
 * goes from the Umeng handler through a main-thread post and a delayed message (what 99) to
 * pushHandler, which reads type and receiveLimit from its JSON payload and shows one of the push
 * dialogs. Static fields hold the application, system services, metrics, version details and
 * installed-app list, so other code can reach them through the static getters once onCreate has
 * set currentApp.
 */
package com.eldatix.clean.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.agg.next.AggHomeApplication;
import com.bumptech.glide.Glide;
import com.eldatix.clean.analytics.PushBannerDialog;
import com.eldatix.clean.analytics.PushFullScreenDialog;
import com.eldatix.clean.analytics.PushNoticeDialog;
import com.eldatix.clean.analytics.PushPopupDialog;
import com.eldatix.clean.entity.ApkInfo;
import com.eldatix.clean.model.AppManagerModel;
import com.eldatix.clean.service.InitializeService;
import com.eldatix.clean.util.AppConfig;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Cockroach;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.silence.queen.QueenManager;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

public class CleanAppApplication extends MultiDexApplication {

    /**
     * Set first in onCreate; getInstance, getPm, getAm, getMetrics, loadPackageInfo and
     * getInstalledAppList all dereference it, so none of them may run before onCreate.
     */
    private static Application currentApp;
    /**
     * Only cleared here, in onTrimMemory when the UI is hidden, together with isMemoryTrimmed
     * being set.
     */
    public static boolean isInForeground = false;
    public static boolean isMemoryTrimmed = false;
    public static PackageManager packageManager;
    public static ActivityManager activityManager;
    public static DisplayMetrics displayMetrics;
    public static List<ApkInfo> installedAppList;
    public static int versionCode;
    public static String versionName;
    public static String versionPackageName;
    PushNoticeDialog noticeDialog;
    PushBannerDialog bannerDialog;
    PushPopupDialog popupDialog;
    PushFullScreenDialog fullScreenDialog;
    private PushAgent pushAgent;

    /**
     * Built with the no-argument Handler constructor while the application object is being
     * created, so it posts to the main looper; it receives what 99 messages that initPushHandler
     * sends with a delay.
     */
    Handler pushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99:
                    if (msg.obj != null) {
                        UMessage umMsg = (UMessage) msg.obj;
                        int type = 0;
                        int receiveLimit = 0;
                        try {
                            // If the payload is not valid JSON or lacks either key, the exception
                            // is printed and type and receiveLimit stay 0.
                            JSONObject obj = new JSONObject(umMsg.custom);
                            type = obj.getInt("type");
                            receiveLimit = obj.getInt("receiveLimit");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A message goes on when receiveLimit is anything but 1, when the device
                        // is below Lollipop, or when AppUtil.isSystemApK reports true for this
                        // package. For example, receiveLimit 1 on API 23 for a non-system package
                        // is dropped. With a failed parse (both 0) the test passes, so open notice
                        // and popup dialogs still close even though type 0 shows nothing.
                        if (receiveLimit == 0 || receiveLimit != 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || AppUtil.isSystemApK(currentApp.getPackageName())) {
                            // Only the notice and popup dialogs are closed and reported to UTrack
                            // as dismissed before a new dialog is shown; the banner and
                            // full-screen references are just overwritten.
                            if (noticeDialog != null) {
                                noticeDialog.close();
                                UTrack.getInstance(CleanAppApplication.getInstance()).trackMsgDismissed(noticeDialog.getUmMsg());
                            }
                            if (popupDialog != null) {
                                popupDialog.close();
                                UTrack.getInstance(CleanAppApplication.getInstance()).trackMsgDismissed(popupDialog.getUmMsg());
                            }

                            // Type 1 gives a notice dialog and type 3 a banner; 7 and 8 are
                            // checked in a second chain, and since type holds one value at most
                            // one dialog opens per message.
                            if (type == 1) {
                                noticeDialog = new PushNoticeDialog(umMsg);
                                noticeDialog.show();
                            } else if (type == 3) {
                                bannerDialog = new PushBannerDialog(umMsg);
                                bannerDialog.show();
                            }

                            if (type == 7) {

                                fullScreenDialog = new PushFullScreenDialog(CleanAppApplication.getInstance(), umMsg);
                                fullScreenDialog.show();
                            } else if (type == 8) {
                                popupDialog = new PushPopupDialog(umMsg);
                                popupDialog.show();
                            }
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Device fields gathered by saveCrashInfo; the map lives across crashes, so each report
     * overwrites the same keys rather than growing.
     */
    private Map<String, String> crashInfo = new HashMap<String, String>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * The crash handler goes in before anything else so failures during later setup are caught,
     * and preferences are initialised before saveCrashInfo, which reads them, could be needed.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        currentApp = this;
        installCrashHandler();
        PrefsCleanUtil.init(this, getPackageName() + "_preference", Context.MODE_PRIVATE);
        // getProcessName returns null when the running-process list is unavailable or has no entry
        // for this pid, and then all main-process setup is skipped.
        String processName = getProcessName(android.os.Process.myPid());
        if (processName != null) {
            // Only the process named after the package runs config loading, the initialise
            // service, the other libraries and xUtils; secondary processes skip it.
            if (processName.equals(getPackageName())) {
                initApplication(this);
                InitializeService.start(this);
                AggHomeApplication.initApplication(this);
                QueenManager.getInstance(this).init(this);
                QueenManager.getInstance(this).registerBoratcast();

                x.Ext.init(CleanAppApplication.this);
                x.Ext.setDebug(false);
            }
        }
        // Push registration and the message handler are set up in every process, outside the
        // process-name check.
        initUmengPush();
        initPushHandler();
    }

    /**
     * Crashes reported through Cockroach are handled on the main looper, and any Throwable raised
     * while logging, saving or showing the toast is swallowed so the handler itself never throws.
     */
    private void installCrashHandler() {
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.i(Logger.TAG, "zuoyuan", "CleanAppApplication---run  " + throwable.toString());
                            saveCrashInfo(throwable);
                            if (Constants.PRIVATE_LOG_CONTROLER) {
                                Toast.makeText(CleanAppApplication.this, "年轻的测试哟~~~你要的是这个金BUG~~还是这个银BUG~~还是什么鬼BUG呢~~", Toast.LENGTH_LONG).show();
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Scans the running processes for one whose pid matches and returns its name; the first match
     * wins and null means none was found.
     */
    public static String getProcessName(int pid) {
        List<ActivityManager.RunningAppProcessInfo> runningApps = getAm().getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid != pid) {
                continue;
            }
            return proInfo.processName;
        }
        return null;
    }

    public static Application getInstance() {
        return currentApp;
    }

    /**
     * loadPackageInfo runs first so versionName is already set when a crash report needs it.
     */
    private void resetHomeState(final Application context) {
        loadPackageInfo();
        PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
        // AppConfig.initConfig runs on a background thread, so the isHomeTime timestamp below is
        // stored without waiting for the config to finish.
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                AppConfig.initConfig();
            }
        });
        PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
    }


    public void initApplication(Application application) {
        resetHomeState(application);
    }


    /**
     * Each call rebuilds the list through AppManagerModel.saveApkInfoToDB and replaces the cached
     * static, so it does the full work every time.
     */
    public static List<ApkInfo> getInstalledAppList() {
        installedAppList = new AppManagerModel().saveApkInfoToDB(currentApp);
        return installedAppList;
    }

    public void setInstalledAppList(List<ApkInfo> appList) {
        installedAppList = appList;
    }

    /**
     * If the lookup fails the exception is printed and the version fields keep their previous
     * values, which start as 0 and null.
     */
    private static void loadPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPm().getPackageInfo(currentApp.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            versionPackageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUmengPush() {
        // register runs on a background thread through ThreadTaskUtil; both callbacks are empty,
        // so a failed registration is not reported.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(false);
        //注册推送服务
        ThreadTaskUtil.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                pushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
            }
        });
    }

    /**
     * Custom messages are posted to the main thread and then passed to pushHandler as what 99 with
     * the UMessage as obj.
     */
    private void initPushHandler() {
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is queued unless the get_push_data_switch preference has been
                        // set true.
                        if (PrefsCleanUtil.getInstance().getBoolean("get_push_data_switch", false)) {//默认是false
                            final Message pushMessage = new Message();
                            pushMessage.obj = msg;
                            pushMessage.what = 99;
                            // The delay is 1000 ms when IS_LOG_CONTROLER is set and 60,000 ms
                            // otherwise, so a message is shown a minute after arrival in normal
                            // builds.
                            if (Constants.IS_LOG_CONTROLER) {
                                pushHandler.sendMessageDelayed(pushMessage, 1000);
                            } else {//延迟60s
                                pushHandler.sendMessageDelayed(pushMessage, 60 * 1000);
                            }
                        }
                    }
                });
            }
        };
        pushAgent.setMessageHandler(messageHandler);
    }

    /**
     * getPm, getAm and getMetrics fetch their object from currentApp on first use and return the
     * cached static afterwards.
     */
    public static PackageManager getPm() {
        if (packageManager == null) {
            packageManager = currentApp.getPackageManager();
        }
        return packageManager;
    }

    public static ActivityManager getAm() {
        if (activityManager == null) {
            activityManager = (ActivityManager) currentApp.getSystemService(Application.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    public static DisplayMetrics getMetrics() {
        if (displayMetrics == null) {
            displayMetrics = currentApp.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static String getMobileImei() {
        return AppUtil.newGetIMEI();
    }

    private void saveCrashInfo(Throwable ex) {
        // A report is written when PRIVATE_LOG_CONTROLER is set, when preferences are not ready,
        // or when at least 600,000 ms (10 minutes) have passed since the last stored report. For
        // example, a crash five minutes after the last report is skipped unless the flag is set.
        if (Constants.PRIVATE_LOG_CONTROLER || (PrefsCleanUtil.getInstance() == null || (System.currentTimeMillis() - PrefsCleanUtil.getInstance().getLong("clean_last_record_error_log", 0)) >= 600 * 1000)) {
            if (crashInfo == null) {
                crashInfo = new HashMap<String, String>();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            }
            // Reads every declared static field of Build by reflection; a field whose value is
            // null throws on toString, which is printed and that field skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    crashInfo.put(field.getName(), field.get(null).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, String> entry : crashInfo.entrySet()) {
                sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
            }
            sb.append("verName" + "=" + versionName + "\n");//当前应用版本名称

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            // Each cause in the chain is printed again after the main trace, and all of it is
            // appended after the device fields and verName.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = writer.toString();
            sb.append(result);
            try {
                long timestamp = System.currentTimeMillis();
                String time = dateFormat.format(new Date());
                // The name joins the formatted local time and the millisecond timestamp, for
                // example crash-<time>-<millis>.log.
                String fileName = "crash-" + time + "-" + timestamp + ".log";
                if (AppUtil.haveSDCard()) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Angogo/" + currentApp.getPackageName() + "/crash/";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    try {
                        File[] listFiles = dir.listFiles();
                        // Once the directory holds more than 20 files, the first ten entries in
                        // listFiles order are deleted; that order is not defined, so the oldest
                        // are not necessarily the ones removed. With 21 files, 11 remain before
                        // the new one is written.
                        if (listFiles != null && listFiles.length > 20) {//防止日志过度
                            for (int i = 0; i < listFiles.length; i++) {
                                if (i < 10) {
                                    listFiles[i].delete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.i(Logger.TAG, "zuoyuan", "CleanAppApplication---saveCrashInfo2File  日志过多但删除失败");
                    }
                    FileOutputStream fos = new FileOutputStream(path + fileName);
                    try {
                        fos.write(sb.toString().getBytes());
                    } finally {
                        fos.close();
                    }
                    // The throttle timestamp is stored only after a file has been written; without
                    // an SD card nothing is written and the timestamp stays as it was, so the next
                    // crash is tried again.
                    if (PrefsCleanUtil.getInstance() != null) {
                        PrefsCleanUtil.getInstance().putLong("clean_last_record_error_log", timestamp);
                    }
                }
                return;
            } catch (Exception e) {
                Logger.i(Logger.TAG, "zuoyuan", "CleanAppApplication---saveCrashInfo2File  " + e.toString());
            }
        }
    }

    /**
     * 系统内存管理，某程序内存占用达到一定阀值或低内存管理后，回调方法执行，
     * 在程序中加入回调来对内存管理级别进行细粒度控制。
     * Android系统运行时管理内存kill应用
     *
     * @param level
     */
    @Override
    public void onTrimMemory(int level) {
        Logger.i(Logger.TAG, "zuoyuan", "CleanAppApplication---onTrimMemory  " + level);
        // Only TRIM_MEMORY_UI_HIDDEN is acted on: the flags are updated, Glide's memory cache is
        // cleared and AppUtil.saveMemoryPer is called; any other level is just logged before the
        // super call.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN://界面不可见，等级为20
                isInForeground = false;
                isMemoryTrimmed = true;
                Glide.get(this).clearMemory();
                AppUtil.saveMemoryPer();
                break;
        }
        super.onTrimMemory(level);
    }
}

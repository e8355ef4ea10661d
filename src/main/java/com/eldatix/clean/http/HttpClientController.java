/*
 * Sends requests to the API server, mostly on ThreadTaskUtil's worker pool through Call, which
 * downloads with load, decodes the UTF-8 text and hands it to done, routing any exception to fail.
 * request delivers a Gson-parsed answer to a listener on the main thread, send posts reports and
 * only logs the reply, store and getSwitches save answers in PrefsCleanUtil, and get and
 * getAdSetting block the calling thread instead. Relative paths are appended to AppConfig.apiHost.
 */
package com.eldatix.clean.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eldatix.clean.activity.CleanAppApplication;
import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.entity.CleanWanKaBean;
import com.eldatix.clean.entity.ReportInfo;
import com.eldatix.clean.entity.SelfUrlReportInfo;
import com.eldatix.clean.util.AppConfig;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.clean.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 和服务器的所有请求: 在后台线程执行, 回调在主线程
 */
public class HttpClientController {

    /**
     * Both callbacks run on the main thread; isOnCallback is false for every error that request
     * reports.
     */
    public interface RequestResultListener {
        <T extends BaseResponseData> void onSuccess(T data);

        void onError(Throwable ex, boolean isOnCallback);
    }

    /**
     * Each name is both looked up in the server's data object and used as the preference key its
     * boolean is stored under.
     */
    private static final String[] SWITCH_KEYS = {Constants.CLEAN_FINISHDONE_NEWS_SWITCH, Constants.CLEAN_XFK_SWITCH,
            Constants.CLEAN_MAIN_APPMARKET_SWITCH, "clean_main_ad_switch", "clean_main_marketicon_switch", "clean_main_fun",
            "clean_main_app_uninstall", "clean_nromal_used_top_switch", "clean_scan_in_secend_page"};

    /**
     * One shared Gson instance, both for request bodies and for parsing answers.
     */
    private static final Gson gson = new Gson();

    /**
     * 一次请求: body 不为空时以 JSON POST, 否则 GET; 不是 200 的 HTTP 状态抛出异常
     */
    private abstract static class Call implements Runnable {
        final String url;
        final Object body;

        Call(String url, Object body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public void run() {
            try {
                done(new String(load(url, body), "UTF-8"));
            } catch (Exception e) {
                Logger.i(Logger.TAG, "net", "HttpClientController " + url + " " + e);
                fail(e);
            }
        }

        abstract void done(String json) throws Exception;

        /**
         * No-op by default, so send, store, getSwitches and getCleanFilePathDb only log failures.
         */
        void fail(Exception e) {
        }
    }

    static byte[] load(String url, Object body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for reading; a timeout surfaces as an IOException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (body != null) {
                // setDoOutput switches HttpURLConnection from GET to POST.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(gson.toJson(body).getBytes("UTF-8"));
                out.close();
            }
            // Any other code, even 201 or 204, becomes an IOException naming the code, such as
            // "HTTP 404".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            // Runs on success and on any exception, releasing the connection.
            conn.disconnect();
        }
    }

    /**
     * 在当前 (后台) 线程 GET path, 回答按 type 解析
     */
    public static <T> T get(String path, Class<T> type) throws IOException {
        // Gson gives null for an empty answer body.
        return gson.fromJson(new String(load(AppConfig.apiHost + path, null), "UTF-8"), type);
    }

    private static void onMain(Runnable task) {
        // A fresh Handler on the main looper, so callbacks run there whatever thread called.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Takes alternating keys and values; keys must be Strings, an odd count throws at the last
     * key, and a repeated key keeps its later value. LinkedHashMap keeps the given order in the
     * JSON.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * path 相对于服务器地址; listener 在主线程收到 type 类型的回答或错误
     */
    public static <T extends BaseResponseData> void request(String path, Object body, final Class<T> type,
                                                            final RequestResultListener listener) {
        ThreadTaskUtil.executeNormalTask(new Call(AppConfig.apiHost + path, body) {
            @Override
            void done(String json) {
                // Parsed on the worker, so only the listener call reaches the main thread.
                final T data = gson.fromJson(json, type);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(data);
                    }
                });
            }

            @Override
            void fail(final Exception e) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e, false);
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget POST of body, or GET when it is null; the reply is only logged.
     */
    private static void send(String path, Object body) {
        ThreadTaskUtil.executeNormalTask(new Call(AppConfig.apiHost + path, body) {
            @Override
            void done(String json) {
                Logger.i(Logger.TAG, "net", "HttpClientController " + url + " " + json);
            }
        });
    }

    /**
     * 服务器回答 status 200 时把整个回答存到 key 下 (PrefsCleanUtil.getObject 读取)
     */
    public static void store(String url, final String key) {
        // Takes a full URL, unlike request and send, which prefix apiHost themselves.
        ThreadTaskUtil.executeNormalTask(new Call(url, null) {
            @Override
            void done(String json) {
                // Only status is checked; for example status 500 leaves the previously stored
                // answer untouched.
                if (gson.fromJson(json, BaseResponseData.class).getStatus() == 200) {
                    PrefsCleanUtil.getInstance().putString(key, json);
                }
            }
        });
    }

    /**
     * 回答的 data 里有的开关按各自的 key 存起来
     */
    public static void getSwitches(String path, final String... keys) {
        ThreadTaskUtil.executeNormalTask(new Call(AppConfig.apiHost + path, null) {
            @Override
            void done(String json) {
                JsonObject answer = gson.fromJson(json, JsonObject.class);
                // A missing status or data field throws and is only logged through Call.
                if (answer.get("status").getAsInt() != 200) {
                    return;
                }
                JsonObject data = answer.getAsJsonObject("data");
                for (String key : keys) {
                    // Keys absent from data keep their earlier stored value.
                    if (data.has(key)) {
                        PrefsCleanUtil.getInstance().putBoolean(key, data.get(key).getAsBoolean());
                    }
                }
            }
        });
    }

    public static void getNormalMarketSwitchByOnce(Context context) {
        // Requests all nine SWITCH_KEYS in one call.
        getSwitches("Switch/GetNormalMarketSwitch", SWITCH_KEYS);
    }

    public static void getUrlFromNet() {
        // Read back by AppUtil.getUrlList under the same key.
        store(AppConfig.apiHost + "Url/GetUrlList", "clean_url_ad_list");
    }

    public static void requestApkListByRank(String classCode, int pageSize, int currPage, int type) {
        // Every page and class code shares one key, so the last answer stored wins.
        store(AppConfig.apiHost + "App/GetApkListByRank?classCode=" + classCode + "&pageSize=" + pageSize
                + "&currPage=" + currPage + "&type=" + type, "clean_rank_apk_list");
    }

    public static void getBusinessInfo(String pageKey) {
        // Keyed on pageKey; for example page "7" is stored as clean_business_ad7.
        store(AppConfig.apiHost + "Business/GetBusinessInfo?id=" + pageKey, "clean_business_ad" + pageKey);
    }

    /**
     * 在当前 (后台) 线程取广告位 adsCode 的设置
     */
    public static AdControllerInfo getAdSetting(String adsCode) throws IOException {
        return get("Ad/GetAdSetting?id=" + adsCode, AdControllerInfo.class);
    }

    public static void getWanKaList(String tabID, String adID, RequestResultListener listener) {
        // Passes no body, so this is a GET.
        request("WanKa/GetWanKaList?tabId=" + tabID + "&adId=" + adID, null, CleanWanKaBean.class, listener);
    }

    /**
     * 服务器的清理数据库版本比 isdbversion 新时, 下载到 databases 目录下的 clean_db_版本.db 并记下版本
     */
    public static void getCleanFilePathDb() {
        ThreadTaskUtil.executeNormalTask(new Call(AppConfig.apiHost + "CleanDb/GetVersion", null) {
            @Override
            void done(String json) throws IOException {
                JsonObject answer = gson.fromJson(json, JsonObject.class);
                // Read before the status check, so an answer without version throws and is only
                // logged.
                int version = answer.get("version").getAsInt();
                // The stored version defaults to 1; for example stored 3 and server 4 downloads
                // clean_db_4.db, while server 3 or lower stops here.
                if (answer.get("status").getAsInt() != 200 || version <= PrefsCleanUtil.getInstance().getInt("isdbversion", 1)) {
                    return;
                }
                byte[] db = load(AppConfig.apiHost + "CleanDb/GetFile?version=" + version, null);
                File file = CleanAppApplication.getInstance().getDatabasePath("clean_db_" + version + ".db");
                // Creates the databases folder if it does not exist yet.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(db);
                out.close();
                // Recorded only after the file is written, so a failed download is retried on the
                // next call.
                PrefsCleanUtil.getInstance().putInt("isdbversion", version);
                Logger.i(Logger.TAG, "net", "HttpClientController getCleanFilePathDb new version " + version);
            }
        });
    }

    public static void dayReport() {
        send("Report/DayReport", map("day", TimeUtil.getTimeByDay()));
    }

    public static void reportUserOperate(String type, String page, String event) {
        send("Report/UserOperate", map("type", type, "page", page, "event", event));
    }

    public static void reportUserTimeOperate(long time, String page, String event) {
        send("Report/UserTimeOperate", map("time", time, "page", page, "event", event));
    }

    public static void reportGarbage(List<ReportInfo> reportInfos) {
        // The list itself is the JSON body, sent as an array.
        send("Report/Garbage", reportInfos);
    }

    public static void reportUrlNameAndUrl(SelfUrlReportInfo info, int type) {
        // info is serialized by Gson as a nested object.
        send("Report/UrlNameAndUrl", map("info", info, "type", type));
    }

    public static void sendStatistics(Context context, String iconName, String pageKey, String classCode, int type,
                                      String id, int action) {
        send("Report/Statistics", map("iconName", iconName, "pageKey", pageKey, "classCode", classCode, "type", type,
                "id", id, "action", action));
    }

    public static void adStatisticsReport(long id, String adsCode, String adsId, int resource, int actionType) {
        send("Report/AdStatistics", map("id", id, "adsCode", adsCode, "adsId", adsId, "resource", resource,
                "actionType", actionType));
    }
}

/*
 * Drives single screens of the cleaner app under Robolectric and checks what they show, which
 * activity they start next and which files they delete. Each test builds its screen with start,
 * then waits for background work with the polling helpers, which sleep briefly and drain the main
 * looper up to 250 times before the assertions run. Input comes from files written to emulated
 * external storage, the Media provider's static rows, a local CleanApiServer, stored preferences
 * or intent extras. Events a screen posts on the default EventBus reach this test's onEvent
 * handlers and are recorded in posted in arrival order.
 */
package com.eldatix.clean.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldatix.clean.adhelper.AdHelper;
import com.eldatix.clean.entity.CleanGarbageSizeInfo;
import com.eldatix.clean.entity.CleanWxClearInfo;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.entity.SecondlevelGarbageInfo;
import com.eldatix.clean.fragment.CleanUninstallFragment;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.AppConfig;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.server.CleanApiServer;
import com.eldatix.up.R;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The media store: rows of DATA, TITLE and SIZE for the files the test lists under a URI. */
    public static class Media extends ContentProvider {
        /**
         * Rows handed out by query, one list per media kind; tests fill them before opening a
         * screen, and each row holds path, title and size in that order.
         */
        static List<Object[]> music = new ArrayList<Object[]>(), video = new ArrayList<Object[]>(), images = new ArrayList<Object[]>();
        public boolean onCreate() { return true; }
        /**
         * Picks the list from the URI path: a path containing "audio" gets music, otherwise one
         * containing "video" gets video, and any other path gets images; selection, arguments and
         * sort order are ignored, so every row of the chosen list is returned.
         */
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            String p = uri.getPath();
            MatrixCursor cursor = new MatrixCursor(projection);
            // Maps each requested column to its slot in a row, so projection may ask for these
            // columns in any order or a subset; for example projection {"title", "_size"} on row
            // {path, "a", 1024} yields {"a", 1024}. A column outside these three gives index -1
            // and the row lookup throws an ArrayIndexOutOfBoundsException.
            List<String> columns = Arrays.asList("_data", "title", "_size");
            for (Object[] row : p.contains("audio") ? music : p.contains("video") ? video : images) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }
        /**
         * The provider is read-only: nothing the screens insert, update or delete changes the
         * lists.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Context app;
    /**
     * Filled by the onEvent handlers while this test is registered on the EventBus, in the order
     * the events arrive.
     */
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted so that screens checking the external storage state go on
        // to scan the external storage directory, where write puts the test files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Initialises the xUtils extension with the application for the screen code that relies on
        // it.
        org.xutils.x.Ext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * EventBus finds these public onEvent methods by their parameter type; an entry tick arrives
     * here as the ticked entry object itself.
     */
    public void onEvent(OnelevelGarbageInfo info) { posted.add(info); }

    /**
     * Only the size is recorded, so posted holds a Long at this position, not the size event.
     */
    public void onEvent(CleanGarbageSizeInfo info) { posted.add(info.getGarbageSize()); }

    /**
     * A null intent becomes an explicit one for type; a given intent is pointed at type with
     * setClass, which changes the caller's object. setup() takes the activity through create,
     * start and resume, so its views exist before the test reads them.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent.setClass(app, type)).setup().get();
    }

    /**
     * The short sleep gives worker threads real time to progress; idling the paused main looper
     * then runs whatever they posted back to the UI.
     */
    private static void idle() throws Exception {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the list once its worker has filled it. */
    private static List<String> rows(ListView list) throws Exception {
        // Waits at most 250 rounds of idle, about five seconds plus looper work, for the screen to
        // set an adapter; if none appears, the getCount call below throws a NullPointerException
        // and the test fails.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            idle();
        }
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are compared by each item's toString, which for these screens reads like "name
            // size".
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    private static List<String> rows(Activity activity) throws Exception {
        return rows((ListView) activity.findViewById(R.id.lv_clean_list));
    }

    /**
     * Builds the row's view from the adapter and fires the list's item click with the position
     * doubling as id, as a tap on that row would.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Deletion runs on a worker, so this polls up to 250 idles until the file is gone, and returns
     * it either way for the caller's exists() assertion.
     */
    private static File gone(File file) throws Exception {
        for (int i = 0; i < 250 && file.exists(); i++) {
            idle();
        }
        return file;
    }

    /**
     * Writes size zero bytes under external storage, creating missing folders, so scans see a real
     * file of known length; for example write("two.apk", 2048) later lists as "2.00KB".
     */
    private File write(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next intent the activity started and takes it off the shadow's queue, so a
     * second call sees the one after it, or null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void resultPageShowsKindAndSizeAndFloatOrNotifyBackOpensHome() {
        // A result page opened from a notification for a WeChat clean; 3L << 20 is 3,145,728
        // bytes, which the page shows as "3.00MB".
        Intent intent = new Intent().putExtra("clean_comefrom", "clean_comefrom_notify")
                .putExtra("clean_content", "clean_content_wxClean").putExtra("garbageSize", 3L << 20);
        MemoryCleanedActivity page = start(MemoryCleanedActivity.class, intent);
        assertEquals(app.getString(R.string.clean_wx_clean), text(page, R.id.tv_title));
        assertEquals(app.getString(R.string.clean_cleaned_size, "3.00MB"), text(page, R.id.tv_clean_size));
        // Opened from a notification, back starts the home activity instead of only closing the
        // page.
        page.findViewById(R.id.rl_back).performClick();
        assertEquals(FragmentViewPagerMainActivity.class.getName(), next(page).getComponent().getClassName());

        // Opened from the main page without a size, the page shows the one-key title and the
        // no-garbage text, and back only finishes it without starting another screen.
        page = start(MemoryCleanedActivity.class, new Intent().putExtra("clean_comefrom", "clean_comefrom_main"));
        assertEquals(app.getString(R.string.onekeyclear), text(page, R.id.tv_title));
        assertEquals(app.getString(R.string.clean_finish_no_garb), text(page, R.id.tv_clean_size));
        page.findViewById(R.id.rl_back).performClick();
        assertTrue(page.isFinishing());
        assertNull(next(page));
    }

    @Test
    public void finishPageShowsKeptAdLinksAndRankedAppsAndARowOpensBrowser() throws Exception {
        // The local server answers from the stub data file; its base URL replaces the API host
        // through the clean.api.base property, and initConfig is called after each change of that
        // property so the config picks it up.
        CleanApiServer server = new CleanApiServer(0, new File("stubs/server/data.json"));
        // The old value, defaulting to AppConfig.apiHost, is kept so the finally block can put it
        // back for later tests.
        String base = System.getProperty("clean.api.base", AppConfig.apiHost);
        System.setProperty("clean.api.base", server.getBase());
        AppConfig.initConfig();
        try {
            // Fetches the news links and ranked apps and caches the finish-page ad before the page
            // opens, so the page finds them already loaded.
            HttpClientController.getUrlFromNet();
            HttpClientController.requestApkListByRank("CleanMaster_QLWC", 4, 1, 1);
            AdHelper.getInstance().cacheCleanDoneAd(3, null);
            // These requests finish on other threads; the loop idles up to 250 times until both
            // the ad and the clean_finish_news link list are present.
            for (int i = 0; i < 250 && (AdHelper.getInstance().getCleanDoneAd(3) == null || AppUtil.getUrlList("clean_finish_news").isEmpty()); i++) {
                idle();
            }
            Intent intent = new Intent().putExtra("clean_content", "clean_content_garbageClean").putExtra("garbageSize", 2048L);
            CleanFinishDoneNewsListActivity page = start(CleanFinishDoneNewsListActivity.class, intent);
            // The two news links from the stub data come first, then the two ranked apps; row 3 is
            // the app "Notes".
            assertEquals(Arrays.asList("Phone care tips", "Storage guide", "Calculator", "Notes"), rows(page));
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_clean_ad).getVisibility());
            assertEquals(app.getString(R.string.onekeyclear), text(page, R.id.tv_title));
            // Clicking that row starts the in-app browser with the row's link in the webView
            // extra.
            click((ListView) page.findViewById(R.id.lv_clean_list), 3);
            Intent browser = next(page);
            assertEquals(CleanBrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals("https://www.example.com/apps/notes", browser.getStringExtra("webView"));
        } finally {
            server.stop();
            System.setProperty("clean.api.base", base);
            AppConfig.initConfig();
        }
    }

    @Test
    public void scanResultTickPostsEntryAndCheckedTotal() throws Exception {
        // Two entries: app0 of 100 bytes, ticked together with its one sub-item, and app1 of 200
        // bytes, unticked, which matches the garbageSize of 100 passed in.
        List<OnelevelGarbageInfo> list = new ArrayList<OnelevelGarbageInfo>();
        for (int i = 0; i < 2; i++) {
            OnelevelGarbageInfo info = new OnelevelGarbageInfo();
            info.setAppGarbageName("app" + i);
            info.setTotalSize(100 * (i + 1));
            info.setAllchecked(i == 0);
            SecondlevelGarbageInfo sub = new SecondlevelGarbageInfo();
            sub.setChecked(i == 0);
            info.setSubGarbages(new ArrayList<SecondlevelGarbageInfo>(Arrays.asList(sub)));
            list.add(info);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("garbageList", (Serializable) list);
        bundle.putLong("garbageSize", 100);
        CleanScanResultListActivity page = start(CleanScanResultListActivity.class, new Intent().putExtras(bundle));
        ListView listView = (ListView) page.findViewById(R.id.lv_clean_list);
        // Sizes below a kilobyte render with a B suffix, and each row's checked state follows the
        // entry's allchecked flag.
        assertEquals(Arrays.asList("app0   100B", "app1   200B"), rows(listView));
        assertTrue(listView.isItemChecked(0));
        assertFalse(listView.isItemChecked(1));

        // Registering only around the click keeps posted to this tap's events, and unregistering
        // in finally leaves the default bus without this test object even if the click throws.
        EventBus.getDefault().register(this);
        try {
            click(listView, 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Ticking app1 posts the entry first, now ticked along with its sub-item, and then the new
        // checked total: 100 + 200 = 300 bytes.
        OnelevelGarbageInfo ticked = (OnelevelGarbageInfo) posted.get(0);
        assertEquals("app1", ticked.getAppGarbageName());
        assertTrue(ticked.isAllchecked() && ticked.getSubGarbages().get(0).isChecked());
        assertEquals(300L, posted.get(1));
    }

    @Test
    public void browserShowsTitleAndUrlAndAgreementLinkOpensDialog() {
        // The browser loads its page from the webView extra and takes its heading from
        // clean_browser_title.
        Intent intent = new Intent().putExtra("webView", "https://www.example.com/fun").putExtra("clean_browser_title", "Fun corner");
        CleanBrowserActivity browser = start(CleanBrowserActivity.class, intent);
        assertEquals("Fun corner", text(browser, R.id.tv_title));
        assertEquals("https://www.example.com/fun", shadowOf((WebView) browser.findViewById(R.id.wv_clean_browser)).getLastLoadedUrl());

        // On the agreement screen, the user agreement link opens a dialog with the service terms
        // page loaded in its web view; getLatestDialog returns the most recently shown dialog.
        start(CleanAgreementActivity.class, null).findViewById(R.id.tv_useragreement_html).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.clean_user_server), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.cleaner-docs.example/doc/clean/service.html",
                shadowOf((WebView) dialog.findViewById(R.id.wv_clean_browser)).getLastLoadedUrl());
    }

    @Test
    public void appManagerPagesListAppsAndApkFilesThenUninstallAndDelete() throws Exception {
        // Installs two user packages in the shadow package manager so the installed-apps page has
        // rows to show.
        for (String name : new String[]{"alpha", "beta"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.name = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // One APK sits in Download and one at the storage root; the APK page finds both, at 1024
        // and 2048 bytes.
        File apk1 = write("Download/one.apk", 1024);
        File apk2 = write("two.apk", 2048);
        CleanAppManagerActivity manager = start(CleanAppManagerActivity.class, null);
        // The pager's fragments are looked up by the tag a FragmentPagerAdapter gives them,
        // android:switcher:<pager id>:<position>; page 0 lists apps and page 1 lists APK files.
        CleanUninstallFragment apps = (CleanUninstallFragment) manager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.packpage_vPager + ":0");
        CleanUninstallFragment apks = (CleanUninstallFragment) manager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.packpage_vPager + ":1");
        ListView appList = (ListView) apps.getView().findViewById(R.id.lv_clean_list);
        ListView apkList = (ListView) apks.getView().findViewById(R.id.lv_clean_list);
        List<String> appRows = rows(appList);
        // At least two app rows are expected: packages already present may be listed too, so the
        // count is not exact.
        assertTrue(appRows.toString(), appRows.size() >= 2);
        assertEquals(2, rows(apkList).size());
        assertTrue(rows(apkList).contains("two.apk   2.00KB"));
        assertEquals(View.GONE, manager.findViewById(R.id.big_clean_loading).getVisibility());

        // Tapping the first app asks the system to uninstall it, with an ACTION_DELETE intent
        // whose data is package: plus the first user app's package name.
        click(appList, 0);
        Intent uninstall = next(manager);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + AppUtil.getUserApp(app).get(0).getPackName(), uninstall.getDataString());

        View delete = apks.getView().findViewById(R.id.btn_clean);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The delete button removes every listed APK on a worker, so both files are awaited before
        // the check.
        delete.performClick();
        assertFalse(gone(apk1).exists() || gone(apk2).exists());
        // The list and the button update after the deletes, so the loop idles until the button is
        // hidden, at most 250 rounds.
        for (int i = 0; i < 250 && delete.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(0, apkList.getAdapter().getCount());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void mediaPagesListPhotosMusicVideosAndShortVideos() throws Exception {
        // Registers Media under the authority "media", the one media store URIs use, so the
        // screens' queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        for (String name : new String[]{"a", "b"}) {
            // Each path is also written to disk so the screens find real files, and the sizes in
            // the rows match the written lengths.
            Media.images.add(new Object[]{write("DCIM/" + name + ".jpg", 1024).getPath(), name, 1024});
            Media.music.add(new Object[]{write("Music/" + name + ".mp3", 2048).getPath(), "song " + name, 2048});
        }
        Media.video.add(new Object[]{write("Movies/c.mp4", 3072).getPath(), "movie", 3072});
        // This file exists on disk only, under an app's cache folder, and has no media store row.
        write("Android/data/com.smile.gifmaker/cache/d.mp4", 1024);
        assertEquals(Arrays.asList("a.jpg   1.00KB", "b.jpg   1.00KB"), rows(start(CleanPhotoActivity.class, null)));
        assertEquals(Arrays.asList("song a   2.00KB", "song b   2.00KB"), rows(start(CleanMusicActivity.class, null)));
        CleanAllVideoActivity videos = start(CleanAllVideoActivity.class, null);
        // The video page lists the store's video first and then the cache file found on disk,
        // titled by its file name.
        assertEquals(Arrays.asList("movie   3.00KB", "d.mp4   1.00KB"), rows(videos));
        assertEquals(app.getString(R.string.clean_video_title), text(videos, R.id.tv_title));
    }

    @Test
    public void hotSearchListsItsLinksAndARowOpensBrowser() throws Exception {
        // The hot search page reads its links from this stored JSON; the list keeps only entries
        // whose classCode is clean_hot_search, in stored order, so the clean_finish_news entry is
        // left out.
        PrefsCleanUtil.getInstance().putString("clean_url_ad_list", "{\"status\": 200, \"apkList\": ["
                + "{\"classCode\": \"clean_hot_search\", \"webName\": \"Weather\", \"pathurl\": \"https://www.example.com/weather\"},"
                + "{\"classCode\": \"clean_finish_news\", \"webName\": \"Tips\", \"pathurl\": \"https://www.example.com/tips\"},"
                + "{\"classCode\": \"clean_hot_search\", \"webName\": \"News\", \"pathurl\": \"https://www.example.com/news\"}]}");
        CleanHotSearchActivity page = start(CleanHotSearchActivity.class, null);
        assertEquals(Arrays.asList("Weather", "News"), rows(page));
        // Row 1 is "News"; its link and name reach the browser as the webView and
        // clean_browser_title extras.
        click((ListView) page.findViewById(R.id.lv_clean_list), 1);
        Intent browser = next(page);
        assertEquals("https://www.example.com/news", browser.getStringExtra("webView"));
        assertEquals("News", browser.getStringExtra("clean_browser_title"));
    }

    @Test
    public void weChatPageListsGarbageAndCleansTheCacheOrSaysNothing() throws Exception {
        // With no WeChat files on storage the list is empty, and cleaning leads to the no-garbage
        // screen instead of the cleaning one, still tagged as a WeChat clean.
        CleanWxClearNewActivity empty = start(CleanWxClearNewActivity.class, null);
        assertEquals(0, rows(empty).size());
        empty.findViewById(R.id.btn_clean).performClick();
        Intent nothing = next(empty);
        assertEquals(CleanNoGarbageAnimActivity.class.getName(), nothing.getComponent().getClassName());
        assertEquals("clean_content_wxClean", nothing.getStringExtra("clean_content"));

        // A 1024-byte log under xlog and a 2048-byte page under sns_ad_landingpages each show as
        // one row named after its folder.
        File cache = write("tencent/MicroMsg/xlog/x.log", 1024);
        File ad = write("tencent/MicroMsg/sns_ad_landingpages/p.html", 2048);
        CleanWxClearNewActivity page = start(CleanWxClearNewActivity.class, null);
        assertEquals(Arrays.asList("xlog   1.00KB", "sns_ad_landingpages   2.00KB"), rows(page));
        page.findViewById(R.id.btn_clean).performClick();
        Intent cleaning = next(page);
        assertEquals(CleaningGarbageActivity.class.getName(), cleaning.getComponent().getClassName());
        assertEquals("clean_content_wxClean", cleaning.getStringExtra("clean_content"));
        // Only the xlog entry is handed on and deleted: garbageSize is 1024, not 3072, and the ad
        // page is still on disk afterwards.
        assertEquals(1024L, cleaning.getLongExtra("garbageSize", 0));
        assertFalse(gone(cache).exists());
        assertTrue(ad.exists());
    }

    @Test
    public void scanPageShowsRunningSizeThenCleansAsHome() throws Exception {
        // The scan finds this 3000-byte APK; the loop below waits, at most 250 idles, until the
        // scan enables the clean button.
        File apk = write("Download/old.apk", 3000);
        CleanScanGarbageNewActivity page = start(CleanScanGarbageNewActivity.class, null);
        TextView button = (TextView) page.findViewById(R.id.btn_clean);
        for (int i = 0; i < 250 && !button.isEnabled(); i++) {
            idle();
        }
        assertEquals(app.getString(R.string.clean_finish_clean), button.getText().toString());
        // The expected size goes through the app's own formatter for 3000 bytes with the flag
        // false, so the check does not depend on its rounding.
        assertEquals(AppUtil.formetFileSize(3000, false), text(page, R.id.tv_clean_size));
        button.performClick();
        Intent cleaning = next(page);
        assertEquals(CleaningGarbageActivity.class.getName(), cleaning.getComponent().getClassName());
        assertEquals("clean_content_garbageClean", cleaning.getStringExtra("clean_content"));
        // The full scanned size goes to the cleaning screen, the APK is deleted, and by then the
        // page has cleared the static scan listener.
        assertEquals(3000L, cleaning.getLongExtra("garbageSize", 0));
        assertFalse(gone(apk).exists());
        assertNull(QueryFileUtil.scanFileListener);
    }

    @Test
    public void weChatReminderCleansHandedFilesOrCloses() throws Exception {
        // Two 1024-byte files are handed in as the list, with 2048 given separately as the total.
        ArrayList<CleanWxClearInfo> list = new ArrayList<CleanWxClearInfo>();
        for (String name : new String[]{"a", "b"}) {
            CleanWxClearInfo info = new CleanWxClearInfo();
            info.setFilePath(write("tencent/MicroMsg/" + name + ".tmp", 1024).getPath());
            info.setSize(1024);
            list.add(info);
        }
        Intent intent = new Intent().putExtra("deleteWeChatGarbageList", list).putExtra("cleanDeleteWeChatFileSize", 2048L);
        CleanRemindWXGarbageActivity remind = start(CleanRemindWXGarbageActivity.class, intent);
        // The 2048-byte total appears as "2.00KB" in the reminder text.
        assertEquals(app.getString(R.string.clean_remind_wx_garbage, "2.00KB"), text(remind, R.id.tv_clean_size));
        remind.findViewById(R.id.btn_clean).performClick();
        // Cleaning deletes every handed file, starts the cleaning screen with the given size and
        // finishes the reminder.
        assertFalse(gone(new File(list.get(0).getFilePath())).exists() || gone(new File(list.get(1).getFilePath())).exists());
        Intent cleaning = next(remind);
        assertEquals("clean_content_wxClean", cleaning.getStringExtra("clean_content"));
        assertEquals(2048L, cleaning.getLongExtra("garbageSize", 0));
        assertTrue(remind.isFinishing());

        // The same intent reopens the reminder; close finishes it without starting anything.
        CleanRemindWXGarbageActivity closed = start(CleanRemindWXGarbageActivity.class, intent);
        closed.findViewById(R.id.btn_close).performClick();
        assertTrue(closed.isFinishing());
        assertNull(next(closed));
    }
}

/*
 * Runs the cleaner's scan and clean engine on emulated storage and checks the sizes it reports and
 * the files and processes it removes. Every test sees one running process, com.example.game with
 * pid 4242, which MemoryShadow makes use 2 MB, so each scan total contains GAME besides the
 * written files. Home stands in for the home page: it starts the database copy, whose completion
 * starts the scan, sums the increaseSize calls and blocks until scanOver. useDb swaps the path
 * database the scan reads, and tearDown clears the static scan listener that Home and the screens
 * set.
 */
package com.eldatix.clean.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Debug;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.eldatix.clean.activity.CleaningGarbageActivity;
import com.eldatix.clean.activity.FragmentViewPagerMainActivity;
import com.eldatix.clean.controler.GarbageScanController;
import com.eldatix.clean.controler.ScrollListener;
import com.eldatix.clean.fragment.CleanBigGarbageFragment;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.FileUtils;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.up.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineTest.MemoryShadow.class)
public class EngineTest {

    /** Robolectric measures no process memory; here each process uses 2 MB. */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // One entry is returned whatever pids asks for, which is enough because the tests run
            // only one process; dalvikPss is in kilobytes, so 2048 means 2 MB.
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = 2048;
            return new Debug.MemoryInfo[]{info};
        }
    }

    /**
     * 2048 * 1024 = 2,097,152 bytes, the 2048 kB above, which the engine counts for the game
     * process.
     */
    private static final long GAME = 2048 * 1024;
    private Context context;
    private ActivityManager am;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // No active network, so the code under test sees the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This is the only running process, and both speed-up and full clean stop it.
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("com.example.game", 4242, new String[]{"com.example.game"});
        shadowOf(am).setProcesses(Collections.singletonList(game));
    }

    @After
    public void tearDown() {
        // The listener is static; clearing it keeps one test's listener from receiving the next
        // test's scan.
        QueryFileUtil.scanFileListener = null;
    }

    private File write(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    /** Listens as the home page does: copyDbFile, doingTask(0), counting increaseSize until scanOver. */
    private static class Home implements ScrollListener, QueryFileUtil.ScanFileListener {
        final GarbageScanController controller;
        /**
         * Counted down once by scanOver; the constructor waits on it for at most ten seconds and
         * fails the test on timeout.
         */
        final CountDownLatch scanned = new CountDownLatch(1);
        long total;

        Home(Context context) throws Exception {
            // The listener is set before copyDbFile so the scan that copyDbFileComplete starts
            // reports to this object from its first callback.
            controller = new GarbageScanController(context, this);
            QueryFileUtil.scanFileListener = this;
            controller.copyDbFile();
            assertTrue(scanned.await(10, TimeUnit.SECONDS));
        }

        public void copyDbFileComplete() { controller.doingTask(0); }
        public void scanOver() { scanned.countDown(); }
        public void cleanOver() { }
        /**
         * Synchronized so sizes added from more than one thread are all summed.
         */
        public synchronized void increaseSize(long size) { total += size; }
        public void showTotalMemory(long totalMemory) { }
        public void countRunningMemory(long usedMemory) { }
        public void showTotalStorage(long totalStorage) { }
        public void countUseStorage(long usedStorage) { }
        public void interuptClean(Long freeSize) { }
        public void scanFile(String path) { }
        public void reduceSize(long size) { }
        public void totalSize(int totalSize) { }
        public void currentNumber() { }
    }

    @Test
    public void homeScanCountsEveryItemAndCleanRemovesThem() throws Exception {
        File qqLog = write("tencent/MobileQQ/log/a.log", 1000);
        File ad = write("GDTDOWNLOAD/b.bin", 2000);
        File apk = write("Download/old.apk", 3000);
        PrefsCleanUtil.getInstance().putBoolean("user_agreement", true);
        FragmentActivity main = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup().get();
        click(main, R.id.scan_garbage_btn);
        String clean = context.getString(R.string.clean_finish_clean);
        // Waits up to 100 rounds of a 50 ms sleep plus 50 ms of looper time for the button text to
        // change to the clean label when the scan ends.
        for (int i = 0; i < 100 && !clean.contentEquals(((TextView) main.findViewById(R.id.tv_main_btn_text)).getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(clean, ((TextView) main.findViewById(R.id.tv_main_btn_text)).getText().toString());
        // 6000 bytes of files plus GAME makes 2,103,152 bytes, which the page shows as "2.0".
        assertEquals("2.0", ((TextView) main.findViewById(R.id.scan_garbagesize_tv)).getText().toString());

        click(main, R.id.scan_garbage_btn);
        Intent cleaning = shadowOf(main).getNextStartedActivity();
        assertEquals(CleaningGarbageActivity.class.getName(), cleaning.getComponent().getClassName());
        // The cleaning screen receives the same total: 1000 + 2000 + 3000 file bytes plus the
        // game's memory.
        assertEquals(6000 + GAME, cleaning.getLongExtra("garbageSize", 0));
        assertFalse(goneSoon(qqLog).exists());
        assertFalse(goneSoon(ad).exists());
        assertFalse(goneSoon(apk).exists());
        // Cleaning stops the game: its package is the last one killed in the background, and pid
        // 4242 is marked killed.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertTrue(ShadowProcess.wasKilled(4242));
    }

    /** Selects clean_db_<version>.db holding the given encoded paths (with no app table). */
    private void useDb(int version, String... paths) {
        // Creates the databases folder so the file can be opened there.
        context.getDatabasePath("x").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("clean_db_" + version + ".db"), null);
        db.execSQL("CREATE TABLE file_path_info (id INTEGER PRIMARY KEY, filePath TEXT, packageName TEXT, garbageType TEXT)");
        for (String path : paths) {
            db.execSQL("INSERT INTO file_path_info (filePath, packageName, garbageType) VALUES (?, ?, ?)",
                    new Object[]{path, "com.tencent.mobileqq", "cache"});
        }
        db.close();
        PrefsCleanUtil.getInstance().putInt("isdbversion", version);
    }

    @Test
    public void rowWhosePathDoesNotDecryptIsDropped() throws Exception {
        // The first row is stored in the encoded form the scan reads; the second is plain text.
        useDb(7, "Iw/rGZHQxa2IlhfstfTPwjE2WpEfH65rN45TH4T1FFk=", "tencent/MobileQQ/thumb");
        write("tencent/MobileQQ/log/a.log", 1000);
        write("tencent/MobileQQ/thumb/b.jpg", 500);
        // The total counts the 1000-byte log and the game but not the 500-byte file under the
        // plain-text row, so that row adds nothing.
        assertEquals(1000 + GAME, new Home(context).total);
    }

    @Test
    public void scanWithNoUsableRowsOrAnUnreadableDatabaseStillCompletes() throws Exception {
        // Three databases the scan cannot use: version 8 has no rows, version 9 has only a
        // plain-text path, and version 10's file name is a folder made by mkdirs, so it cannot be
        // opened. Each scan still reaches scanOver with only the game's memory counted.
        useDb(8);
        assertEquals(GAME, new Home(context).total);
        write("tencent/MobileQQ/thumb/b.jpg", 500);
        useDb(9, "tencent/MobileQQ/thumb");
        assertEquals(GAME, new Home(context).total);
        assertTrue(context.getDatabasePath("clean_db_10.db").mkdirs());
        PrefsCleanUtil.getInstance().putInt("isdbversion", 10);
        assertEquals(GAME, new Home(context).total);
    }

    @Test
    public void speedUpStopsCheckedAppsAndPassesTheFreedSize() throws Exception {
        PrefsCleanUtil.getInstance().putBoolean("user_agreement", true);
        FragmentActivity main = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup().get();
        // The speed-up entry starts the cleaning screen at once with the checked process's memory,
        // 2 MB, and stops the game.
        click(main, R.id.rl_item_main_content_accelerate);
        Intent cleaning = shadowOf(main).getNextStartedActivity();
        assertEquals("clean_content_memoryClean", cleaning.getStringExtra("clean_content"));
        assertEquals(GAME, cleaning.getLongExtra("garbageSize", 0));
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void bigFilePageShowsSizesOfFilesOnStorage() throws Exception {
        write("Download/old.apk", 3000);
        // 1024 bytes in this app's own Android/data cache add to the installed-apps figure, so
        // apps starts at 1024 before every user app's size is added.
        write("Android/data/" + context.getPackageName() + "/cache/c.bin", 1024);
        CleanBigGarbageFragment.needRescan = false;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CleanBigGarbageFragment()).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        long apps = 1024;
        for (com.eldatix.clean.entity.ApkInfo app : AppUtil.getUserApp(context)) {
            apps += app.getSize();
        }
        // 3000 bytes shows as "2.93KB", that is 3000 / 1024 rounded to two places; textSoon waits
        // for that text.
        assertEquals(AppUtil.formetFileSize(3000, false), textSoon(activity, R.id.tv_big_app_uninstall_number, "2.93KB"));
        assertEquals(AppUtil.formetFileSize(apps, false), textSoon(activity, R.id.tv_big_app_number, AppUtil.formetFileSize(apps, false)));
    }

    @Test
    public void notificationActionsCleanInTheBackground() throws Exception {
        File apk = write("Download/old.apk", 3000);
        File wxCache = write("tencent/MicroMsg/xlog/x.log", 100);
        File wxAd = write("tencent/MicroMsg/sns_ad_landingpages/p.html", 100);
        FileUtils.copyDatabase(context, System.currentTimeMillis());
        // The WeChat action deletes only the xlog cache; the ad page and the APK stay.
        start("notifyWxClean");
        assertFalse(goneSoon(wxCache).exists());
        assertTrue(wxAd.exists() && apk.exists());
        // A full scan-and-clean then removes the APK and the WeChat ad page too.
        start("scanAndClean");
        assertFalse(goneSoon(apk).exists());
        assertFalse(goneSoon(wxAd).exists());
    }

    /** AppUtil.isFastClick ignores a click within half a second of the one before, in any test. */
    private void click(FragmentActivity activity, int id) throws Exception {
        Thread.sleep(500);
        activity.findViewById(id).performClick();
    }

    private File goneSoon(File file) throws Exception {
        // Polls in real time only, for up to five seconds, since the deletes run on worker
        // threads, and returns the file either way.
        for (int i = 0; i < 100 && file.exists(); i++) {
            Thread.sleep(50);
        }
        return file;
    }

    private void start(String action) {
        // The clean_action extra names the background task the cleaning screen runs when it is
        // created.
        Intent intent = new Intent(context, CleaningGarbageActivity.class).putExtra("clean_action", action);
        Robolectric.buildActivity(CleaningGarbageActivity.class, intent).setup();
    }

    private String textSoon(FragmentActivity activity, int id, String expected) throws Exception {
        TextView view = (TextView) activity.findViewById(id);
        // Up to 100 rounds of a 50 ms sleep plus a main looper idle until the view shows expected;
        // the caller still compares the returned text.
        for (int i = 0; i < 100 && !expected.contentEquals(view.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }
}

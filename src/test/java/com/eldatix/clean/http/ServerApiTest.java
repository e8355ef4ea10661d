/*
 * Runs the app's network callers under Robolectric against a CleanApiServer on a loopback port.
 * For the whole class, the server's address replaces the clean.api.base system property, and the
 * old value is put back afterwards. Every test shares that one server and the POST bodies it
 * keeps, so report counts are taken relative to what was already kept. Background replies are
 * awaited with waitFor, which polls a condition while draining the main looper so callbacks posted
 * there get to run.
 */
package com.eldatix.clean.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatix.clean.activity.CitySelectActivity;
import com.eldatix.clean.activity.CleanAppMarketActivity;
import com.eldatix.clean.activity.CleanFinishDoneNewsListActivity;
import com.eldatix.clean.activity.CleaningGarbageActivity;
import com.eldatix.clean.controler.CleanWanKaAdController;
import com.eldatix.clean.controler.UserDataUpdater;
import com.eldatix.clean.entity.FilePathInfoClean;
import com.eldatix.clean.util.AppConfig;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.TimeUtil;
import com.eldatix.server.CleanApiServer;
import com.eldatix.up.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private static CleanApiServer server;
    /**
     * Temporary copy of stubs/server/data.json that the server reads, so a test can rewrite it
     * without touching the file in the source tree.
     */
    private static File data;
    /**
     * Value clean.api.base had before the class ran, written back in stopServer.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        data = File.createTempFile("clean-api", ".json");
        Files.copy(Paths.get("stubs/server/data.json"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Port 0 lets the system pick a free port, and getBase then reads the port actually bound.
        server = new CleanApiServer(0, data);
        base = System.getProperty("clean.api.base");
        // The property is switched before initConfig runs again, and stopServer repeats the pair
        // with the old value, so AppConfig is reloaded after each change of the property.
        System.setProperty("clean.api.base", server.getBase());
        AppConfig.initConfig();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("clean.api.base", base);
        AppConfig.initConfig();
    }

    /**
     * Calls done up to 250 times with 20 ms sleeps, about five seconds. It idles the main looper
     * after each sleep so replies posted to it are handled, and the last check fails the test if
     * the condition still does not hold.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * True once any toast has been shown since the last ShadowToast.reset, which is why the city
     * test resets it before waiting a second time.
     */
    private static final Callable<Boolean> TOAST = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return ShadowToast.getTextOfLatestToast() != null;
        }
    };

    @Test
    public void citySaveClosesOnYesAndStaysOnRefusalOrServerDown() throws Exception {
        final CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_province)).setText("Guangdong");
        ((EditText) activity.findViewById(R.id.et_city)).setText("Shenzhen");
        ((EditText) activity.findViewById(R.id.et_district)).setText("Nanshan");

        // Nothing listens on loopback port 1, so the save cannot connect; the activity must stay
        // open and show the exception's name in a toast.
        AppConfig.apiHost = "http://127.0.0.1:1/";
        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(TOAST);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertFalse(activity.isFinishing());

        // Reloads the config, undoing the apiHost override so the next requests reach the test
        // server.
        AppConfig.initConfig();
        ShadowToast.reset();
        // A value of one space is sent to the server, which trims it, answers status 400 with the
        // message the toast must show, and does not keep the body.
        new UserDataUpdater().updateData(activity, activity, "address", " ");
        waitFor(TOAST);
        assertEquals("empty value for address", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(activity.getString(R.string.update_data_success), ShadowToast.getTextOfLatestToast());
        // Only the accepted post was kept: the refused one returned before being stored and the
        // first never reached the server. So index 0 holds the three fields joined as
        // Guangdong-Shenzhen-Nanshan.
        assertEquals("Guangdong-Shenzhen-Nanshan", server.kept("User/UpdateData").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void switchesAreStoredAndTheNewsSwitchLeadsToTheNewsList() throws Exception {
        // Both fetches finish in the background; the wait ends once both prefs differ from the
        // defaults given to getBoolean.
        HttpClientController.getNormalMarketSwitchByOnce(RuntimeEnvironment.getApplication());
        AppUtil.getPushData();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !PrefsCleanUtil.getInstance().getBoolean("clean_scan_in_secend_page", true)
                        && PrefsCleanUtil.getInstance().getBoolean("get_push_data_switch", false);
            }
        });
        assertTrue(PrefsCleanUtil.getInstance().getBoolean(Constants.CLEAN_FINISHDONE_NEWS_SWITCH, false));
        assertTrue(PrefsCleanUtil.getInstance().getBoolean("clean_main_fun", false));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleaningGarbageActivity.class)
                .putExtra("clean_comefrom", "clean_comefrom_main").putExtra("clean_content", "clean_content_garbageClean");
        CleaningGarbageActivity cleaning = Robolectric.buildActivity(CleaningGarbageActivity.class, intent).setup().get();
        // Advances the main looper clock ten seconds so the scan's delayed steps run and it starts
        // its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(CleanFinishDoneNewsListActivity.class.getName(),
                shadowOf(cleaning).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marketShowsTheWanKaNames() throws Exception {
        final CleanAppMarketActivity activity = Robolectric.buildActivity(CleanAppMarketActivity.class).setup().get();
        final LinearLayout list = (LinearLayout) activity.findViewById(R.id.ll_market_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        assertEquals("Calculator", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_market_no_data).getVisibility());

        // With no callback the answer, once it arrives on the main thread, is dropped quietly.
        new CleanWanKaAdController(null).loadAd("clean_market", "clean_market_list", null);
        // About one second of sleeping and idling lets the reply arrive and be handled; the test
        // only requires that nothing is thrown.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void marketShowsNoDataWithoutNetwork() {
        // With no active network the activity shows the no-data text during setup itself, so no
        // waiting is needed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        CleanAppMarketActivity activity = Robolectric.buildActivity(CleanAppMarketActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_market_no_data).getVisibility());
    }

    @Test
    public void dayReportIsSentOnceADay() throws Exception {
        final int before = server.kept("Report/DayReport").size();
        Robolectric.buildActivity(CitySelectActivity.class).setup().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.kept("Report/DayReport").size() == before + 1;
            }
        });
        Robolectric.buildActivity(CitySelectActivity.class).setup().destroy();
        // Gives a second report time to arrive; the count must still be one above before, so the
        // report is not repeated the same day.
        Thread.sleep(300);
        assertEquals(before + 1, server.kept("Report/DayReport").size());
        assertEquals(TimeUtil.getTimeByDay(), server.kept("Report/DayReport").get(before).getAsJsonObject().get("day").getAsInt());
    }

    @Test
    public void newerCleanDatabaseIsFetchedAndOpenedByTheScansName() throws Exception {
        String json = new String(Files.readAllBytes(data.toPath()), "UTF-8");
        // The data file's entry is a path relative to the data file, and relative to the temporary
        // copy it would point nowhere. It is replaced with an absolute path, which
        // Path.resolveSibling returns unchanged. The server rereads the file on every request, so
        // no restart is needed.
        Files.write(data.toPath(), json.replace("../../src/main/assets/clean_db.db",
                new File("src/main/assets/clean_db.db").getAbsolutePath()).getBytes("UTF-8"));

        HttpClientController.getCleanFilePathDb();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefsCleanUtil.getInstance().getInt("isdbversion", 1) == 2;
            }
        });
        // The fetched database must equal the asset byte for byte and be stored under the name
        // carrying version 2, where xUtils must find FilePathInfoClean rows.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/clean_db.db")),
                Files.readAllBytes(RuntimeEnvironment.getApplication().getDatabasePath("clean_db_2.db").toPath()));
        assertFalse(x.getDb(new DbManager.DaoConfig().setDbName("clean_db_2.db").setDbVersion(1))
                .selector(FilePathInfoClean.class).findAll().isEmpty());
    }
}

/*
 * Checks the push-notice overlay windows and the home page's top ad against a local API server.
 * push delivers a custom message through the push agent and advances the main looper by sixty
 * seconds of virtual time. windows reads the views currently added to the window manager, so each
 * assertion sees the overlays after any delayed work has run. The push switch preference gates
 * notices, and the ad test waits on the AdStatistics reports the server has recorded.
 */
package com.eldatix.clean.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldatix.clean.activity.FragmentViewPagerMainActivity;
import com.eldatix.clean.util.AppConfig;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.server.CleanApiServer;
import com.eldatix.up.R;
import com.google.gson.JsonArray;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAdTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> windows() {
        // The Robolectric window manager shadow keeps every view that has been added and not yet
        // removed, so the list size counts the open overlays.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private UMessage push(String title, String custom) {
        UMessage msg = new UMessage(title, "text of " + title, custom);
        PushAgent.getInstance(app).deliverCustomMessage(msg);
        // Sixty seconds of looper time lets any delayed show or dismiss work run within this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        return msg;
    }

    private String title(View window) {
        // Reads the heading from the window's first child, which the notice holds as a TextView.
        return ((TextView) ((ViewGroup) window).getChildAt(0)).getText().toString();
    }

    @Test
    public void noticeShowsAndNextMessageClosesItAsDismissedAndTapCloses() {
        PrefsCleanUtil.getInstance().putBoolean("get_push_data_switch", true);
        // custom is JSON with type 1 and receiveLimit 0; with the switch on, this opens one window
        // titled First.
        UMessage first = push("First", "{\"type\":1,\"receiveLimit\":0}");
        assertEquals(1, windows().size());
        assertEquals("First", title(windows().get(0)));

        // A second notice replaces the first instead of stacking, and the first message is
        // reported to UTrack as dismissed.
        push("Second", "{\"type\":1,\"receiveLimit\":0}");
        assertEquals(1, windows().size());
        assertEquals("Second", title(windows().get(0)));
        assertTrue(UTrack.getInstance(app).dismissed.contains(first));

        windows().get(0).performClick();
        assertEquals(0, windows().size());
    }

    @Test
    public void switchOffOrTextNotJsonShowsNothing() {
        // The switch is off until it is set, so no window opens; once it is on, custom text that
        // is not JSON still opens none.
        push("Off", "{\"type\":1,\"receiveLimit\":0}");
        assertEquals(0, windows().size());
        PrefsCleanUtil.getInstance().putBoolean("get_push_data_switch", true);
        push("Plain", "not json");
        assertEquals(0, windows().size());
    }

    @Test
    public void homeTopAdShowsAndClickIsReported() throws Exception {
        CleanApiServer server = new CleanApiServer(0, new File("stubs/server/data.json"));
        String base = System.getProperty("clean.api.base");
        try {
            System.setProperty("clean.api.base", server.getBase());
            AppConfig.initConfig();
            PrefsCleanUtil.getInstance().putBoolean("user_agreement", true);
            PrefsCleanUtil.getInstance().putBoolean("clean_main_ad_switch", true);
            FragmentViewPagerMainActivity main = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup().get();
            View summary = main.findViewById(R.id.news_summary_ad);
            // The first report is sent when the ad is shown; the loop waits for it, up to 250
            // rounds of sleep and looper idle.
            for (int i = 0; i < 250 && server.kept("Report/AdStatistics").size() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, summary.getVisibility());
            assertEquals(main.getString(R.string.clean_ad_tip), ((TextView) summary).getText().toString());

            main.findViewById(R.id.rl_ad).performClick();
            // The click report is sent off the main thread, so this loop only sleeps until a
            // second report arrives; that report carries actionType 1 and the ad id topbar-1.
            for (int i = 0; i < 250 && server.kept("Report/AdStatistics").size() < 2; i++) {
                Thread.sleep(20);
            }
            JsonArray reports = server.kept("Report/AdStatistics");
            assertEquals(2, reports.size());
            assertEquals(1, reports.get(1).getAsJsonObject().get("actionType").getAsInt());
            assertEquals("topbar-1", reports.get(1).getAsJsonObject().get("adsId").getAsString());
        } finally {
            server.stop();
            System.setProperty("clean.api.base", base);
            AppConfig.initConfig();
        }
    }
}

/*
 * Robolectric tests of startup and several screens; each builds a real activity and checks views,
 * preferences, toasts or started intents. The first test follows the agreement flow across three
 * launches of the home activity and relies on the preference it writes. The about test restores
 * the static log flags it flips. The crash test checks the log file that a worker-thread exception
 * leaves in external storage.
 */
package com.eldatix.clean;

import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eldatix.clean.activity.CitySelectActivity;
import com.eldatix.clean.activity.CleanAboutActivity;
import com.eldatix.clean.activity.CleanAgreementActivity;
import com.eldatix.clean.activity.CleanAppApplication;
import com.eldatix.clean.activity.CleanAppManagerActivity;
import com.eldatix.clean.activity.FragmentViewPagerMainActivity;
import com.eldatix.clean.entity.City;
import com.eldatix.clean.util.Constants;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.up.R;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Resolves a string resource through the application, so assertions compare against the text
     * for the current locale.
     */
    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void newUserAgreesThenReachesHomeAndNextStartSkipsAgreement() {
        FragmentViewPagerMainActivity main = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanAgreementActivity.class.getName(), next.getComponent().getClassName());

        CleanAgreementActivity agreement = Robolectric.buildActivity(CleanAgreementActivity.class, next).setup().get();
        // With the checkbox still unticked, the button must show the read-the-agreement toast and
        // keep the screen open.
        agreement.findViewById(R.id.tv_btn_text).performClick();
        assertEquals(text(R.string.clean_plase_read_user_agreement), ShadowToast.getTextOfLatestToast());
        assertFalse(agreement.isFinishing());

        ((CheckBox) agreement.findViewById(R.id.cb_photo_inner)).setChecked(true);
        agreement.findViewById(R.id.tv_btn_text).performClick();
        assertTrue(PrefsCleanUtil.getInstance().getBoolean("user_agreement", false));
        next = shadowOf(agreement).getNextStartedActivity();
        // The home activity is built from the intent the agreement screen started, as a real
        // navigation would do.
        main = Robolectric.buildActivity(FragmentViewPagerMainActivity.class, next).setup().get();
        // The looper is idled so posted startup work runs before the button text and first-open
        // time are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertEquals(text(R.string.scan_garbage), ((TextView) main.findViewById(R.id.tv_main_btn_text)).getText().toString());
        assertTrue(PrefsCleanUtil.getInstance().getLong("clean_first_open_app", 0) > 0);

        FragmentViewPagerMainActivity again = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup().get();
        assertFalse(again.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndLongPressFlipsLogFlags() {
        CleanAboutActivity about = Robolectric.buildActivity(CleanAboutActivity.class).setup().get();
        assertEquals(text(R.string.clean_vercode_name) + CleanAppApplication.versionName,
                ((TextView) about.findViewById(R.id.clean_version_name_tv)).getText().toString());
        assertNotNull(CleanAppApplication.versionName);
        boolean log = Constants.IS_LOG_CONTROLER;
        boolean privateLog = Constants.PRIVATE_LOG_CONTROLER;
        about.findViewById(R.id.rl_icon).performLongClick();
        assertEquals(!log, Constants.IS_LOG_CONTROLER);
        assertEquals(!privateLog, Constants.PRIVATE_LOG_CONTROLER);
        // The static flags are restored because they outlive the test and would otherwise carry
        // into later tests in the same process.
        Constants.IS_LOG_CONTROLER = log;
        Constants.PRIVATE_LOG_CONTROLER = privateLog;
    }

    @Test
    public void citySelectChecksProvinceFirstAndFillsFromExtra() {
        CitySelectActivity empty = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        ((EditText) empty.findViewById(R.id.et_city)).setText("Shenzhen");
        empty.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入省份", ShadowToast.getTextOfLatestToast());

        // The City is built through its Parcelable CREATOR, which reads province, city and
        // district in the order written. The activity then fills its fields from the "city" extra.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("Guangdong");
        parcel.writeString("Shenzhen");
        parcel.writeString("Nanshan");
        parcel.setDataPosition(0);
        City city = City.CREATOR.createFromParcel(parcel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class).putExtra("city", city);
        CitySelectActivity filled = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        assertEquals("Guangdong", ((EditText) filled.findViewById(R.id.et_province)).getText().toString());
        assertEquals("Nanshan", ((EditText) filled.findViewById(R.id.et_district)).getText().toString());
    }

    @Test
    public void appManagerOpensEachPageWithItsTabColoured() {
        // Without an extra, the uninstall tab's text must be in the theme colour.
        CleanAppManagerActivity installed = Robolectric.buildActivity(CleanAppManagerActivity.class).setup().get();
        assertEquals(installed.getResources().getColor(R.color.clean_them_color),
                ((TextView) installed.findViewById(R.id.uninstall_tv)).getCurrentTextColor());
        // clean_action 1 must open the pager on page 1 and colour the installed-app tab instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanAppManagerActivity.class).putExtra("clean_action", 1);
        CleanAppManagerActivity manager = Robolectric.buildActivity(CleanAppManagerActivity.class, intent).setup().get();
        // Idling lets the page switch posted during startup take effect before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) manager.findViewById(R.id.packpage_vPager)).getCurrentItem());
        assertEquals(manager.getResources().getColor(R.color.clean_them_color),
                ((TextView) manager.findViewById(R.id.install_app_tv)).getCurrentTextColor());
    }

    @Test
    public void workerThreadCrashIsLogged() throws Exception {
        // External storage is reported as mounted because the crash log is expected under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        // join waits for the thread to end, so the uncaught-exception handler has already run;
        // idling then runs anything it posted to the main thread.
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        File dir = new File(Environment.getExternalStorageDirectory(), "Angogo/" + RuntimeEnvironment.getApplication().getPackageName() + "/crash");
        String[] logs = dir.list();
        assertNotNull(logs);
        // Exactly one file named crash-*.log must exist in the crash directory.
        assertEquals(1, logs.length);
        assertTrue(logs[0].startsWith("crash-") && logs[0].endsWith(".log"));
    }
}

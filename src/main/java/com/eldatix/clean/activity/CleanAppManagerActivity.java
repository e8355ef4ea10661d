/*
 * Shows a two-page ViewPager with an uninstall fragment and an unused-package fragment, plus two
 * tab labels and an underline kept in step with swipes and clicks. Intent extras choose the
 * starting page and whether back returns to the main activity. A loading view covers the screen
 * until both fragments have reported their data through the two completion methods, in either
 * order. Tab text colour doubles as selection state, and updateTabColors uses it to decide whether
 * to log an analytics event.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatix.clean.adapter.FragmentPagerAdapter;
import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.fragment.CleanUninstallFragment;
import com.eldatix.clean.fragment.CleanUnusedPackageFragment;
import com.eldatix.clean.model.BackHandledFragment;
import com.eldatix.clean.model.BackHandledInterface;
import com.eldatix.clean.view.CleanCommenLoadingView;
import com.eldatix.clean.view.UnderLineView;
import com.eldatix.up.R;
import com.umeng.message.PushAgent;

public class CleanAppManagerActivity extends FragmentActivity implements View.OnClickListener, BackHandledInterface {


    /**
     * Page index passed to setCurrentPage; it comes from the clean_action extra, default 0, and is
     * forced to 1 for float or notification arrivals.
     */
    private int pendingAction = 0;
    FragmentPagerAdapter pagerAdapter;
    private View bottomLineView;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private ViewPager viewPager;
    private TextView uninstallTab;
    private TextView installTab;


    private UnderLineView underLineView;
    private BackHandledFragment selectedFragment;
    private CleanCommenLoadingView loadingView;
    private String fromSource;

    /**
     * Both flags start false and are never reset, so the loading view hides once, when the second
     * completion call arrives.
     */
    boolean uninstallDataLoaded = false;
    boolean installDataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);

        setContentView(R.layout.activity_clean_app_manager);
        initViews();
        // initViews must run first because handleIntent uses loadingView and the tab views it
        // looks up.
        handleIntent();
    }

    private void initViews() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.clean_app_manager));
        rl_back = findViewById(R.id.rl_back);
        viewPager = findViewById(R.id.packpage_vPager);
        uninstallTab = findViewById(R.id.uninstall_tv);
        installTab = findViewById(R.id.install_app_tv);
        loadingView = findViewById(R.id.big_clean_loading);
        underLineView = findViewById(R.id.underline_view);
        bottomLineView = findViewById(R.id.bottom_line_view);
        bottomLineView.setVisibility(View.GONE);
        underLineView.setCounts(2);
        rl_back.setOnClickListener(this);
        uninstallTab.setOnClickListener(this);
        installTab.setOnClickListener(this);
    }


    /**
     * pendingAction and fromSource must be settled before initPagerAdapter, which reads
     * pendingAction to pick the first page.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            pendingAction = getIntent().getIntExtra("clean_action", 0);
        }
        // 启动之前显示加载loading
        loadingView.showLoadingView();
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromSource = getIntent().getExtras().getString("clean_comefrom");
        }

        // Only notification arrivals log this event; float arrivals just switch to the packages
        // tab below.
        if ("clean_comefrom_notify".equals(fromSource)) {
            UmengEvents.onEvent(this, "click_noticeboarduselessinstallpackage");
        }
        //有来源 进入安装包tab
        if ("clean_comefrom_float".equals(fromSource) || "clean_comefrom_notify".equals(fromSource)) {
            updateTabColors(false);
            pendingAction = 1;
        }
        initPagerAdapter();
    }

    /**
     * Pages are built from the two fragment classes with no arguments; index 0 is the uninstall
     * page and 1 the unused-package page.
     */
    private void initPagerAdapter() {

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), new
                Class[]{
                CleanUninstallFragment.class, CleanUnusedPackageFragment.class}, new Bundle[]{null, null});
        setCurrentPage(pendingAction);
    }

    //卸载加载完成
    public void uninstallDataLoadComplete() {
        // Called by a fragment when its data is ready; the loading view hides only once
        // installDataLoaded is also true.
        uninstallDataLoaded = true;
        if (uninstallDataLoaded && installDataLoaded) {
            loadingView.hide();
        }
    }

    //安装加载完成
    public void installDataLoadComplete() {

        // Same rule as uninstallDataLoadComplete, so whichever of the two calls comes last hides
        // the loading view.
        installDataLoaded = true;
        if (uninstallDataLoaded && installDataLoaded) {
            loadingView.hide();
        }
    }

    /**
     * Keeps the underline and tab colours in step with the pager: position 0 highlights the
     * uninstall tab and any other page the packages tab.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Passes the left page index and scroll fraction so the underline follows the finger;
            // for example i 0 and v 0.5 is halfway to page 1.
            underLineView.setXY(i, v);
        }

        @Override
        public void onPageSelected(int arg0) {
            if (arg0 == 0) {
                updateTabColors(true);
            } else {
                updateTabColors(false);
            }

        }

    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Keeps the fragment given through BackHandledInterface.
        this.selectedFragment = selectedFragment;
    }


    /**
     * The adapter and listener are attached before the page is chosen; ViewPager clamps a position
     * outside the two pages to the nearest valid one.
     */
    private void setCurrentPage(int position) {

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button goes through onBackPressed so the float and notification routing
            // applies to it as well.
            case R.id.rl_back://返回
                onBackPressed();
                break;
            case R.id.uninstall_tv://已安装

                // Colours are set before switching pages, so the page-selected callback that
                // follows finds the tab already coloured.
                updateTabColors(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.install_app_tv://安装包

                updateTabColors(false);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengEvents.onResume(this, CleanAppManagerActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengEvents.onPause(this, CleanAppManagerActivity.class.getSimpleName());
    }


    @Override
    public void onBackPressed() {
        //从悬浮窗或通知进入时返回主页
        if ("clean_comefrom_float".equals(fromSource) || "clean_comefrom_notify".equals(fromSource)) {
            Intent intent = new Intent(this, FragmentViewPagerMainActivity.class);
            startActivity(intent);
            finish();
        }
        super.onBackPressed();
    }

    /**
     * 更新标签文字颜色
     *
     * @param isChecked 是否选中
     */
    private void updateTabColors(boolean isChecked) {
        // True highlights the uninstall tab and greys the packages tab; false does the opposite
        // and may log the packages event first.
        if (isChecked) {
            uninstallTab.setTextColor(getResources().getColor(R.color.clean_them_color));
            installTab.setTextColor(getResources().getColor(R.color.color_999999));
        } else {

            // This event is logged whenever the packages tab turns coloured, including swipes and
            // arrival from the float or a notification, not only on clicks; the page-selected
            // call that follows a click finds it coloured already and logs nothing.
            if (installTab.getCurrentTextColor() != getResources().getColor(R.color.clean_them_color)) {
                UmengEvents.onEvent(this, "clean_softwaremanagement_installationpackage_click");
            }
            uninstallTab.setTextColor(getResources().getColor(R.color.color_999999));
            installTab.setTextColor(getResources().getColor(R.color.clean_them_color));
        }
    }
}

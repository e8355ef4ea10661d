/*
 * On create it records the first-open time and day once. It then sends the user to
 * CleanAgreementActivity and finishes unless "user_agreement" is true. Otherwise it starts the
 * push agent and sets a pager of two fragment pages, passing the caller's "clean_comefrom" only to
 * the first. Two tab labels link both ways: taps switch pages and page changes recolor the tabs.
 * The activity registers with AppManager on create, removes itself on destroy, and reports resume
 * and pause to UmengEvents.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldatix.clean.adapter.FragmentPagerAdapter;
import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.fragment.CleanBigGarbageFragment;
import com.eldatix.clean.fragment.CleanMainFragmentScrollView;
import com.eldatix.clean.manager.AppManager;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.TimeUtil;
import com.eldatix.up.R;
import com.umeng.message.PushAgent;

/**
 * The launcher: opens the agreement until it is accepted, then shows the home page and the
 * big-file page in a pager with two tabs.
 */
public class FragmentViewPagerMainActivity extends FragmentActivity implements View.OnClickListener {

	public static boolean cleanInterrupted = false;
	public static boolean hasUncleanedGarbage = false;

	private ViewPager viewPager;
	private TextView cleanTab;
	private TextView commonTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// 0 means nothing was stored, so the time and day are written only on the first launch.
		if (PrefsCleanUtil.getInstance().getLong("clean_first_open_app", 0L) == 0L) {
			PrefsCleanUtil.getInstance().putLong("clean_first_open_app", System.currentTimeMillis());
			PrefsCleanUtil.getInstance().putInt("clean_newuser_first_day_click", TimeUtil.getCurrentDay());
		}
		if (!PrefsCleanUtil.getInstance().getBoolean("user_agreement", false)) {
			startActivity(new Intent(this, CleanAgreementActivity.class));
			finish();
			// Returning here skips setContentView, so none of the view fields are set on this
			// path.
			return;
		}
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_fragment_view_pager_main);
		viewPager = findViewById(R.id.vp_main);
		cleanTab = findViewById(R.id.tv_main_tab_clean);
		commonTab = findViewById(R.id.tv_main_tab_common);
		cleanTab.setOnClickListener(this);
		commonTab.setOnClickListener(this);

		Bundle mainArgs = new Bundle();
		mainArgs.putString("clean_comefrom", getIntent().getStringExtra("clean_comefrom"));
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), new Class[]{
				CleanMainFragmentScrollView.class, CleanBigGarbageFragment.class}, new Bundle[]{mainArgs, null}));
		// Tab colors change only when a page is selected, so the starting colors come from the
		// layout.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabColors(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_main_tab_clean:
				viewPager.setCurrentItem(0);
				break;
			case R.id.tv_main_tab_common:
				viewPager.setCurrentItem(1);
				break;
			default:
				break;
		}
	}

	private void updateTabColors(int position) {
		int checked = getResources().getColor(R.color.clean_them_color);
		int normal = getResources().getColor(R.color.color_999999);
		// Exactly one tab gets the theme color; for example, position 1 colors the common tab and
		// sets the clean tab to the normal color.
		cleanTab.setTextColor(position == 0 ? checked : normal);
		commonTab.setTextColor(position == 1 ? checked : normal);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengEvents.onResume(this, FragmentViewPagerMainActivity.class.getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengEvents.onPause(this, FragmentViewPagerMainActivity.class.getSimpleName());
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}
}

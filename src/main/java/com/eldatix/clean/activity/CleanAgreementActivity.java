/*
 * First-run consent screen: a user-agreement link that opens a browser dialog, a checkbox, and a
 * continue button. After the view is set up, it queues startup work on the decor view: a
 * market-switch fetch on a background task, saving memory info, fetching URLs and the app ranking
 * list, and reporting how long after the splash click the user reached this screen. The button
 * records the click time every time. Only when the box is checked does it store "user_agreement"
 * as true and move on to the main pager screen.
 */
package com.eldatix.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.clean.view.BrowserDialog;
import com.eldatix.up.R;

public class CleanAgreementActivity extends Activity implements View.OnClickListener {

	private TextView htmlAgreementView;
	private BrowserDialog agreementDialog;
	private CheckBox photoCheckBox;
	private TextView btnText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_agreement);
		initViewAndData();
	}

	
	public void initViewAndData() {
        this.htmlAgreementView = findViewById(R.id.tv_useragreement_html);
        this.photoCheckBox = this.findViewById(R.id.cb_photo_inner);
        this.btnText = this.findViewById(R.id.tv_btn_text);

		btnText.setText(getString(R.string.clean_phone));
        htmlAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        htmlAgreementView.getPaint().setAntiAlias(true);
        btnText.setOnClickListener(this);
		htmlAgreementView.setOnClickListener(this);
		// Posting to the decor view runs this block after the current onCreate pass, so the screen
		// can draw before the network and storage work starts.
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				ThreadTaskUtil.executeNormalTask(new Runnable() {
					@Override
					public void run() {
						HttpClientController.getNormalMarketSwitchByOnce(CleanAppApplication.getInstance());
					}
				});
				//缓存机身内存信息
				AppUtil.saveMemoryPer();
				HttpClientController.getUrlFromNet();
				HttpClientController.requestApkListByRank("CleanMaster_QLWC",4,1,1);
				//用户进入协议界面时长数据
				HttpClientController.reportUserTimeOperate(System.currentTimeMillis() - PrefsCleanUtil.getInstance().getLong("clean_first_click_splash_btn_time",0L),
						CleanAgreementActivity.class.getSimpleName(),"enter_agreement");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_useragreement_html:
			// The dialog is built on the first tap and reused after that, so the page is not set
			// up again each time.
			if(agreementDialog == null){
				agreementDialog = new BrowserDialog(this, getString(R.string.clean_user_server), 
						"http://www.cleaner-docs.example/doc/clean/service.html");
				agreementDialog.show();
			}else{
				agreementDialog.show();
			}
			break;
		case R.id.tv_btn_text:
			// Saved before the checkbox test, so taps made before agreeing also update this time.
			PrefsCleanUtil.getInstance().putLong("clean_click_agreement_btn_time",System.currentTimeMillis());
			   if (photoCheckBox.isChecked()) {
					PrefsCleanUtil.getInstance().putBoolean("user_agreement",true);
					startActivity(new Intent(this, FragmentViewPagerMainActivity.class));
					overridePendingTransition(0,0);
					finish();
					UmengEvents.onEvent(CleanAgreementActivity.this, "open_clean");
				} else {
					Toast.makeText(this, getString(R.string.clean_plase_read_user_agreement),
							Toast.LENGTH_SHORT).show();
				}
			break;
		}
	}
	

}

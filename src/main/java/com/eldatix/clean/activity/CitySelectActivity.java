/*
 * Address editor: shows three text fields, prefilled from a City parcelable passed as the "city"
 * extra when one is given. The OK button checks each field in order (province, city, district) and
 * shows a toast for the first one left blank or holding only spaces. Once all three pass, the
 * fields are joined with "-" and sent as the "address" field through UserDataUpdater. The screen
 * is its own DataUpdateListener, so success closes it and failure only shows the returned message.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldatix.clean.controler.DataUpdateListener;
import com.eldatix.clean.controler.UserDataUpdater;
import com.eldatix.clean.entity.City;
import com.eldatix.up.R;

/**
 * 选择城市
 */
public class CitySelectActivity extends BaseActivity implements View.OnClickListener, DataUpdateListener {
	
	UserDataUpdater userDataUpdater;
	private EditText provinceInput;
	private EditText cityInput;
	private EditText districtInput;
	
	private City selectedCity;//已选择城市
	@Override
	public int getContentViewId() {
		return R.layout.activity_select_city;
	}

	@Override
	public void initViewAndData() {
		
		provinceInput = findViewById(R.id.et_province);
		cityInput = findViewById(R.id.et_city);
		districtInput = findViewById(R.id.et_district);
		ImageView cancelImageView = findViewById(R.id.cancle_img);
		Button okBtn = findViewById(R.id.btn_ok);
		
		cancelImageView.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		
		Intent intent = getIntent();
		if(intent != null){
			// The extra is optional; without it the fields start empty and selectedCity stays
			// null.
			selectedCity = intent.getParcelableExtra("city");
			if(selectedCity != null){
				provinceInput.setText(selectedCity.getProvince());
				cityInput.setText(selectedCity.getCity());
				districtInput.setText(selectedCity.getDistrict());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_img:
			finish();
			break;
		case R.id.btn_ok:
			// The checks run in order, so only one toast is shown, for the first empty field.
			if(TextUtils.isEmpty(provinceInput.getText().toString().trim())){
				Toast.makeText(CitySelectActivity.this, "请输入省份", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(cityInput.getText().toString().trim())){
				Toast.makeText(CitySelectActivity.this, "请输入城市", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(districtInput.getText().toString().trim())){
				Toast.makeText(CitySelectActivity.this, "请输入区/县", Toast.LENGTH_SHORT).show();
			}else{
				saveAddress();
			}
			break;
		default:
			break;
		}
		
	}
	
	private void saveAddress(){
		// Example: province "Zhejiang", city "Hangzhou", district "Xihu" gives
		// "Zhejiang-Hangzhou-Xihu".
		String userAddress = provinceInput.getText() + "-" + cityInput.getText()+ "-" + districtInput.getText();
		userDataUpdater = new UserDataUpdater();
		// This activity is passed both as the context and as the listener that gets putDataSuccess
		// or putDataFail.
		userDataUpdater.updateData(this,this, "address",userAddress);
	}

	@Override
	public void putDataSuccess() {
		Toast.makeText(CitySelectActivity.this, getString(R.string.update_data_success), Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void putDataFail(String msg) {
		Toast.makeText(CitySelectActivity.this, msg, Toast.LENGTH_SHORT).show();
	}


}

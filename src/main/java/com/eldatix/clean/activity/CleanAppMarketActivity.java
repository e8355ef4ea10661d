/*
 * Shows a list of app names fetched through CleanWanKaAdController. initViewAndData binds the two
 * views and then starts the load with this screen as the callback. Either showWanKaList fills the
 * list or showNoAd reveals the empty-state text. The views must be bound before the load starts,
 * because both callbacks write to them.
 */
package com.eldatix.clean.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatix.clean.controler.CleanWanKaAdController;
import com.eldatix.clean.controler.WanKaAdCallback;
import com.eldatix.clean.entity.AdControllerInfo;
import com.eldatix.clean.entity.CleanWanKaBean;
import com.eldatix.up.R;

/**
 * 应用市场: 打开时取玩咖列表, 显示每个应用的名字; 没有数据时显示提示
 */
public class CleanAppMarketActivity extends BaseActivity implements WanKaAdCallback {

    private LinearLayout listLayout;
    private TextView noDataText;

    @Override
    public int getContentViewId() {
        return R.layout.activity_clean_app_market;
    }

    @Override
    public void initViewAndData() {
        listLayout = findViewById(R.id.ll_market_list);
        noDataText = findViewById(R.id.tv_market_no_data);
        new CleanWanKaAdController(this).loadAd("clean_market", "clean_market_list", null);
    }

    @Override
    public void showWanKaList(CleanWanKaBean response, AdControllerInfo adInfo) {
        noDataText.setVisibility(View.GONE);
        // Clearing first means a repeated callback replaces the rows instead of adding a second
        // copy.
        listLayout.removeAllViews();
        for (CleanWanKaBean.ItemsBean item : response.getItems()) {
            TextView nameText = new TextView(this);
            nameText.setText(item.getName());
            // setPadding takes raw pixels, so the 16 px of vertical spacing looks smaller on
            // denser screens.
            nameText.setPadding(0, 16, 0, 16);
            listLayout.addView(nameText);
        }
    }

    @Override
    public void showNoAd() {
        noDataText.setVisibility(View.VISIBLE);
    }
}

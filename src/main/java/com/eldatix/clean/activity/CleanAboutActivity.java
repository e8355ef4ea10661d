/*
 * About screen showing the version label followed by CleanAppApplication.versionName, with the
 * shared back title. A long press on the icon flips both log switches in Constants and shows the
 * new value of IS_LOG_CONTROLER. onResume and onPause also report page visibility to UmengEvents
 * under this class's simple name.
 */
package com.eldatix.clean.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.util.Constants;
import com.eldatix.up.R;
import com.umeng.message.PushAgent;

public class CleanAboutActivity extends BaseActivity implements View.OnClickListener
{
	private TextView versionNameView;
	
    @Override
    public int getContentViewId()
    {
    	// getContentViewId is called from BaseActivity.onCreate, so this is where the opening
    	// slide animation gets set.
    	overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        return R.layout.clean_activity_about;
    }
    
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.clean_setting_about);
		versionNameView = findViewById(R.id.clean_version_name_tv);
		versionNameView.setText(CleanAppApplication.getInstance().getString(R.string.clean_vercode_name) + CleanAppApplication.versionName);
		Log.i("devtag", "test---------------------  " + PushAgent.getInstance(this).getRegistrationId());
        this.findViewById(R.id.rl_icon).setOnLongClickListener(new View.OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                // The two flags are flipped separately, so if they ever differ they stay different
                // after each toggle.
                Constants.IS_LOG_CONTROLER = !Constants.IS_LOG_CONTROLER;
                Constants.PRIVATE_LOG_CONTROLER = !Constants.PRIVATE_LOG_CONTROLER;
                Toast.makeText(CleanAboutActivity.this, ""+Constants.IS_LOG_CONTROLER, Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so normal click handling may
                // still follow.
                return false;
            }
        });
    }
    
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.rl_back:
                finish();
                break;
        }
    }
    
    @Override
    protected void onResume()
    {
        // super runs first, so the foreground flag is already set when the analytics call is made.
        super.onResume();
        UmengEvents.onResume(this,CleanAboutActivity.class.getSimpleName());
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        UmengEvents.onPause(this,CleanAboutActivity.class.getSimpleName());
    }
}

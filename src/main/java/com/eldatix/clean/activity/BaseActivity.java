/*
 * Shared base screen that every subclass builds on: onCreate registers the activity with
 * AppManager, sets the layout from getContentViewId, runs initViewAndData, then creates a
 * main-thread Handler whose messages go to handleMessage2 and tells the push agent the app
 * started. The obtainMessage, sendMessageDelay, post and removeMessage helpers all go through that
 * one Handler. onResume and onPause keep the static CleanAppApplication.isInForeground flag
 * current. onDestroy may send a once-per-day activity report and then unregisters from AppManager.
 */
package com.eldatix.clean.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.manager.AppManager;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.NetworkUtil;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.TimeUtil;
import com.eldatix.up.R;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends Activity
{
    
    /**
     * Stays null until onCreate has run initViewAndData, so subclasses must not send or post
     * messages from initViewAndData; the obtainMessage overloads that check for null return null
     * in that window.
     */
    protected Handler mHandler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getContentViewId());
        initViewAndData();
        // The callback returns true, so every message stops here and goes to the handleMessage2
        // hook instead of the Handler's own handleMessage.
        mHandler = new Handler(new Handler.Callback()
        {
            public boolean handleMessage(Message msg)
            {
                handleMessage2(msg);
                return true;
            }
        });
        PushAgent.getInstance(this).onAppStart();
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    protected void onDestroy()
    {
        // Reports at most once per day value from TimeUtil. Example: stored 5, today 6, network up
        // → 6 is stored and the report is sent; a second destroy on day 6 skips it. The day is
        // saved before the request, so a failed request is not retried that day.
        if((PrefsCleanUtil.getInstance() != null) && (TimeUtil.getTimeByDay() > PrefsCleanUtil.getInstance().getInt("clean_day_report")) && NetworkUtil.hasNetWork())
        {
            PrefsCleanUtil.getInstance().putInt("clean_day_report",TimeUtil.getTimeByDay());
            Logger.d(Logger.TAG,"net","###HttpClientController 日活上报 dayReport:###");
            HttpClientController.dayReport();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
    
    public abstract int getContentViewId();
    
    public abstract void initViewAndData();
    
    /**
     * T is inferred from the assignment target, so callers need no cast; a wrong target type fails
     * at runtime with ClassCastException.
     */
    public <T extends View> T obtainView(int resId)
    {
        return findViewById(resId);
    }
    
    public void OnBack()
    {
        onBackPressed();
    }
    
    /**
     * Needs a layout with tv_title; if tv_title is absent nothing is set up, and if it is present
     * then rl_back must exist too, because its lookup is not null-checked.
     */
    public void setBackTitle(int resid)
    {
        TextView title = obtainView(R.id.tv_title);
        if(title != null)
        {
            title.setText(resid);
            findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    OnBack();
                }
            });
        }
    }
    
    public void setBackTitle(String string)
    {
        TextView title = obtainView(R.id.tv_title);
        if(title != null)
        {
            title.setText(string);
            findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    OnBack();
                }
            });
        }
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on)
    {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if(on)
        {
            winParams.flags |= bits;
        }
        else
        {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    
    protected void handleMessage2(Message msg)
    {
    
    }
    
    public Message obtainMessage()
    {
        return mHandler.obtainMessage();
    }
    
    public Message obtainMessage(int what)
    {
        return (mHandler == null) ? null : mHandler.obtainMessage(what);
    }
    
    public Message obtainMessage(int what,Object obj)
    {
        return (mHandler == null) ? null : mHandler.obtainMessage(what,obj);
    }
    
    public Message obtainMessage(int what,int arg1,int arg2)
    {
        return mHandler.obtainMessage(what,arg1,arg2);
    }
    
    public Message obtainMessage(int what,int arg1,Object obj)
    {
        return (mHandler == null) ? null : mHandler.obtainMessage(what,arg1,0,obj);
    }
    
    /**
     * Drops the message if one with the same what is already queued, so repeated calls keep only
     * the first pending one and do not reset its timer.
     */
    public void sendMessageDelay(Message message,int delayMillis)
    {
        if(!mHandler.hasMessages(message.what))
        {
            mHandler.sendMessageDelayed(message,delayMillis);
        }
    }
    
    public void post(Runnable runnable)
    {
        mHandler.post(runnable);
    }
    
    public void removeMessage(int what)
    {
        if(mHandler.hasMessages(what))
        {
            mHandler.removeMessages(what);
        }
    }
    
    @Override
    protected void onResume()
    {
        // Set before super.onResume, so the flag is already true while subclass onResume code
        // runs.
        CleanAppApplication.isInForeground = true;
        super.onResume();
    }
    
    @Override
    protected void onPause()
    {
        CleanAppApplication.isInForeground = false;
        super.onPause();
    }
}

/*
 * Shows the page at the "webView" extra's URL, titled from the "clean_browser_title" extra, and
 * reports resume and pause to UmengEvents under the class's simple name.
 * CleanListActivity.onItemClick fills both extras.
 */
package com.eldatix.clean.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.up.R;

/**
 * A WebView on the "webView" URL, titled by "clean_browser_title".
 */
public class CleanBrowserActivity extends BaseActivity
{
    @Override
    public int getContentViewId()
    {
        return R.layout.activity_clean_browser;
    }
    
    @Override
    public void initViewAndData()
    {
        setBackTitle(getIntent().getStringExtra("clean_browser_title"));
        WebView webView = obtainView(R.id.wv_clean_browser);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webView"));
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        UmengEvents.onResume(this, CleanBrowserActivity.class.getSimpleName());
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        UmengEvents.onPause(this, CleanBrowserActivity.class.getSimpleName());
    }
}

/*
 * Builds a dialog without a title bar from a layout, sets its title text, makes the back row
 * dismiss it, and loads the given URL in its WebView.
 */
package com.eldatix.clean.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldatix.up.R;

/**
 * A dialog with a title row and a WebView of the url; the title row closes it.
 */
public class BrowserDialog extends Dialog
{
    public BrowserDialog(Context context, String title, String url)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clean_browser);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dismiss();
            }
        });
        WebView webView = findViewById(R.id.wv_clean_browser);
        // Because the WebView has its own WebViewClient, links open inside the dialog rather than
        // being handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}

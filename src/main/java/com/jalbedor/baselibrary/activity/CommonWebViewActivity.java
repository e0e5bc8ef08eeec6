/*
 * Shows a web page in a full-screen WebView built in code, loading the URL passed as the intent's
 * "url" string extra; the splash tests open it for an ad's clickUrl.
 */
package com.jalbedor.baselibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 通用网页：打开 intent 的 url
 */
public class CommonWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

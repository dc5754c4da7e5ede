/*
 * Displays a page chosen by the caller: the "title" extra goes into title_tv, and the "url" extra
 * is loaded into the WebView as soon as the layout is set.
 */
package com.pro.youyanshe.ui;

import android.webkit.WebView;
import android.widget.TextView;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;

/**
 * Shows the "title" extra above the page at the "url" extra.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        TextView title_tv = findViewById(R.id.title_tv);
        WebView webView = findViewById(R.id.webview);
        title_tv.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

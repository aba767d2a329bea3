/*
 * Loads a URL passed in through the intent in an in-app WebView and lets the user share it.
 * createIntent stores url and imgUrl, readIntentExtras copies them into fields, and initView sets
 * up the WebView, puts page titles into the title view, wires the share button and finally starts
 * the load.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.util.ShareUtils;
import com.braredex.melbourne.R;

/**
 * 网页：推送消息带来的链接，标题取网页标题，可分享（imgUrl 为分享缩略图）。
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String url;
    /**
     * Passed to the share sheet only; the WebView never loads it.
     */
    private String imgUrl;

    public static Intent createIntent(Context context, String url, String imgUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("imgUrl", imgUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        imgUrl = getIntent().getStringExtra("imgUrl");
    }

    @Override
    public void initView() {
        final TextView title = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.web_view);
        // JavaScript is on, so pages that need scripts render here.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // onReceivedTitle replaces the title text each time the page reports a title, so the last
        // loaded page's title wins.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses the url from the intent, not the page currently shown, paired
                // with the WebView's current title.
                ShareUtils.showDeviceShareSheet(activity, mApplication, url, imgUrl, webView.getTitle());
            }
        });
        // Loading starts only after the clients and title callback are set, so the first page's
        // title reaches the title view.
        webView.loadUrl(url);
    }
}

/*
 * Hosts a WebView for one page. initChildView runs through the base activity's setup, enables
 * JavaScript and DOM storage, keeps navigation inside the view and then loads the "url" extra. The
 * back image finishes the screen.
 */
package com.zenratro.DS.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;

/**
 * Shows the page given in the "url" extra. A null url leaves the WebView empty.
 */
public class WebViewActivity extends BaseFrameActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, so the data-binding callbacks below stay empty.
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        // The settings are applied before loadUrl, so the first page already runs with JavaScript
        // and DOM storage on.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this WebView, not in an outside browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }
}

/*
 * Shows agreement text, passed in the intent extra "message", in a TextView under the title 协议,
 * with a back image that closes the screen. ButterKnife.bind in onCreate assigns the annotated
 * views and the back handler, and initChildView applies the WebView settings before filling the
 * title and text. No presenter is returned.
 */
package com.zenratro.DS.view.activity;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;

public class RegisterTipActivity extends BaseFrameActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_tip;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        initWebViewSetting();
        title.setText("协议");
        Log.e("sujd===",getIntent().getStringExtra("message"));
        // The text comes only from the "message" extra, so the launching screen must put it there.
        tvContent.setText(getIntent().getStringExtra("message"));

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // for open window
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // set zoom support
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE places no practical limit on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes the WebView fetch from the network instead of reusing cached
        // responses, even though the app cache is enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        // File URLs may not read other file URLs or content from other origins, even though file
        // access itself is allowed above.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportZoom(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the img_back click handler by id from the activity's
        // content view, so that view must already be set.
        ButterKnife.bind(this);
    }

}

/*
 * Base activity whose onCreate runs a fixed setup order. It optionally goes fullscreen and
 * registers with EventBus, then sets the layout from getLayoutId, binds ButterKnife, finds the
 * header view and locks portrait. After that it fetches the presenter, runs the subclass view
 * hook, styles the status bar and runs the subclass event hook. Finally it starts the first load
 * through the presenter, or shows success directly when there is none. onDestroy releases the
 * presenter, EventBus and immersion bar in turn. The BaseView callbacks only log or do nothing
 * unless a subclass overrides them.
 */
package com.zenratro.DS.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenratro.DS.R;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.widget.HeadView;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFrameActivity<T> extends RxAppCompatActivity implements BaseView<T> {

    protected String TAG = this.getClass().getName();

    protected RelativeLayout contanier;
    protected HeadView parent_head;

    /**
     * 是否显示全屏
     */
    private boolean FullScreen = false;

    protected BasePresenter presenter;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flags and requestWindowFeature must come before setContentView, because
        // requesting a window feature after content is set throws an exception.
        if (setFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isReceiveEvent()) {
            if (EventBus.getDefault().isRegistered(this)) return;
            EventBus.getDefault().register(this);
        }
        // Content must be set before ButterKnife.bind and findViewById can find the views.
        setContentView(LayoutInflater.from(this).inflate(getLayoutId(), null, false));
        ButterKnife.bind(this);
        // Null if the subclass layout has no view with id parent_head.
        parent_head = findViewById(R.id.parent_head);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The presenter is fetched before initView so that subclasses can already use it in
        // initChildView.
        presenter = getPresenter();
        initView(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        initEvent();
        // Runs last, after views and listeners are ready, so that results can be shown.
        requestNet();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar styling is applied again after a configuration change.
        initImmersionBar();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .navigationBarColor(R.color.transparent_title)
                .statusBarColor(R.color.transparent_title)
                .statusBarColorTransform(R.color.transparent_title)
                .statusBarAlpha(1.0f)
                .fitsSystemWindows(true)

                .init();
    }


    /**
     * Subclasses return true to be registered with EventBus in onCreate, and they are unregistered
     * in onDestroy.
     */
    public boolean isReceiveEvent() {
        return false;
    }

    /**
     * 是否自动setPadding 高度为statubar的高度
     */
    protected boolean setRootViewPadingTop() {
        return false;
    }

    /**
     * 是否显示全屏
     */
    protected boolean setFullScreen() {
        return false;
    }

    protected abstract int getLayoutId();


    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    private void initView(Bundle savedInstanceState) {
        initChildView(savedInstanceState);
    }

    private void initEvent() {
        initChildEvent();
    }


    protected void initChildView(Bundle savedInstanceState) {

    }

    protected void initChildEvent() {

    }


    /**
     * 请求网络
     */
    protected void requestNet() {
        // With a presenter, initNetData starts loading (in BasePresenterIml this means
        // loadNetData, then initChildData); without one, the page is marked loaded at once.
        if (presenter != null) {
            presenter.initNetData();
        } else {
            showSuccessView();
        }

    }

    protected abstract BasePresenter getPresenter();


    @Override
    protected void onDestroy() {
        // destoryView drops the presenter's reference to this view, so later presenter callbacks
        // no longer reach the destroyed activity.
        if (presenter != null) {
            presenter.destoryView();
            presenter = null;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).destroy();
        }

    }

    @Override
    public void showLoadingView() {
        // The default callbacks only write to the log, so subclasses override them to change the
        // UI.
        Log.e(TAG, "showLoadingView: 加载网络中");

    }

    @Override
    public void hideLoadingView() {
        Log.e(TAG, "showLoadingView: 加载网络成功");
    }

    @Override
    public void showErrorView() {
        Log.e(TAG, "showLoadingView: 加载网络失败");

    }

    @Override
    public void showSuccessView() {

    }

    @Override
    public void showNullView() {

    }

    /**
     * Opens the login screen from the given context; the current activity stays open.
     */
    public void goToLogin(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

}

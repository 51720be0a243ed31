/*
 * Base fragment that builds its view in a fixed sequence, can subscribe to the default EventBus,
 * and releases the presenter, view bindings and subscription as the fragment goes away. Subclasses
 * supply the layout id and the presenter. The presenter is fetched on each onCreateView and
 * dropped in onDestroyView, so it lives only as long as the view. requestNet either asks the
 * presenter to load data or, when there is no presenter, goes straight to showSuccessView. The
 * BaseView callbacks here only log or do nothing, and subclasses can override them.
 */
package com.zenratro.DS.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment twin of BaseFrameActivity. Fixed onCreateView order for subclasses: layout, view
 * binding, presenter, initChildView, initChildEvent, then requestNet.
 */
public abstract class BaseFrameFragment<T> extends RxFragment implements BaseView<T> {

    /**
     * Uses the runtime class's full name, so each subclass logs under its own name.
     */
    protected String TAG = this.getClass().getName();

    /**
     * Null before onCreateView, after onDestroyView, and whenever getPresenter returns null.
     */
    protected BasePresenter presenter;

    /**
     * Keeps the binding of the current view so that onDestroyView can release it.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register the same subscriber twice, and the isRegistered check
        // avoids that second call.
        if (isReceiveEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // passing container still lets the root's layout params apply.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Finds the XxxFragment_ViewBinding(target, View) class, so views are bound before the hooks.
        unbinder = ButterKnife.bind(this, root);
        // Must be set before requestNet, which reads the presenter to choose between loading data
        // and showing the success view.
        presenter = getPresenter();
        initChildView(root);
        initChildEvent();
        requestNet();
        return root;
    }

    /**
     * Subclasses that return true are registered in onCreate; onDestroy unregisters any registered
     * instance.
     */
    public boolean isReceiveEvent() {
        return false;
    }

    protected abstract int getLayoutId();

    /**
     * Called once per onCreateView and may return null.
     */
    protected abstract BasePresenter getPresenter();

    /**
     * @param view the inflated layout root
     */
    protected void initChildView(View view) {

    }

    /**
     * Runs after initChildView, so views are already bound and set up when listeners are attached.
     */
    protected void initChildEvent() {

    }

    /**
     * 请求网络
     */
    protected void requestNet() {
        // With no presenter there is nothing to load, so the success state is shown at once.
        if (presenter != null) {
            presenter.initNetData();
        } else {
            showSuccessView();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and dropped together with the view; the next onCreateView gets
        // a fresh one from getPresenter.
        if (presenter != null) {
            presenter.destoryView();
            presenter = null;
        }
        super.onDestroyView();
        // The fragment can outlive its view, so unbinding clears the bound view fields and leaves
        // no references to the destroyed views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This checks the actual registration rather than isReceiveEvent, so any instance that was
        // registered gets unregistered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingView() {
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

    /**
     * Empty by default; requestNet calls it directly when there is no presenter.
     */
    @Override
    public void showSuccessView() {

    }

    @Override
    public void showNullView() {

    }

}

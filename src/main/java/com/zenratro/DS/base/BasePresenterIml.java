/*
 * Base presenter that holds a BaseView and drives its loading flow. initNetData, loadRefreshData
 * and loadMoreNetData each call the shared loadNetData hook, which is empty by default, then a
 * subclass-specific abstract step. The bind and show methods pass calls to the view only while it
 * is non-null. destoryView clears the view, after which every forwarding call does nothing.
 */
package com.zenratro.DS.base;

/**
 *  Presenter实现类
 */
public abstract class BasePresenterIml<T> implements BasePresenter<T> {

    protected BaseView baseView;

    public BasePresenterIml(BaseView baseView) {
        this.baseView = baseView;
    }


    @Override
    public void initNetData() {
        loadNetData();
        // loadNetData always runs before the subclass step, here and in the refresh and load-more
        // paths.
        initChildData();
    }

    protected abstract void initChildData();

    @Override
    public void loadNetData() {

    }

    @Override
    public void bindDataToView(T t) {
        if (baseView != null) {
            // The success state is set before the data is handed over, so the view leaves its
            // loading or error state first.
            baseView.showSuccessView();
            baseView.bindDataToView(t);

        }
    }

    @Override
    public void bindMoreDataToView(T t) {
        if (baseView != null) {
            baseView.showSuccessView();
            baseView.bindMoreDataToView(t);
        }
    }


    @Override
    public void loadRefreshData() {
        loadNetData();
        loadChildeRefreshNetData();
    }

    protected abstract void loadChildeRefreshNetData();

    @Override
    public void loadMoreNetData() {
        loadNetData();
        loadChildMoreNetData();
    }

    protected abstract void loadChildMoreNetData();

    @Override
    public void showLoadingView() {
        if (baseView != null) {
            baseView.showLoadingView();
        }
    }


    @Override
    public void showErrorView() {
        if (baseView != null)
            baseView.showErrorView();
    }

    @Override
    public void showSuccessView() {
        if (baseView != null)
            baseView.showSuccessView();
    }

    @Override
    public void showNullView() {
        if (baseView != null) {
            baseView.showNullView();
        }
    }


    @Override
    public void destoryView() {
        baseView=null;
    }

}

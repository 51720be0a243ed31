package com.zenratro.DS.base;

/**
 * Presenter基类
 */
public interface BasePresenter<T> {

    /**
     * 初始化的时候加载数据
     */
    void initNetData();

    /**
     * 初始化view的数据
     *
     * @param t
     */
    void bindDataToView(T t);

    /**
     * 初始化view的更多数据
     *
     * @param t
     */
    void bindMoreDataToView(T t);

    /**
     * 加载网络数据
     */
    void loadNetData();

    /**
     * 加载刷新网络数据
     */
    void loadRefreshData();

    /**
     * 加载更多网络数据
     */
    void loadMoreNetData();

    /**
     * 销毁view以及参数
     */
    void destoryView();

    /**
     * 显示加载中的view
     */
    void showLoadingView();

    /**
     * 显示加载错误
     */
    void showErrorView();

    /**
     * 显示加载成功
     */
    void showSuccessView();


    /**
     * Shows the empty-data state; BasePresenterIml forwards it only while a view is attached.
     */
    void showNullView();

}

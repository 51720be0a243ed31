package com.zenratro.DS.base;

/**
 * 视图基类
 */
public interface BaseView<T> {

    /**
     * 初始化view 的数据
     *
     * @param t
     */
    void bindDataToView(T t);

    /**
     * BasePresenterIml calls showSuccessView right before this.
     */
    void bindMoreDataToView(T t);

    /**
     * 正在请求网络
     */
    void showLoadingView();

    /**
     * 请求网络成功
     */
    void hideLoadingView();

    /**
     * 请求网络失败
     */
    void showErrorView();

    /**
     * 请求成功
     */
    void showSuccessView();
    void showNullView();

}

/*
 * RxJava subscriber that wraps a SubscriberOnNextListener and shows a BufferCircleDialog while a
 * request runs. onStart shows the dialog; onNext hides it and passes the result on; onError shows
 * a toast for timeout, connection or host failures, logs other errors, notifies the listener and
 * then hides the dialog. The dialog reference is cleared once hidden, so it can be shown and
 * hidden at most once per subscriber. onCancelProgress lets a dialog or screen unsubscribe the
 * stream.
 */
package com.zenratro.DS.modle.net.net_retrofit;

import android.content.Context;
import android.widget.Toast;

import com.bumptech.glide.util.Util;
import com.zenratro.DS.application.MyApplication;
import com.zenratro.DS.modle.utils.LogUtils;
import com.zenratro.DS.view.dialog.BufferCircleDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener<T> mListener;         /*用于返回结果的监听器*/
    private BufferCircleDialog mPd;                      /*进度条*/
    private Context mContext;

    public ProgressSubscriber(Context context,
                              SubscriberOnNextListener<T> listener) {
        this.mListener = listener;
        this.mContext = context;
        // Always builds the dialog, so a null context here reaches the BufferCircleDialog
        // constructor.
        this.mPd = new BufferCircleDialog(context);
    }

    public ProgressSubscriber(boolean isProgress,
                              Context context,
                              SubscriberOnNextListener<T> listener) {
        this.mListener = listener;
        this.mContext = context;

        // With isProgress false or no context, mPd stays null and every dialog step becomes a
        // no-op.
        if (isProgress && context != null) {
            this.mPd = new BufferCircleDialog(context);
        }

    }

    /**
     * Builds the dialog whenever a context is present; the two cache arguments are not stored.
     */
    public ProgressSubscriber(Context context,
                              boolean isCatch, String cacheFilePath,

                              SubscriberOnNextListener<T> listener) {
        this.mListener = listener;
        this.mContext = context;
        if (mContext != null) {
            this.mPd = new BufferCircleDialog(context);
        }
    }

    /*显示Progress*/
    private void showProgressDialog() {
        // Failures while showing, such as a window no longer attached, are swallowed so the
        // request still runs.
        try {
            if (mPd != null) {
                mPd.showDialog();
            }
        } catch (Exception e) {

        }
    }

    /*隐藏Progress*/
    private void dismissProgressDialog() {
        try {
            if (mPd != null) {
                mPd.cancelDialog();
                // Clearing the reference makes a later call do nothing, so a stream with several
                // items closes the dialog only on the first.
                mPd = null;
            }
        } catch (Exception e) {

        }
    }


    /*订阅开始前调用此方法  onNext -> onCompleted or onError*/
    @Override
    public void onStart() {
        super.onStart();
        showProgressDialog();

    }

    /*完成事件*/
    @Override
    public void onCompleted() {
        // The listener hears completion only on the main thread; from any other thread the event
        // is dropped.
        if (mListener != null && Util.isOnMainThread()) {
            mListener.onCompleted();
        }

    }

    /*错误处理*/
    @Override
    public void onError(Throwable e) {
        // Timeout, connection failure and unknown host each get a toast, built from the
        // application context so no screen needs to be alive.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText( MyApplication.getContext(), "连接超时", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText( MyApplication.getContext(), "当前网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
        }else if (e instanceof UnknownHostException) {
            Toast.makeText( MyApplication.getContext(), "当前网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            LogUtils.e("网络请求error", "onError: "+e.getMessage()+"=="+e.getLocalizedMessage()+"==="+e.toString());

        }

        // Same main-thread rule as onCompleted, checked before the dialog is hidden.
        if (mListener != null && Util.isOnMainThread()) {
            mListener.onError(e);
        }

        dismissProgressDialog();
    }

    /*将onNext方法中的返回结果交给Activity或Fragment自己处理*/
    @Override
    public void onNext(T t) {

        // Unlike onError and onCompleted, the listener is called here whatever the thread.
        dismissProgressDialog();
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    /*取消对observable的订阅*/
    @Override
    public void onCancelProgress() {
        // Checks first so that a second cancel does not unsubscribe again.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

}

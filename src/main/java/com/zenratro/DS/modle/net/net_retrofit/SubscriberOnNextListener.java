/*
 * Listener in which only onNext must be written; onError and onCompleted default to doing nothing.
 */
package com.zenratro.DS.modle.net.net_retrofit;

public abstract class SubscriberOnNextListener<T> {
    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }

    public void onCompleted() {
    }
}

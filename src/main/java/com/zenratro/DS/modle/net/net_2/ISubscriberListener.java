/*
 * Subscriber-style listener for one result stream: start, each typed result, then completion or an
 * error.
 */
package com.zenratro.DS.modle.net.net_2;

public interface ISubscriberListener<T> {
    void onStart();

    void onCompleted();

    void onError(Throwable e);

    void onNext(T result);
}

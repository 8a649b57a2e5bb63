/*
 * Maps Rx callbacks onto onSuccess and onFailure: each emitted item becomes onSuccess with code 0,
 * and any error becomes onFailure with code -3 and the throwable's message.
 */
package com.quareto.sociax.edu.base;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(-3, e.getMessage());
    }

    @Override
    public void onNext(T t) {
        onSuccess(0, t);
    }

    protected abstract void onSuccess(int code, T data);

    protected abstract void onFailure(int code, String msg);
}

/*
 * RxJava Observer that turns each emitted item into an onSuccess call and an error into onFailure.
 * Both the subscription handle and the completion signal are ignored.
 */
package com.talvedor.learningplatform.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调：onSuccess 收到结果，onFailure 请求出错
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Runs once per item, so a stream that emits several items calls onSuccess several times.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}

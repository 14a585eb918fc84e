package com.angcyo.uiview.net;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * 自定义数据源. 同步的实现在 next 里发完数据, 之后自动 onCompleted;
 * 异步的实现 (isAsync 返回 true) 自己调用 onCompleted / onError.
 * next 抛出的异常交给 onError.
 */
public abstract class ROnSubscribe<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try {
            next(subscriber);
            if (!isAsync() && !subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        } catch (Throwable e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }

    public abstract void next(Observer<? super T> observer);

    /**
     * 返回 true, 表示 next 之后由实现自己结束数据流
     */
    public boolean isAsync() {
        return false;
    }
}

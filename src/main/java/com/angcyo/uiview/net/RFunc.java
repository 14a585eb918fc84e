package com.angcyo.uiview.net;

import rx.functions.Func0;

/**
 * 在后台线程执行的一段计算, 结果交给订阅者, 见 {@link Rx#base(RFunc, rx.Subscriber)}
 */
public abstract class RFunc<T> implements Func0<T> {

    @Override
    public final T call() {
        return onFuncCall();
    }

    public abstract T onFuncCall();
}

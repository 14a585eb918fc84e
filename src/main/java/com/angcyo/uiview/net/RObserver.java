package com.angcyo.uiview.net;

/**
 * 简单的事件观察者: event 说明是什么变了, data 是变化后的数据.
 */
public interface RObserver<T> {
    void onEvent(String event, T data);
}

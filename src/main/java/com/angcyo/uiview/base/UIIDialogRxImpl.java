/*
 * Adds Rx subscription handling to the dialog: subscriptions are collected in a
 * CompositeSubscription and all of them are unsubscribed when the view unloads with a UIParam.
 */
package com.angcyo.uiview.base;

import com.angcyo.uiview.container.UIParam;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理 Rx 订阅的对话框, 对话框卸载时取消所有订阅
 */
public abstract class UIIDialogRxImpl extends UIIDialogImpl {

    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // In RxJava 1 an unsubscribed composite immediately unsubscribes anything added to it, so
        // a new one is created once the old one has been released.
        if (mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    public void remove(Subscription subscription) {
        mSubscriptions.remove(subscription);
    }

    @Override
    public void onViewUnload(UIParam param) {
        super.onViewUnload(param);
        mSubscriptions.unsubscribe();
    }
}

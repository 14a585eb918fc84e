/*
 * Screen that collects Rx subscriptions in one CompositeSubscription. add registers a
 * subscription; onCancel stops the current ones but keeps the container usable; onViewUnload
 * unsubscribes the container itself when the screen goes away.
 */
package com.angcyo.uiview.base;

import com.angcyo.uiview.container.UIParam;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理 Rx 订阅的界面, 界面卸载时取消所有订阅
 */
public abstract class UIBaseRxView extends UIBaseView {

    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * 添加一个订阅, 界面卸载时取消
     */
    public void add(Subscription subscription) {
        add(subscription, true);
    }

    /**
     * @param isCheckToken 子类用来决定是否需要检查登录令牌
     */
    public void add(Subscription subscription, boolean isCheckToken) {
        if (subscription == null) {
            return;
        }
        // An unsubscribed CompositeSubscription unsubscribes anything added to it immediately, so
        // a fresh one is created to keep adds made after unload alive.
        if (mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    /**
     * 取消正在进行的订阅, 之后还可以继续添加
     */
    public void onCancel() {
        mSubscriptions.clear();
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

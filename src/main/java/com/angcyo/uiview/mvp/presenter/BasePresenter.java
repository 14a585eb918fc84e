/*
 * Base presenter that keeps the bound view and collects Rx subscriptions, so that unbindView can
 * cancel them all at once.
 */
package com.angcyo.uiview.mvp.presenter;

import com.angcyo.uiview.mvp.view.IBaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 的基础实现: 保存界面, 管理订阅, 解绑时取消所有订阅
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected V mBaseView;
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void bindView(V view) {
        mBaseView = view;
    }

    @Override
    public void unbindView() {
        // A CompositeSubscription that has been unsubscribed cancels anything added to it later
        // straight away, so a fresh one is made to let the presenter bind again.
        mSubscriptions.unsubscribe();
        mSubscriptions = new CompositeSubscription();
    }

    public void add(Subscription subscription) {
        // A null subscription is skipped.
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }
}

/*
 * Action0 meant for an unsubscribe hook: when called, it logs the cancellation with the runtime
 * class name and tells the bound view the request was cancelled.
 */
package com.hn.d.valley.base.rx;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.mvp.view.IBaseView;

import rx.functions.Action0;

public class UnSubscriber<V extends IBaseView> implements Action0 {
    V mBaseView;

    public UnSubscriber(V baseView) {
        mBaseView = baseView;
    }

    /**
     * Returns the raw UnSubscriber type, so callers lose the view's type parameter.
     */
    public static <V extends IBaseView> UnSubscriber build(V baseView) {
        return new UnSubscriber<>(baseView);
    }

    @Override
    public void call() {
        onUnsubscribe();
    }

    public void onUnsubscribe() {
        L.d("订阅取消->" + getClass().getSimpleName());
        mBaseView.onRequestCancel();
    }
}

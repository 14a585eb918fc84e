/*
 * Subscriber for results that are not Bean-wrapped and that reports progress to a view. On success
 * it tells the view the request finished before handing the value to the subclass's onSuccess. On
 * an error end it forwards the RException's code and message to the view.
 */
package com.hn.d.valley.base.rx;

import com.angcyo.uiview.mvp.view.IBaseView;
import com.angcyo.uiview.net.RException;

public abstract class UIStringSubscriber<T, V extends IBaseView> extends BaseSingleSubscriber<T> {

    V mBaseView;

    public UIStringSubscriber(V baseView) {
        mBaseView = baseView;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
        super.onEnd(isError, isNoNetwork, error);

        if (isError) {
            mBaseView.onRequestError(error.getCode(), error.getMsg());
        }
    }

    @Override
    public void onSucceed(T bean) {

        mBaseView.onRequestFinish();

        onSuccess(bean);
    }

    public abstract void onSuccess(T bean);
}

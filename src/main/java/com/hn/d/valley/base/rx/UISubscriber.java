/*
 * Bean-based subscriber bound to a view. After BaseSubscriber unwraps a successful bean, onSuccess
 * logs it and then tells the view the request finished. An error end forwards the code and message
 * to the view's onRequestError.
 */
package com.hn.d.valley.base.rx;

import com.angcyo.uiview.mvp.view.IBaseView;
import com.angcyo.uiview.net.RException;
import com.hn.d.valley.base.Bean;

public class UISubscriber<O, B extends Bean<O>, V extends IBaseView> extends BaseSubscriber<O, B> {
    V mBaseView;

    public UISubscriber(V baseView) {
        mBaseView = baseView;
    }

    @Override
    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
        super.onEnd(isError, isNoNetwork, error);
        if (isError) {
            mBaseView.onRequestError(error.getCode(), error.getMsg());
        }
    }

    @Override
    public void onSuccess(B bean) {
        super.onSuccess(bean);
        mBaseView.onRequestFinish();
    }


}

/*
 * Subscriber for responses wrapped in a Bean: a success flag routes the bean to onSuccess,
 * otherwise its error code and message are passed on as an RException through onError.
 */
package com.hn.d.valley.base.rx;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.base.Bean;

public class BaseSubscriber<O, B extends Bean<O>> extends BaseSingleSubscriber<B> {
    @Override
    public void onSucceed(B bean) {
        if (bean.isSuccess()) {
            onSuccess(bean);
        } else {
            onError(new RException(bean.error.code, bean.error.msg));
        }
    }

    public void onSuccess(B bean) {
        L.d("订阅成功->" + getClass().getSimpleName() + "\n" + Json.to(bean) + "\n");
    }

}

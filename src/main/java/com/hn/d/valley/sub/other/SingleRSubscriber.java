/*
 * Connects a list request to its list view. A successful result goes to onResult. When the request
 * ends, failures are passed on to the view, with no-network cases handled separately from other
 * errors.
 */
package com.hn.d.valley.sub.other;

import com.angcyo.uiview.net.RException;
import com.hn.d.valley.base.BaseRecyclerUIView;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;

/**
 * 列表界面的订阅者: 成功时交给 onResult, 失败时列表显示加载失败
 */
public abstract class SingleRSubscriber<T> extends BaseSingleSubscriber<T> {

    protected final BaseRecyclerUIView<?, ?, ?> mRecyclerUIView;

    public SingleRSubscriber(BaseRecyclerUIView<?, ?, ?> recyclerUIView) {
        mRecyclerUIView = recyclerUIView;
    }

    @Override
    public void onSucceed(T bean) {
        super.onSucceed(bean);
        onResult(bean);
    }

    /**
     * 请求成功的数据
     */
    protected abstract void onResult(T bean);

    @Override
    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
        super.onEnd(isError, isNoNetwork, error);
        // Example: isError true with isNoNetwork false calls onUILoadDataError, while isNoNetwork
        // true calls onUILoadFinish. A success calls neither.
        if (isError && !isNoNetwork) {
            mRecyclerUIView.onUILoadDataError();
        } else if (isNoNetwork) {
            mRecyclerUIView.onUILoadFinish();
        }
    }
}

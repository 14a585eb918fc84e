/*
 * Content view that can hold one MVP presenter. It binds the presenter to this view and unbinds it
 * on unload. Request callbacks show the loading view at the start and hide it on finish, error or
 * cancel.
 */
package com.hn.d.valley.base;

import com.angcyo.uiview.base.UIContentView;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.mvp.presenter.IBasePresenter;
import com.angcyo.uiview.mvp.view.IBaseView;

/**
 * 应用的基础界面, 可以绑定一个 MVP 的 Presenter
 */
public abstract class BaseUIView<P extends IBasePresenter> extends UIContentView implements IBaseView {

    protected P mPresenter;

    /**
     * 绑定 Presenter, 界面卸载时解绑
     */
    @SuppressWarnings("unchecked")
    public void bindPresenter(P presenter) {
        // The old presenter is unbound before the new one binds; passing null only unbinds.
        if (mPresenter != null) {
            mPresenter.unbindView();
        }
        mPresenter = presenter;
        if (presenter != null) {
            presenter.bindView(this);
        }
    }

    @Override
    public void onViewUnload(UIParam param) {
        super.onViewUnload(param);
        // The presenter stays in mPresenter after it is unbound.
        if (mPresenter != null) {
            mPresenter.unbindView();
        }
    }

    @Override
    public void onRequestStart() {
        showLoadView();
    }

    @Override
    public void onRequestFinish() {
        hideLoadView();
    }

    @Override
    public void onRequestError(int code, String msg) {
        hideLoadView();
    }

    @Override
    public void onRequestCancel() {
        hideLoadView();
    }
}

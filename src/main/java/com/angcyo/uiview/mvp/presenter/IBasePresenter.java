/*
 * Contract that ties a presenter to one view, bound and later unbound.
 */
package com.angcyo.uiview.mvp.presenter;

import com.angcyo.uiview.mvp.view.IBaseView;

/**
 * MVP 的 Presenter, 绑定一个界面
 */
public interface IBasePresenter<V extends IBaseView> {

    void bindView(V view);

    void unbindView();
}

package com.angcyo.uiview.view;

import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.recycler.RBaseViewHolder;

/**
 * 从外部监听界面的生命周期, 需要的方法才覆盖
 */
public abstract class OnUIViewListener {

    /**
     * 界面被卸载
     */
    public void onViewUnload(IView uiview) {
    }

    /**
     * 界面的内容布局显示之后 (UIBaseView 的 initOnShowContentLayout)
     */
    public void initOnShowContentLayout(UIIViewImpl uiview, RBaseViewHolder viewHolder) {
    }

    /**
     * 标题栏创建时, 可以修改标题栏的样式
     */
    public void onCreateTitleBar(TitleBarPattern titleBarPattern) {
    }

    /**
     * 列表界面开始加载某一页的数据
     */
    public void onViewLoadData(String page) {
    }

    /**
     * 列表界面数据加载成功
     */
    public void onViewLoadDataSuccess() {
    }
}

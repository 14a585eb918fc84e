package com.angcyo.uiview.base;

import com.angcyo.uiview.recycler.RBaseViewHolder;

/**
 * {@link UIItemUIView} 列表中的一项
 */
public interface Item {

    /**
     * 绑定数据
     */
    void onBindView(RBaseViewHolder holder, int posInData, Item dataBean);

    /**
     * 这一项的布局, -1 使用界面的 getItemLayoutId
     */
    int getItemLayoutId();
}

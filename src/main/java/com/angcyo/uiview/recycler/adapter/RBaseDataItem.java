/*
 * Wraps one data object and lets the wrapper choose its own view type and bind its own row;
 * RDataAdapter reads that type for each position and hands the binding back to the item.
 */
package com.angcyo.uiview.recycler.adapter;

import com.angcyo.uiview.recycler.RBaseViewHolder;

/**
 * {@link RDataAdapter} 中的数据项, 自己决定item的类型并绑定界面
 */
public abstract class RBaseDataItem<T> {

    protected T mBaseData;

    public RBaseDataItem(T baseData) {
        mBaseData = baseData;
    }

    public T getBaseData() {
        return mBaseData;
    }

    /**
     * item的类型, 需要在 {@link RDataAdapter#registerItemLayout(int, int)} 中注册对应的布局
     */
    public abstract int getDataItemType();

    public abstract void onBindDataView(RDataAdapter<?> dataAdapter, RBaseViewHolder holder, int posInData);
}

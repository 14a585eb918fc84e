package com.angcyo.uiview.recycler.adapter;

/**
 * 数据类型为 {@link IExBaseDataType} 的 {@link RExItemHolder}
 */
public abstract class RExBaseItemHolder extends RExItemHolder<IExBaseDataType> {
}

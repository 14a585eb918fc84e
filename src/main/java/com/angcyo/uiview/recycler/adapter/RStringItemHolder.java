package com.angcyo.uiview.recycler.adapter;

/**
 * 数据类型为 {@link IExStringDataType} 的 {@link RExItemHolder}
 */
public abstract class RStringItemHolder extends RExItemHolder<IExStringDataType> {
}

package com.angcyo.uiview.recycler.adapter;

/**
 * 自带字符串类型的数据, {@link RExStringItemFactory} 按这个类型找到对应的item
 */
public interface IExStringDataType {
    String getItemType();
}

/*
 * A multi-type list whose item type key is the String each IExStringDataType item returns; null
 * items map to a null type.
 */
package com.angcyo.uiview.base;

import com.angcyo.uiview.recycler.adapter.IExStringDataType;

/**
 * item 类型是字符串的多类型列表, 类型由数据的 getItemType 决定
 */
public abstract class UIStringItemUIView extends UIExItemUIView<String, IExStringDataType> {

    @Override
    public String getItemTypeFromData(IExStringDataType data) {
        return data == null ? null : data.getItemType();
    }
}

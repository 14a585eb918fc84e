/*
 * Types each row by the string its data reports; null data yields the null type.
 */
package com.angcyo.uiview.recycler.adapter;

/**
 * item的类型直接取 {@link IExStringDataType#getItemType()}
 */
public abstract class RExStringItemFactory extends RExItemFactory<String, IExStringDataType> {

    @Override
    public String getItemTypeFromData(IExStringDataType data) {
        return data == null ? null : data.getItemType();
    }
}

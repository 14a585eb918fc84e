/*
 * Registration entry whose type key is a String, for use with RExStringItemFactory; both
 * constructors pass straight through to RExItem.
 */
package com.angcyo.uiview.recycler.adapter;

/**
 * 用字符串作为类型的item
 */
public class RExStringItem extends RExItem<String, IExStringDataType> {

    public RExStringItem(String itemType, int layoutId, Class<? extends RExItemHolder<IExStringDataType>> itemHolderClass) {
        super(itemType, layoutId, itemHolderClass);
    }

    public RExStringItem(String itemType, int layoutId, RExItemHolder<IExStringDataType> itemHolder) {
        super(itemType, layoutId, itemHolder);
    }
}

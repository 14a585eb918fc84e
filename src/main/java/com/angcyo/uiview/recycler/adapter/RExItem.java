/*
 * Holds the registration of one item kind: its type key, its layout, and either a holder class
 * that RExItemFactory creates through a no-argument constructor or a ready holder instance.
 */
package com.angcyo.uiview.recycler.adapter;

/**
 * 注册一种item: 类型, 布局, 以及绑定数据的 {@link RExItemHolder}
 */
public class RExItem<ItemType, DataType> {

    public ItemType itemType;

    public int layoutId;

    /*绑定数据的类, 初始化时创建一个对象*/
    public Class<? extends RExItemHolder<DataType>> itemHolderClass;

    /*绑定数据的对象*/
    public RExItemHolder<DataType> itemHolder;

    public RExItem(ItemType itemType, int layoutId, Class<? extends RExItemHolder<DataType>> itemHolderClass) {
        this.itemType = itemType;
        this.layoutId = layoutId;
        this.itemHolderClass = itemHolderClass;
    }

    /**
     * A holder given here is used as is; the factory only creates one when itemHolder is null.
     */
    public RExItem(ItemType itemType, int layoutId, RExItemHolder<DataType> itemHolder) {
        this.itemType = itemType;
        this.layoutId = layoutId;
        this.itemHolder = itemHolder;
    }
}

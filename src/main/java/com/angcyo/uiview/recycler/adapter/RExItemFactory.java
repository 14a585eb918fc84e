/*
 * Keeps an ordered list of registered items and turns data into view types by their position in
 * that list. initItemFactory fills the list through registerItems, creates any missing holders,
 * and initializes each one. After that, getItemViewType and getItem convert between data, index
 * and item. Subclasses override one of the getItemTypeFromData methods; the default returns null,
 * which matches only an item registered with a null type.
 */
package com.angcyo.uiview.recycler.adapter;

import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.container.ILayout;

import java.util.ArrayList;

/**
 * 根据数据决定item的类型, 布局和绑定数据的 {@link RExItemHolder}
 */
public abstract class RExItemFactory<ItemType, DataType> {

    protected final ArrayList<RExItem<ItemType, DataType>> allRegItems = new ArrayList<>();

    /**
     * 注册所有的item
     */
    public abstract void registerItems(ArrayList<RExItem<ItemType, DataType>> allRegItems);

    /**
     * 数据对应的item类型
     */
    public ItemType getItemTypeFromData(DataType data) {
        return null;
    }

    public ItemType getItemTypeFromData(DataType data, int position) {
        return getItemTypeFromData(data);
    }

    /**
     * 每个 {@link RExItemHolder} 创建之后回调
     */
    public void onCreateItemHolder(RExItemHolder<DataType> itemHolder) {
    }

    /**
     * 注册item, 并创建每种item的 {@link RExItemHolder}
     */
    public void initItemFactory(ILayout iLayout, UIBaseView uiView, RExItemAdapter<ItemType, DataType> adapter) {
        // Clearing first keeps a repeated call from registering every item twice.
        allRegItems.clear();
        registerItems(allRegItems);
        for (RExItem<ItemType, DataType> item : allRegItems) {
            if (item.itemHolder == null && item.itemHolderClass != null) {
                try {
                    // The holder class needs a no-argument constructor that reflection can reach;
                    // any failure surfaces as an IllegalStateException with the cause attached.
                    item.itemHolder = item.itemHolderClass.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("无法创建 " + item.itemHolderClass.getName(), e);
                }
            }
            if (item.itemHolder != null) {
                // Order matters: init sets the fields before the factory callback and
                // onCreateItemHolderAfter run, so both can use the ILayout, the page and the
                // adapter.
                item.itemHolder.init(iLayout, uiView, adapter);
                onCreateItemHolder(item.itemHolder);
                item.itemHolder.onCreateItemHolderAfter();
            }
        }
    }

    /**
     * 数据对应的viewType (注册的顺序)
     */
    public int getItemViewType(DataType data, int position) {
        ItemType itemType = getItemTypeFromData(data, position);
        int index = indexOfItemType(itemType);
        if (index < 0) {
            throw new IllegalArgumentException("没有注册的item类型:" + itemType);
        }
        // Example: items registered as "text" and then "image" give "image" the view type 1.
        return index;
    }

    public int indexOfItemType(ItemType itemType) {
        for (int i = 0; i < allRegItems.size(); i++) {
            ItemType type = allRegItems.get(i).itemType;
            if (type == null ? itemType == null : type.equals(itemType)) {
                return i;
            }
        }
        return -1;
    }

    public RExItem<ItemType, DataType> getItem(int viewType) {
        if (viewType >= 0 && viewType < allRegItems.size()) {
            return allRegItems.get(viewType);
        }
        return null;
    }
}

/*
 * Shows data rows of several kinds by delegating to an RExItemFactory. The factory maps each data
 * object to a registered type, and the registration index becomes the view type. That index
 * selects both the layout and the shared RExItemHolder that binds the row. initItemFactory must
 * run before rows are typed, because with no registrations every data lookup throws. The query
 * helpers walk the data list and compare types with equals, treating two null types as equal.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.recycler.RBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过 {@link RExItemFactory} 支持多种item的适配器, 每种item由自己的 {@link RExItemHolder} 绑定数据
 */
public class RExItemAdapter<ItemType, DataType> extends RExBaseAdapter<String, DataType, String> {

    protected RExItemFactory<ItemType, DataType> mItemFactory;

    public RExItemAdapter(Context context, RExItemFactory<ItemType, DataType> itemFactory) {
        super(context);
        mItemFactory = itemFactory;
    }

    /**
     * 必须调用, 创建所有的 {@link RExItemHolder}
     */
    public void initItemFactory(UIBaseView uiView) {
        // A null uiView gives a null ILayout to the factory and to every holder.
        ILayout iLayout = uiView == null ? null : uiView.getParentILayout();
        mItemFactory.initItemFactory(iLayout, uiView, this);
    }

    @Override
    public int getDataItemType(int posInData) {
        return mItemFactory.getItemViewType(mAllDatas.get(posInData), posInData);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // View types that are not registration indexes, such as header or footer types, get layout
        // 0.
        RExItem<ItemType, DataType> item = mItemFactory.getItem(viewType);
        return item == null ? 0 : item.layoutId;
    }

    @Override
    protected void onBindDataView(@NonNull RBaseViewHolder holder, int posInData, DataType dataBean) {
        // The super call is skipped, so RExBaseAdapter's select-mode binding is not used; rows
        // whose item has no holder are left unbound.
        RExItem<ItemType, DataType> item = mItemFactory.getItem(holder.getItemViewType());
        if (item != null && item.itemHolder != null) {
            item.itemHolder.onBindItemDataView(holder, posInData, dataBean);
        }
    }

    /**
     * adapter中position位置对应的 {@link RExItemHolder}
     */
    public RExItemHolder<DataType> getItemHolderByPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        int viewType = getItemType(position);
        RExItem<ItemType, DataType> item = mItemFactory.getItem(viewType);
        return item == null ? null : item.itemHolder;
    }

    /**
     * adapter中position位置的数据
     */
    public DataType getDataByIndex(int position) {
        return getItemData(position);
    }

    /**
     * 所有类型为itemType的数据
     */
    public List<DataType> getDataByItemType(Object itemType) {
        List<DataType> result = new ArrayList<>();
        for (int i = 0; i < mAllDatas.size(); i++) {
            DataType data = mAllDatas.get(i);
            ItemType type = mItemFactory.getItemTypeFromData(data, i);
            if (type == null ? itemType == null : type.equals(itemType)) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * 所有类型为itemType的数据在adapter中的位置
     */
    public List<Integer> getIndexByItemType(ItemType itemType) {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < mAllDatas.size(); i++) {
            ItemType type = mItemFactory.getItemTypeFromData(mAllDatas.get(i), i);
            if (type == null ? itemType == null : type.equals(itemType)) {
                result.add(getDataStartPosition() + i);
            }
        }
        return result;
    }

    /**
     * data在同类型(itemType)数据中的索引, 没有返回-1
     */
    public int indexOf(ItemType itemType, DataType data) {
        // Example: for data A(text), B(image), C(text), indexOf("text", C) is 1, while
        // getIndexByItemType("text") with one header gives [1, 3].
        return getDataByItemType(itemType).indexOf(data);
    }
}

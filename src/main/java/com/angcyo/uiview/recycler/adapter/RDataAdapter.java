/*
 * Binds rows whose data items pick their own type. The type reported by each RBaseDataItem selects
 * a registered layout, and the binding is handed back to the item itself. A type may also be tied
 * to one item class, which is checked only when a row is bound. A null item falls back to
 * ITEM_TYPE_DATA, which needs no registration and is shown as a blank View.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.angcyo.uiview.recycler.RBaseViewHolder;

/**
 * 数据项({@link RBaseDataItem})自己绑定界面的适配器, item类型对应的布局需要先注册
 */
public class RDataAdapter<T extends RBaseDataItem> extends RExBaseAdapter<String, T, String> {

    /*类型对应的布局*/
    private final SparseArray<Integer> mItemLayouts = new SparseArray<>();
    /*类型对应的数据项类*/
    private final SparseArray<Class<? extends RBaseDataItem>> mItemClasses = new SparseArray<>();

    public RDataAdapter(Context context) {
        super(context);
    }

    public void registerItemLayout(int itemType, int layoutId) {
        mItemLayouts.put(itemType, layoutId);
    }

    /**
     * 同时指定这种类型只能由itemClass的数据项使用
     */
    public void registerItemLayout(int itemType, int layoutId, Class<? extends RBaseDataItem> itemClass) {
        mItemLayouts.put(itemType, layoutId);
        mItemClasses.put(itemType, itemClass);
    }

    @Override
    public int getDataItemType(int posInData) {
        T dataBean = mAllDatas.get(posInData);
        if (dataBean == null) {
            return super.getDataItemType(posInData);
        }
        return dataBean.getDataItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        Integer layoutId = mItemLayouts.get(viewType);
        // An unregistered ITEM_TYPE_DATA returns layout 0 instead of throwing, so null items such
        // as the one from resetDataData(null) can still get a row. Any other unregistered type
        // throws.
        if (layoutId == null && viewType == ITEM_TYPE_DATA) {
            //空的数据项, 用 createItemView 创建一个空的View
            return 0;
        }
        if (layoutId == null) {
            throw new IllegalStateException("没有注册类型 " + viewType + " 的布局");
        }
        return layoutId;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        return new View(parent.getContext());
    }

    @Override
    protected void onBindDataView(@NonNull RBaseViewHolder holder, int posInData, T dataBean) {
        if (dataBean == null) {
            return;
        }
        Class<? extends RBaseDataItem> itemClass = mItemClasses.get(dataBean.getDataItemType());
        // Example: if type 1 is registered with class A, an item of class B that returns type 1
        // fails here. The super binding is never called, so the select-mode binding is skipped.
        if (itemClass != null && !itemClass.isInstance(dataBean)) {
            throw new IllegalStateException(dataBean.getClass().getName() + " 不能使用类型 " + dataBean.getDataItemType());
        }
        dataBean.onBindDataView(this, holder, posInData);
    }
}

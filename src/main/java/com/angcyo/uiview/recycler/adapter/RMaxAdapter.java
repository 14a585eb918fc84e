/*
 * Limits how many items the RecyclerView sees to maxCount while keeping all data; changing the
 * limit refreshes every item.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;

import java.util.List;

/**
 * 最多显示maxCount个数据的适配器
 */
public abstract class RMaxAdapter<T> extends RBaseAdapter<T> {

    protected int maxCount = Integer.MAX_VALUE;

    public RMaxAdapter(Context context) {
        super(context);
    }

    public RMaxAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 10 beans and maxCount 3 this returns 3; the default Integer.MAX_VALUE
        // leaves the count unchanged.
        return Math.min(super.getItemCount(), maxCount);
    }
}

/*
 * Adapter for a RecyclerViewPager. It rounds the item count up to whole pages of the pager's item
 * count, sets each item's width to the pager's item width, and hides the padding items added to
 * fill the last page.
 */
package com.angcyo.uiview.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RecyclerViewPager;

import java.util.List;

/**
 * {@link RecyclerViewPager} 的适配器, 最后一页不满时用空item补齐
 */
public abstract class RecyclerViewPagerAdapter<T> extends RBaseAdapter<T> {

    protected RecyclerViewPager mRecyclerViewPager;

    public RecyclerViewPagerAdapter(RecyclerViewPager recyclerViewPager, List<T> datas) {
        super(recyclerViewPager.getContext(), datas);
        mRecyclerViewPager = recyclerViewPager;
    }

    @Override
    public int getItemCount() {
        int pagerItemCount = mRecyclerViewPager.getItemCount();
        int size = mAllDatas.size();
        // Example: 7 beans with 3 per page gives ceil(7/3) = 3 pages, which is 9 items, and the
        // last 2 are padding. No data gives 0.
        return (int) Math.ceil(size * 1f / pagerItemCount) * pagerItemCount;
    }

    @Override
    protected RBaseViewHolder createBaseViewHolder(int viewType, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            // The width is set only when the inflated view already has layout params.
            params.width = mRecyclerViewPager.getItemWidth();
            itemView.setLayoutParams(params);
        }
        return super.createBaseViewHolder(viewType, itemView);
    }

    @Override
    protected void onBindView(@NonNull RBaseViewHolder holder, int position, T bean) {
        //补齐的item不可见
        holder.itemView.setVisibility(position < mAllDatas.size() ? View.VISIBLE : View.INVISIBLE);
        // Padding positions are bound too, with the bean the base adapter supplies, which the doc
        // says is null.
        onBindRawView(holder, position, bean);
    }

    /**
     * @param posInAllData 在所有数据中的位置
     * @param bean         补齐的item为null
     */
    protected abstract void onBindRawView(@NonNull RBaseViewHolder holder, int posInAllData, T bean);
}

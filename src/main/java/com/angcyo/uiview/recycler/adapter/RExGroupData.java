/*
 * Extends RGroupData with typed data for its group rows. The header list starts with the single
 * value given to the constructor, its size sets the group row count, and each group row is bound
 * with the header entry at the same index.
 */
package com.angcyo.uiview.recycler.adapter;

import com.angcyo.uiview.recycler.RBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组item带有自己数据(H)的一组数据
 */
public abstract class RExGroupData<H, T> extends RGroupData<T> {

    protected List<H> mAllHeaderDatas = new ArrayList<>();

    public RExGroupData(H headerData, List<T> allDatas) {
        super(allDatas);
        mAllHeaderDatas.add(headerData);
    }

    public List<H> getAllHeaderDatas() {
        return mAllHeaderDatas;
    }

    @Override
    public int getGroupCount() {
        return mAllHeaderDatas.size();
    }

    @Override
    public Object getGroupData(int indexInGroup) {
        return mAllHeaderDatas.get(indexInGroup);
    }

    @Override
    protected void onBindGroupView(RBaseViewHolder holder, int position, int indexInGroup) {
        // indexInGroup picks the header entry for this group row and passes it to the typed
        // overload, which does nothing by default.
        onBindGroupView(holder, position, indexInGroup, mAllHeaderDatas.get(indexInGroup));
    }

    protected void onBindGroupView(RBaseViewHolder holder, int position, int indexInGroup, H headerData) {
    }
}

/*
 * Describes one section of a grouped list: a number of group (header) items, one by default,
 * followed by data items that count only while the section is expanded. getItemCount adds the
 * header count to the visible data count, and bindItem turns an index inside the section into
 * either a group callback or a data callback with its bean. expandGroup and appendDatas change the
 * state and can refresh the whole adapter. localRefresh instead rebinds the already visible
 * children in this section's adapter range without notifying anything.
 */
package com.angcyo.uiview.recycler.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;

import java.util.List;

/**
 * {@link RGroupAdapter} 中的一组数据: 若干个分组item, 后面跟着(展开时)数据item
 */
public abstract class RGroupData<T> {

    /**
     * Holds the list returned by RBaseAdapter.wrapList; appendData and appendDatas add to it, and
     * data beans are read from it by index.
     */
    protected List<T> mAllDatas;

    /*是否展开, 收起时只显示分组item*/
    protected boolean isExpand = false;

    public RGroupData(List<T> allDatas) {
        mAllDatas = RBaseAdapter.wrapList(allDatas);
    }

    /**
     * 分组还没有放进adapter时, 追加一条数据
     */
    public void appendData(T bean) {
        mAllDatas.add(bean);
    }

    public List<T> getAllDatas() {
        return mAllDatas;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * 分组item的数量
     */
    public int getGroupCount() {
        return 1;
    }

    /**
     * 显示的数据item数量
     */
    public int getDataCount() {
        // A collapsed section contributes no data items. Example: with 5 beans, getItemCount is 1
        // while collapsed and 6 once expanded.
        return isExpand ? getDataRawCount() : 0;
    }

    /**
     * 所有数据的数量(不管是否展开)
     */
    public int getDataRawCount() {
        return mAllDatas.size();
    }

    public int getItemCount() {
        return getGroupCount() + getDataCount();
    }

    public int getGroupItemType(int indexInGroup) {
        return 0;
    }

    public int getDataItemType(int indexInData) {
        return 0;
    }

    public abstract int getGroupLayoutId(int indexInGroup);

    public abstract int getDataLayoutId(int indexInData);

    protected void onBindGroupView(RBaseViewHolder holder, int position, int indexInGroup) {
    }

    protected void onBindDataView(RBaseViewHolder holder, int position, int indexInData, T dataBean) {
    }

    /**
     * 分组item对应的数据(用于悬停)
     */
    public Object getGroupData(int indexInGroup) {
        return null;
    }

    /**
     * 切换展开/收起
     *
     * @param notify 是否通知adapter刷新
     */
    public void expandGroup(RGroupAdapter adapter, boolean notify) {
        // Toggles rather than sets; with notify false the adapter keeps the old layout until the
        // caller refreshes it.
        isExpand = !isExpand;
        if (notify && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 在这组数据最后追加数据
     */
    public void appendDatas(RGroupAdapter adapter, List<T> datas) {
        // A null or empty list returns before any refresh happens.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mAllDatas.addAll(datas);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新绑定这组已经显示的item, 不通知adapter
     */
    @SuppressWarnings("unchecked")
    public void localRefresh(RecyclerView recyclerView, RGroupAdapter adapter) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        int start = adapter.getGroupStartPosition(this);
        // A negative start from the adapter means there is no range to rebind, so nothing is
        // touched.
        if (start < 0) {
            return;
        }
        // The end is exclusive and uses the current item count, so a collapsed section rebinds
        // only its group item.
        int end = start + getItemCount();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            // A holder waiting for layout can report -1 here, which never falls inside the range
            // because start is at least 0.
            int position = viewHolder.getAdapterPosition();
            if (viewHolder instanceof RBaseViewHolder && position >= start && position < end) {
                // position - start is the index inside this section that bindItem expects.
                bindItem((RBaseViewHolder) viewHolder, position, position - start);
            }
        }
    }

    /**
     * 绑定这组的第indexInItem个item
     */
    void bindItem(RBaseViewHolder holder, int position, int indexInItem) {
        int groupCount = getGroupCount();
        // Example with the default group count of 1: index 0 binds the group item, and index 3
        // binds data index 2.
        if (indexInItem < groupCount) {
            onBindGroupView(holder, position, indexInItem);
        } else {
            int indexInData = indexInItem - groupCount;
            // An index past the end of the data passes a null bean instead of throwing.
            onBindDataView(holder, position, indexInData, indexInData < mAllDatas.size() ? mAllDatas.get(indexInData) : null);
        }
    }
}

/*
 * Expands each group in the data list into several rows placed between the headers and the
 * footers. A group's first getGroupCount rows are group rows, and the rest are its data rows.
 * findGroup turns a position into a (group index, index in group) pair, and getItemType,
 * onBindView, notifyItemUpdate and getAdapterData all follow the same order. Each distinct
 * (layout, type) pair gets the view type ITEM_TYPE_GROUP_BASE plus its index in mGroupItemTypes.
 * Because groups and rows do not match one to one, every list change refreshes the whole list.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组的适配器, 数据部分的每个元素是一组 {@link RGroupData}, 每组展开成多个item
 */
public class RGroupAdapter<H, G extends RGroupData, F> extends RExBaseAdapter<H, G, F> implements StickyHeaderHandler {

    /*分组中item的viewType从这里开始*/
    private static final int ITEM_TYPE_GROUP_BASE = 0x4000_0000;

    /*viewType对应的(布局, 类型)*/
    private final List<int[]> mGroupItemTypes = new ArrayList<>();

    public RGroupAdapter(Context context) {
        super(context);
    }

    public RGroupAdapter(Context context, List<G> datas) {
        super(context, datas);
    }

    @Override
    public int getItemCount() {
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            return 1;
        }
        return getHeaderCount() + getGroupItemCount() + getFooterCount() + (mEnableLoadMore ? 1 : 0);
    }

    /**
     * 所有组展开后的item数量
     */
    public int getGroupItemCount() {
        int count = 0;
        for (G group : mAllDatas) {
            // This is the sum of rows over all groups; for example, groups of 3 and 2 rows give 5.
            count += group.getItemCount();
        }
        return count;
    }

    /**
     * 组在adapter中开始的位置, 不存在返回-1
     */
    public int getGroupStartPosition(RGroupData group) {
        int position = getHeaderCount();
        for (G g : mAllDatas) {
            if (g == group) {
                return position;
            }
            position += g.getItemCount();
        }
        return -1;
    }

    /**
     * 返回 {组的索引, 在组中的索引}, 不在组中返回null
     */
    private int[] findGroup(int position) {
        // Example: with 1 header and groups of 3 and 2 rows, position 5 gives index 4. It passes
        // group 0 (4 >= 3, leaving 1) and lands in group 1 at index 1, returning {1, 1}. Positions
        // before or past the groups return null.
        int index = position - getHeaderCount();
        if (index < 0) {
            return null;
        }
        for (int i = 0; i < mAllDatas.size(); i++) {
            int count = mAllDatas.get(i).getItemCount();
            if (index < count) {
                return new int[]{i, index};
            }
            index -= count;
        }
        return null;
    }

    /**
     * position是否是分组的item(而不是组中的数据)
     */
    public boolean isInGroup(int position) {
        int[] group = findGroup(position);
        return group != null && group[1] < mAllDatas.get(group[0]).getGroupCount();
    }

    @Override
    public int getItemType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return getHeaderItemType(position);
        }
        int[] found = findGroup(position);
        if (found == null) {
            // Outside every group, the position is counted from the first footer.
            int posInFooter = position - headerCount - getGroupItemCount();
            return getFooterItemType(posInFooter);
        }
        G group = mAllDatas.get(found[0]);
        int groupCount = group.getGroupCount();
        int layoutId;
        int type;
        if (found[1] < groupCount) {
            layoutId = group.getGroupLayoutId(found[1]);
            type = group.getGroupItemType(found[1]);
        } else {
            layoutId = group.getDataLayoutId(found[1] - groupCount);
            type = group.getDataItemType(found[1] - groupCount);
        }
        // The same layout with different types, or the same type with different layouts, gets
        // separate view types.
        return ITEM_TYPE_GROUP_BASE + groupItemTypeIndex(layoutId, type);
    }

    private int groupItemTypeIndex(int layoutId, int type) {
        for (int i = 0; i < mGroupItemTypes.size(); i++) {
            int[] item = mGroupItemTypes.get(i);
            if (item[0] == layoutId && item[1] == type) {
                return i;
            }
        }
        // Pairs are only ever appended, so each pair keeps its view type for the life of the
        // adapter and getItemLayoutId can map back to its layout.
        mGroupItemTypes.add(new int[]{layoutId, type});
        return mGroupItemTypes.size() - 1;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        int index = viewType - ITEM_TYPE_GROUP_BASE;
        // Header and footer types fall outside this range and get layout 0.
        if (index >= 0 && index < mGroupItemTypes.size()) {
            return mGroupItemTypes.get(index)[0];
        }
        return 0;
    }

    @Override
    protected void onBindView(@NonNull RBaseViewHolder holder, int position, G bean) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            onBindHeaderView(holder, position, mAllHeaderDatas.get(position));
            return;
        }
        int[] found = findGroup(position);
        if (found != null) {
            // The group binds its own row from the adapter position and its index inside the
            // group.
            mAllDatas.get(found[0]).bindItem(holder, position, found[1]);
            return;
        }
        int posInFooter = position - headerCount - getGroupItemCount();
        if (posInFooter >= 0 && posInFooter < mAllFooterDatas.size()) {
            onBindFooterView(holder, posInFooter, mAllFooterDatas.get(posInFooter));
        }
    }

    @Override
    protected void checkLoadMoreWithLastIndex(int position) {
        // This applies only with a positive lead count, the load-more row off and the normal
        // state. Example: with a lead of 2, 1 header and 10 rows across all groups, positions 9
        // and 10 qualify. super then receives the header count plus the group count, which is
        // where RExBaseAdapter's own layout puts the end of the data.
        if (mEnableLoadMoreWithLastIndex > 0 && !mEnableLoadMore && mLoadState == STATE_NORMAL) {
            int dataPosition = position - getHeaderCount();
            if (dataPosition >= 0 && dataPosition >= getGroupItemCount() - mEnableLoadMoreWithLastIndex) {
                super.checkLoadMoreWithLastIndex(getHeaderCount() + mAllDatas.size());
            }
        }
    }

    /**
     * 刷新数据(可以是组, 也可以是组中的数据)对应的item
     */
    public void notifyItemUpdate(Object data) {
        int position = getHeaderCount();
        for (G group : mAllDatas) {
            // A group matched by identity refreshes all its rows. A data item is found with
            // indexOf, that is by equals, and only within the group's first getDataCount entries.
            if (group == data) {
                notifyItemRangeChanged(position, group.getItemCount());
                return;
            }
            int groupCount = group.getGroupCount();
            int index = group.getAllDatas().indexOf(data);
            if (index >= 0 && index < group.getDataCount()) {
                // Example: with 1 header, the item at data index 2 of a first group with 1 group
                // row sits at position 1 + 1 + 2 = 4.
                notifyItemChanged(position + groupCount + index);
                return;
            }
            // Moves on to the next group's first row; if no group holds the data, nothing is
            // notified.
            position += group.getItemCount();
        }
    }

    /**
     * 每个位置对应的数据: 头部数据, 分组的数据, 组中的数据, 尾部数据
     */
    @Override
    public List<?> getAdapterData() {
        // Builds one entry per row, in layout order, for StickyHeaderHandler.
        List<Object> result = new ArrayList<>();
        result.addAll(mAllHeaderDatas);
        for (G group : mAllDatas) {
            for (int i = 0; i < group.getGroupCount(); i++) {
                Object groupData = group.getGroupData(i);
                // A group row with no data of its own is represented by the group object.
                result.add(groupData == null ? group : groupData);
            }
            List<?> datas = group.getAllDatas();
            for (int i = 0; i < group.getDataCount(); i++) {
                result.add(datas.get(i));
            }
        }
        result.addAll(mAllFooterDatas);
        if (mShowState == ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL && mEnableLoadMore) {
            // The load-more row, counted only in the normal state, gets a null entry.
            result.add(null);
        }
        return result;
    }

    //--------------------------------组的数量和item不是一一对应, 修改后全部刷新--------------------------------

    @Override
    public void appendData(List<G> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mAllDatas.addAll(datas);
        notifyGroupChanged();
    }

    @Override
    public void addLastItem(G bean) {
        mAllDatas.add(bean);
        notifyGroupChanged();
    }

    @Override
    public void addFirstItem(G bean) {
        mAllDatas.add(0, bean);
        notifyGroupChanged();
    }

    @Override
    public void appendAllData(int index, List<? extends G> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mAllDatas.addAll(Math.max(0, Math.min(index, mAllDatas.size())), datas);
        notifyGroupChanged();
    }

    @Override
    public void deleteItem(int position) {
        // position is an index in the group list, not an adapter position; out-of-range values are
        // ignored.
        if (position < 0 || position >= mAllDatas.size()) {
            return;
        }
        mAllDatas.remove(position);
        notifyGroupChanged();
    }

    @Override
    public void notifyDataItemChanged(int posInData) {
        if (posInData >= 0 && posInData < mAllDatas.size()) {
            // posInData is a group index, and that whole group is refreshed through
            // notifyItemUpdate.
            notifyItemUpdate(mAllDatas.get(posInData));
        }
    }

    @Override
    public void resetData(boolean async, List<G> datas, RDiffCallback<G> diffCallback) {
        // The async flag and diffCallback are not used; the list goes through the plain resetData.
        resetData(datas);
    }

    private void notifyGroupChanged() {
        // Any non-normal state is cleared before the full refresh, so the group rows are counted
        // again.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            mShowState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL;
        }
        notifyDataSetChanged();
    }
}

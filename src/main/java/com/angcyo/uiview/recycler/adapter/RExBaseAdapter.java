/*
 * Lays out one flat list as header rows, then data rows, then footer rows, then an optional
 * load-more row, and maps each adapter position to the matching list and index. View types come
 * from fixed bases, and isHeaderItemType and isFooterItemType accept any value inside a range of
 * 0x10_0000 above their base. When the show state is not normal, the whole list is a single row.
 * The data methods keep the show state and the change notifications in step with inserts, and
 * getDataStartPosition tells RModelAdapter where the data begins.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部(H), 数据(T), 尾部(F)三种数据的适配器, 数据部分支持选择模式和加载更多
 */
public abstract class RExBaseAdapter<H, T, F> extends RModelAdapter<T> {

    public static final int ITEM_TYPE_HEADER = 0x10_0000;
    /*数据是 0x30_0000 (3145728): 页面里按这个值认数据行*/
    public static final int ITEM_TYPE_DATA = 0x30_0000;
    public static final int ITEM_TYPE_FOOTER = 0x20_0000;
    /*每种类型的范围*/
    private static final int ITEM_TYPE_RANGE = 0x10_0000;

    protected List<H> mAllHeaderDatas = new ArrayList<>();
    protected List<F> mAllFooterDatas = new ArrayList<>();

    public RExBaseAdapter(Context context) {
        super(context);
    }

    public RExBaseAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    //--------------------------------类型--------------------------------

    @Override
    public int getItemType(int position) {
        // Example with 2 headers, 3 data items and 1 footer: positions 0–1 are headers, positions
        // 2–4 are data 0–2, and position 5 becomes footer index 0.
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return getHeaderItemType(position);
        }
        int posInData = position - headerCount;
        if (posInData < mAllDatas.size()) {
            return getDataItemType(posInData);
        }
        return getFooterItemType(posInData - mAllDatas.size());
    }

    public int getHeaderItemType(int posInHeader) {
        return ITEM_TYPE_HEADER;
    }

    protected int getDataItemType(int posInData) {
        return ITEM_TYPE_DATA;
    }

    public int getFooterItemType(int posInFooter) {
        return ITEM_TYPE_FOOTER;
    }

    public boolean isHeaderItemType(int viewType) {
        // The header range runs from 0x10_0000 up to but not including 0x20_0000, and the footer
        // range from 0x20_0000 up to 0x30_0000, so ITEM_TYPE_DATA sits just past both.
        return viewType >= ITEM_TYPE_HEADER && viewType < ITEM_TYPE_HEADER + ITEM_TYPE_RANGE;
    }

    public boolean isFooterItemType(int viewType) {
        return viewType >= ITEM_TYPE_FOOTER && viewType < ITEM_TYPE_FOOTER + ITEM_TYPE_RANGE;
    }

    public boolean isDataItemType(int viewType) {
        // Any type outside the two ranges that is neither the load-more type nor the show-state
        // type counts as data, including types chosen by subclasses.
        return !isHeaderItemType(viewType) && !isFooterItemType(viewType) &&
                viewType != ITEM_TYPE_LOAD_MORE && viewType != ITEM_TYPE_SHOW_STATE;
    }

    /**
     * 默认不使用布局, 子类需要重写
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A non-normal show state replaces every row with one row.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            return 1;
        }
        return getHeaderCount() + mAllDatas.size() + getFooterCount() + (mEnableLoadMore ? 1 : 0);
    }

    public int getHeaderCount() {
        return mAllHeaderDatas.size();
    }

    public int getFooterCount() {
        return mAllFooterDatas.size();
    }

    @Override
    protected int getDataStartPosition() {
        return getHeaderCount();
    }

    //--------------------------------绑定--------------------------------

    @Override
    protected void onBindView(@NonNull RBaseViewHolder holder, int position, T bean) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            onBindHeaderView(holder, position, mAllHeaderDatas.get(position));
            return;
        }
        int posInData = position - headerCount;
        if (posInData < mAllDatas.size()) {
            onBindDataView(holder, posInData, mAllDatas.get(posInData));
            return;
        }
        int posInFooter = posInData - mAllDatas.size();
        // Positions past the footers, such as the load-more row, bind nothing here.
        if (posInFooter < mAllFooterDatas.size()) {
            onBindFooterView(holder, posInFooter, mAllFooterDatas.get(posInFooter));
        }
    }

    protected void onBindHeaderView(@NonNull RBaseViewHolder holder, int posInHeader, H headerBean) {
    }

    /**
     * 默认走选择模式的绑定 onBindCommonView / onBindModelView
     */
    protected void onBindDataView(@NonNull RBaseViewHolder holder, int posInData, T dataBean) {
        super.onBindView(holder, posInData, dataBean);
    }

    protected void onBindFooterView(@NonNull RBaseViewHolder holder, int posInFooter, F footerBean) {
    }

    //--------------------------------数据--------------------------------

    public List<H> getAllHeaderDatas() {
        return mAllHeaderDatas;
    }

    /**
     * adapter中position位置的数据, 不是数据item返回null
     */
    public T getItemData(int position) {
        // Example: with 1 header and 2 data items, position 0 maps to -1 and position 3 maps to 2,
        // and both return null.
        int posInData = position - getHeaderCount();
        if (posInData >= 0 && posInData < mAllDatas.size()) {
            return mAllDatas.get(posInData);
        }
        return null;
    }

    /**
     * 头部只有一个headerData
     */
    public void resetHeaderData(H headerData) {
        // A new list replaces the old one, so the header count becomes exactly one even when
        // headerData is null.
        mAllHeaderDatas = new ArrayList<>();
        mAllHeaderDatas.add(headerData);
        //有头部时显示头部, 不再只显示空数据的情感图
        if (headerData != null && mShowState == ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY) {
            mShowState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL;
        }
        notifyDataSetChanged();
    }

    /**
     * 尾部只有一个footerData
     */
    public void resetFooterData(F footerData) {
        // The footer count likewise becomes one, but unlike the header case the show state is left
        // unchanged.
        mAllFooterDatas = new ArrayList<>();
        mAllFooterDatas.add(footerData);
        notifyDataSetChanged();
    }

    /**
     * 数据部分只有一个dataBean(可以为null)
     */
    public void resetDataData(T dataBean) {
        List<T> list = new ArrayList<>();
        list.add(dataBean);
        resetData(list);
    }

    public void appendAllData(List<? extends T> datas) {
        // The list is copied into a new ArrayList so that appendData receives a List<T>; a null
        // argument is passed on as null.
        appendData(datas == null ? null : new ArrayList<T>(datas));
    }

    /**
     * 在数据的位置index处插入datas
     */
    public void appendAllData(int index, List<? extends T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // The index is clamped into the data list: with 4 items, 10 becomes 4 and -2 becomes 0.
        index = Math.max(0, Math.min(index, mAllDatas.size()));
        mAllDatas.addAll(index, datas);
        // Leaving a non-normal state changes the row count from one to the full layout, so only a
        // full refresh fits here.
        if (mShowState != ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL) {
            mShowState = ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL;
            notifyDataSetChanged();
            return;
        }
        int position = getDataStartPosition() + index;
        // Example: with 1 header, index 2 and 3 new items, this inserts 3 rows at position 3.
        // Every row from 3 to the end is then rebound so the rows after the insert see their new
        // data positions.
        notifyItemRangeInserted(position, datas.size());
        notifyItemRangeChanged(position, getItemCount() - position);
    }
}

/*
 * Shows a fixed list of items, each carrying its own ItemCallback that binds its view, sets its
 * offsets and draws in them. Subclasses fill the list in createItems. The adapter gets a copy of
 * that list, and resetUI rebuilds the list and swaps the copy in. Each item has its own view type
 * equal to its index, so getItemLayoutId can pick a layout per item. The decoration finds the item
 * for each child by adapter position minus header count, then asks that item's callback for
 * offsets and drawing.
 */
package com.hn.d.valley.sub.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 由 {@link ViewItemInfo} 组成的列表界面, 每一项在自己的 {@link ItemCallback} 中绑定数据
 */
public abstract class ItemRecyclerUIView<T extends ItemRecyclerUIView.ViewItemInfo> extends SingleRecyclerUIView<T> {

    /**
     * Filled by createItems. The adapter always receives a copy, so later changes to this list do
     * not reach the adapter until resetUI.
     */
    protected final List<T> mItemInfos = new ArrayList<>();

    /**
     * 添加每一项
     */
    protected abstract void createItems(List<T> items);

    /**
     * 每一项的布局
     *
     * @param viewType 项的位置
     */
    protected abstract int getItemLayoutId(int viewType);

    @Override
    protected RExBaseAdapter<String, T, String> initRExBaseAdapter() {
        // Cleared first so that creating the adapter again does not add the items twice.
        mItemInfos.clear();
        createItems(mItemInfos);
        return new RExBaseAdapter<String, T, String>(mActivity, new ArrayList<>(mItemInfos)) {
            @Override
            public int getDataItemType(int posInData) {
                // The view type is the data position: the third item gets view type 2, and
                // getItemLayoutId receives that position.
                return posInData;
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return ItemRecyclerUIView.this.getItemLayoutId(viewType);
            }

            @Override
            protected void onBindDataView(@NonNull RBaseViewHolder holder, int posInData, T dataBean) {
                // Items without a callback are left unbound.
                if (dataBean != null && dataBean.itemCallback != null) {
                    dataBean.itemCallback.onBindView(holder, posInData, dataBean);
                }
            }
        };
    }

    /**
     * The list is fixed: there is no next page and no data load, and the items come only from
     * createItems.
     */
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    protected boolean needLoadData() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The Rect may carry values from an earlier call, so it is zeroed before any item
                // adds its offsets.
                outRect.set(0, 0, 0, 0);
                int position = parent.getChildAdapterPosition(view);
                // Views being removed have no adapter position and get no offset.
                if (mRExBaseAdapter == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Header rows come before the data. Their positions, and any position past the
                // data, fall outside the list and keep a zero offset.
                int posInData = position - mRExBaseAdapter.getHeaderCount();
                List<T> datas = mRExBaseAdapter.getAllDatas();
                if (posInData >= 0 && posInData < datas.size()) {
                    T info = datas.get(posInData);
                    if (info.itemCallback instanceof ItemOffsetCallback) {
                        // The fixed top offset is set first and the callback's setItemOffsets runs
                        // after it, so a callback can still change that offset.
                        outRect.top = ((ItemOffsetCallback) info.itemCallback).offset;
                    }
                    if (info.itemCallback != null) {
                        info.itemCallback.setItemOffsets(outRect);
                    }
                }
            }

            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (mRExBaseAdapter == null || position == RecyclerView.NO_POSITION) {
                        continue;
                    }
                    int posInData = position - mRExBaseAdapter.getHeaderCount();
                    List<T> datas = mRExBaseAdapter.getAllDatas();
                    if (posInData >= 0 && posInData < datas.size() && datas.get(posInData).itemCallback != null) {
                        Rect rect = new Rect();
                        // The rect holds the item's offsets, not screen coordinates. For an
                        // ItemOffsetCallback(20) it is (0, 20, 0, 0), and draw receives it
                        // together with the child view.
                        getItemOffsets(rect, child, parent, state);
                        // showType is 0 for every call made from here.
                        datas.get(posInData).itemCallback.draw(canvas, paint, child, rect, posInData, 0);
                    }
                }
            }
        };
    }

    /**
     * 重新创建所有的项
     */
    public void resetUI() {
        mItemInfos.clear();
        createItems(mItemInfos);
        if (mRExBaseAdapter != null) {
            // If the adapter does not exist yet, only mItemInfos is rebuilt. initRExBaseAdapter
            // rebuilds the list again when it creates the adapter.
            mRExBaseAdapter.resetData(new ArrayList<>(mItemInfos));
        }
    }

    /**
     * 列表中的一项
     */
    public static class ViewItemInfo {
        public ItemCallback itemCallback;
        public Object tag;

        public ViewItemInfo(ItemCallback itemCallback) {
            this.itemCallback = itemCallback;
        }

        public static ViewItemInfo build(ItemCallback itemCallback) {
            return new ViewItemInfo(itemCallback);
        }
    }

    /**
     * 绑定一项的数据
     */
    public static abstract class ItemCallback {
        public abstract void onBindView(RBaseViewHolder holder, int posInData, ViewItemInfo dataBean);

        /**这一项的偏移*/
        public void setItemOffsets(Rect outRect) {
        }

        /**在这一项的偏移区域绘制*/
        public void draw(Canvas canvas, TextPaint paint, View itemView, Rect drawRect, int posInData, int showType) {
        }
    }

    /**
     * 上面留出 offset 高度的一项
     */
    public static abstract class ItemOffsetCallback extends ItemCallback {
        /**
         * Top gap in pixels. The decoration applies it before setItemOffsets runs.
         */
        public int offset;

        public ItemOffsetCallback(int offset) {
            this.offset = offset;
        }
    }
}

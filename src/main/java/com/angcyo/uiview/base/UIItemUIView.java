/*
 * Builds a settings-style list from a fixed set of Item objects. createItems fills mItems, and
 * createAdapter wraps them in an RExBaseAdapter whose view type defaults to each item's position,
 * so each item can choose its own layout. Each item binds its own row, and SingleItemDecoration
 * adds space above rows and draws lines according to each SingleItem's type. Because the items
 * exist from the start, the screen opens in the content state and skips the first load. resetUI
 * rebuilds the items, and the notify methods refresh one item, a range or all rows.
 */
package com.angcyo.uiview.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.widget.ItemInfoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 由一组 {@link Item} 组成的列表界面, 在 {@link #createItems(List)} 中添加每一项.
 * 每一项可以有自己的布局, 没有时使用 {@link #getItemLayoutId(int)}.
 */
public abstract class UIItemUIView<T extends Item> extends UIRecyclerUIView<String, T, String> {

    protected RExBaseAdapter<String, T, String> mExBaseAdapter;

    /**
     * The same list is cleared and refilled by createItems each time. createAdapter hands it over
     * directly, while resetUI passes a copy.
     */
    protected final List<T> mItems = new ArrayList<>();

    /**
     * 添加列表的每一项
     */
    protected abstract void createItems(List<T> items);

    /**
     * 没有自己布局的项使用的布局
     *
     * @param position 项的位置
     */
    protected int getItemLayoutId(int position) {
        return R.layout.base_item_info_layout;
    }

    /**
     * 数据的类型: 默认每一项自己一种类型 (布局由这一项决定)
     */
    protected int getDataItemType(int posInData) {
        // When types differ, the view type equals the data position, so the third item has type 2,
        // and getItemLayoutId below uses that number as an index back into the data. When types
        // are the same, type 0 makes every row use the first item's layout.
        return areItemTypeTheSame() ? 0 : posInData;
    }

    /**
     * 所有项是否是同一种类型 (共用第一项的布局)
     */
    protected boolean areItemTypeTheSame() {
        return false;
    }

    /**
     * TOP 类型的项, 上面空白的默认高度
     */
    protected int getItemTopOffset() {
        return (int) (10 * density());
    }

    @Override
    protected RExBaseAdapter<String, T, String> createAdapter() {
        mItems.clear();
        createItems(mItems);
        mExBaseAdapter = new RExBaseAdapter<String, T, String>(mActivity, mItems) {
            @Override
            public int getDataItemType(int posInData) {
                return UIItemUIView.this.getDataItemType(posInData);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                // viewType is used as a data index. A value outside the list, for example from an
                // overridden getDataItemType, or an item that returns -1, falls back to the
                // screen's default layout.
                if (viewType >= 0 && viewType < mAllDatas.size()) {
                    int layoutId = mAllDatas.get(viewType).getItemLayoutId();
                    if (layoutId != -1) {
                        return layoutId;
                    }
                }
                return UIItemUIView.this.getItemLayoutId(viewType);
            }

            @Override
            protected void onBindDataView(@NonNull RBaseViewHolder holder, int posInData, T dataBean) {
                // Binding is handed to the item itself, which receives its own instance as the
                // data bean.
                dataBean.onBindView(holder, posInData, dataBean);
            }
        };
        return mExBaseAdapter;
    }

    @Override
    protected boolean hasDecoration() {
        return true;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new SingleItemDecoration();
    }

    /**
     * 第一次显示时, 列表已经有数据了, 不需要加载
     */
    @Override
    protected boolean needLoadData() {
        return false;
    }

    /**
     * 项一开始就有了, 直接显示内容
     */
    @Override
    protected LayoutState getDefaultLayoutState() {
        return LayoutState.CONTENT;
    }

    /**
     * 重新创建所有的项, 并刷新列表
     */
    public void resetUI() {
        mItems.clear();
        createItems(mItems);
        if (mExBaseAdapter != null) {
            // The adapter gets a copy, so its data stays separate from mItems, which the next
            // rebuild clears.
            mExBaseAdapter.resetData(new ArrayList<>(mItems));
        }
    }

    /**
     * 项的组成变了 (例如某些项要出现或消失): 重新创建所有的项
     */
    public void refreshLayout() {
        resetUI();
    }

    /**
     * 刷新列表中所有项的布局
     */
    public void updateItemsLayout() {
        if (mExBaseAdapter != null) {
            mExBaseAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (mExBaseAdapter != null) {
            mExBaseAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 刷新这一项
     */
    public void notifyItemChanged(Item item) {
        if (mExBaseAdapter == null) {
            return;
        }
        // indexOf uses equals on the adapter data. The index is shifted by the header count, so
        // index 2 with one header refreshes adapter position 3.
        int index = mExBaseAdapter.getAllDatas().indexOf(item);
        if (index >= 0) {
            mExBaseAdapter.notifyItemChanged(index + mExBaseAdapter.getHeaderCount());
        }
    }

    /**
     * 刷新 tag 相同的项
     */
    public void notifyItemChangedByTag(String tag) {
        // A null tag is ignored. Only SingleItem entries whose itemTag equals the tag are
        // refreshed, and each gets the data index i with no header shift added here.
        if (mExBaseAdapter == null || tag == null) {
            return;
        }
        List<T> datas = mExBaseAdapter.getAllDatas();
        for (int i = 0; i < datas.size(); i++) {
            T item = datas.get(i);
            if (item instanceof SingleItem && tag.equals(((SingleItem) item).itemTag())) {
                mExBaseAdapter.notifyDataItemChanged(i);
            }
        }
    }

    public RExBaseAdapter<String, T, String> getExBaseAdapter() {
        return mExBaseAdapter;
    }

    /**
     * 使用 base_item_info_layout_new 的一项: 左边图标, 文本, 点击事件
     */
    public static void baseInitItem2(RBaseViewHolder holder, int icoRes, String itemText, int leftPadding, View.OnClickListener listener) {
        // Returns without doing anything if the holder has no view with that id.
        ItemInfoLayout infoLayout = holder.v(R.id.base_item_info_layout_new);
        if (infoLayout == null) {
            return;
        }
        infoLayout.setItemText(itemText);
        // A positive icoRes is used as a left drawable. Zero or a negative value clears all
        // compound drawables, so a recycled row does not keep an earlier icon.
        if (icoRes > 0) {
            infoLayout.getTextView().setCompoundDrawablesWithIntrinsicBounds(icoRes, 0, 0, 0);
            infoLayout.getTextView().setCompoundDrawablePadding(leftPadding);
        } else {
            infoLayout.getTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        infoLayout.setOnClickListener(listener);
    }

    /**
     * 按照每一项的 {@link SingleItem.Type} 留出空白或者画线
     */
    protected class SingleItemDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        /**
         * Maps a child view to its SingleItem. Returns null for header or footer positions, for
         * views without an adapter position such as ones being removed, and for data that is not a
         * SingleItem.
         */
        private SingleItem itemAt(RecyclerView parent, View view) {
            int position = parent.getChildAdapterPosition(view);
            if (mExBaseAdapter == null || position == RecyclerView.NO_POSITION) {
                return null;
            }
            int posInData = position - mExBaseAdapter.getHeaderCount();
            List<T> datas = mExBaseAdapter.getAllDatas();
            if (posInData < 0 || posInData >= datas.size()) {
                return null;
            }
            T item = datas.get(posInData);
            return item instanceof SingleItem ? (SingleItem) item : null;
        }

        private int lineSize() {
            // Half a dp, but never less than 1 px: density 1.5 gives 0.75, which truncates to 0
            // and becomes 1; density 4 gives 2.
            return Math.max(1, (int) (0.5f * density()));
        }

        /**
         * DEFAULT_OFFSET means use the default: getItemTopOffset for TOP and a hairline for
         * TOP_LINE and LINE. Any other type gets 0 even if it has its own offset.
         */
        private int offsetOf(SingleItem item) {
            switch (item.itemType()) {
                case TOP:
                    return item.itemOffset() == SingleItem.DEFAULT_OFFSET ? getItemTopOffset() : item.itemOffset();
                case TOP_LINE:
                case LINE:
                    return item.itemOffset() == SingleItem.DEFAULT_OFFSET ? lineSize() : item.itemOffset();
                default:
                    return 0;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            SingleItem item = itemAt(parent, view);
            // Only the top is offset, which opens a gap above the child that onDraw fills for line
            // types.
            outRect.set(0, item == null ? 0 : offsetOf(item), 0, 0);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                SingleItem item = itemAt(parent, child);
                if (item == null) {
                    continue;
                }
                SingleItem.Type type = item.itemType();
                if (type == SingleItem.Type.TOP_LINE || type == SingleItem.Type.LINE) {
                    int offset = offsetOf(item);
                    // TOP_LINE indents the line by the child's left padding; LINE starts at the
                    // child's left edge.
                    int left = type == SingleItem.Type.TOP_LINE ? child.getLeft() + child.getPaddingLeft() : child.getLeft();
                    paint.setColor(item.lineColor());
                    // The whole gap above the child is filled with lineColor, then the indented
                    // part is painted white. Example: left 0 and padding 16 gives a line from 0 to
                    // the right edge, with 0 to 16 painted white.
                    c.drawRect(child.getLeft(), child.getTop() - offset, child.getRight(), child.getTop(), paint);
                    if (type == SingleItem.Type.TOP_LINE && left > child.getLeft()) {
                        //缩进的部分使用白色
                        paint.setColor(0xFFFFFFFF);
                        c.drawRect(child.getLeft(), child.getTop() - offset, left, child.getTop(), paint);
                    }
                }
            }
        }
    }

    /**
     * 刷新从 position 开始的 count 项
     */
    public void notifyItemChanged(int position, int count) {
        if (mExBaseAdapter != null) {
            // position and count are passed straight to the adapter, with no header shift.
            mExBaseAdapter.notifyItemRangeChanged(position, count);
        }
    }
}

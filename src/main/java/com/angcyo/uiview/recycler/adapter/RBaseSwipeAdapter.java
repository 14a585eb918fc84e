/*
 * Puts each data row inside a RSwipeRecycleView.SwipeItemLayout so that a menu can slide out from
 * it. Header, footer and other non-data rows are left unwrapped. The wrapping happens once, when a
 * holder is created. On every bind, the menu is cleared and rebuilt through onBindMenuView before
 * the normal data binding runs.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RSwipeRecycleView;
import com.angcyo.uiview.recycler.widget.MenuBuilder;

/**
 * 数据item可以侧滑出菜单的适配器, 配合 {@link RSwipeRecycleView} 使用
 */
public abstract class RBaseSwipeAdapter<H, T, F> extends RExBaseAdapter<H, T, F> {

    public RBaseSwipeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RBaseViewHolder createBaseViewHolder(int viewType, View itemView) {
        // Only types that isDataItemType accepts are wrapped. The wrapper takes the full width and
        // copies the item's own height, falling back to WRAP_CONTENT when the item view has no
        // layout params.
        if (isDataItemType(viewType) && itemView != null) {
            RSwipeRecycleView.SwipeItemLayout swipeItemLayout = new RSwipeRecycleView.SwipeItemLayout(mContext);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            swipeItemLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
            swipeItemLayout.setContentView(itemView);
            return super.createBaseViewHolder(viewType, swipeItemLayout);
        }
        return super.createBaseViewHolder(viewType, itemView);
    }

    @Override
    protected void onBindDataView(@NonNull RBaseViewHolder holder, int posInData, T dataBean) {
        if (holder.itemView instanceof RSwipeRecycleView.SwipeItemLayout) {
            RSwipeRecycleView.SwipeItemLayout swipeItemLayout = (RSwipeRecycleView.SwipeItemLayout) holder.itemView;
            // Holders are recycled, so the swipe state and menu buttons left by a previous row are
            // dropped here before this row's menu is built.
            swipeItemLayout.close(false);
            swipeItemLayout.getMenuLayout().removeAllViews();
            onBindMenuView(holder, new MenuBuilder(swipeItemLayout.getMenuLayout(), swipeItemLayout),
                    holder.getItemViewType(), posInData);
        }
        super.onBindDataView(holder, posInData, dataBean);
    }

    /**
     * 添加侧滑菜单
     *
     * @param position 数据的位置
     */
    protected void onBindMenuView(@NonNull RBaseViewHolder holder, @NonNull MenuBuilder menuBuilder, int viewType, int position) {
    }
}

/*
 * Lets a callback decide each item's offsets and draw in them. Each item gets a bit mask of the
 * list edges it touches. getItemOffsets and onDraw both compute the edge with getEdge and ask the
 * callback for the offset rect, so drawing sees the same rect that layout used. SingleItemCallback
 * supplies defaults plus helpers that fill the gap above or below an item with a line in its paint
 * color.
 */
package com.angcyo.uiview.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 由回调决定每个item的偏移和绘制的分割线
 */
public class RExItemDecoration extends RecyclerView.ItemDecoration {

    /*item在列表边缘的位置*/
    public static final int EDGE_NONE = 0;
    /**
     * The edge values are bit flags combined with OR. Example: the first item of a vertical list
     * is LEFT|RIGHT|TOP = 7.
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_TOP = 2;
    public static final int EDGE_RIGHT = 4;
    public static final int EDGE_BOTTOM = 8;

    protected ItemDecorationCallback itemDecorationCallback;
    /**
     * Shared by all items; onDraw resets its color per item only for SingleItemCallback.
     */
    protected final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every child in onDraw rather than allocating a new Rect each time.
     */
    private final Rect tempRect = new Rect();

    public RExItemDecoration() {
    }

    public RExItemDecoration(ItemDecorationCallback itemDecorationCallback) {
        this.itemDecorationCallback = itemDecorationCallback;
    }

    public static RExItemDecoration build(ItemDecorationCallback itemDecorationCallback) {
        return new RExItemDecoration(itemDecorationCallback);
    }

    public ItemDecorationCallback getItemDecorationCallback() {
        return itemDecorationCallback;
    }

    /**
     * 回调必须是 {@link SingleItemCallback}
     */
    public SingleItemCallback getSingleItemCallback() {
        // Throws ClassCastException if the callback is of any other type.
        return (SingleItemCallback) itemDecorationCallback;
    }

    public void setItemDecorationCallback(ItemDecorationCallback itemDecorationCallback) {
        this.itemDecorationCallback = itemDecorationCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first, so a null callback or an unbound view ends with zero offsets.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (itemDecorationCallback == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // The item count comes from State, so it matches the current layout pass.
        Rect rect = itemDecorationCallback.getItemOffsets(parent.getLayoutManager(), position,
                getEdge(parent, position, state.getItemCount()));
        if (rect != null) {
            // A null rect from the callback leaves the zero offsets.
            outRect.set(rect);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (itemDecorationCallback == null) {
            return;
        }
        int itemCount = state.getItemCount();
        // Only attached children are visited, so only visible items are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Rect offset = itemDecorationCallback.getItemOffsets(parent.getLayoutManager(), position,
                    getEdge(parent, position, itemCount));
            // A null offset becomes an empty rect, so draw always receives a non-null rect.
            tempRect.set(offset == null ? new Rect() : offset);
            if (itemDecorationCallback instanceof SingleItemCallback) {
                // Other callback types keep whatever color the paint last had.
                paint.setColor(((SingleItemCallback) itemDecorationCallback).getPaintColor(parent.getContext()));
            }
            itemDecorationCallback.draw(c, paint, child, tempRect, itemCount, position);
        }
    }

    /**
     * 计算item处在列表的哪些边缘
     */
    public static int getEdge(RecyclerView parent, int position, int itemCount) {
        // Flags the item with each list edge it touches, based on its span, its row and the
        // orientation.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int edge = EDGE_NONE;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int group = lookup.getSpanGroupIndex(position, spanCount);
            // With zero items the last group is taken as 0.
            int lastGroup = itemCount > 0 ? lookup.getSpanGroupIndex(itemCount - 1, spanCount) : 0;
            boolean vertical = manager.getOrientation() == RecyclerView.VERTICAL;
            // In a horizontal grid, spans run top to bottom and groups run left to right, so the
            // edge roles swap.
            int startEdge = vertical ? EDGE_LEFT : EDGE_TOP;
            int endEdge = vertical ? EDGE_RIGHT : EDGE_BOTTOM;
            int firstEdge = vertical ? EDGE_TOP : EDGE_LEFT;
            int lastEdge = vertical ? EDGE_BOTTOM : EDGE_RIGHT;
            if (spanIndex == 0) {
                edge |= startEdge;
            }
            // Example: a vertical grid with 3 spans and 7 items. Position 6 has span index 0 and
            // span size 1, so it is not at the end. It is in group 2, which is the last group, so
            // the result is LEFT|BOTTOM = 9.
            if (spanIndex + spanSize >= spanCount) {
                edge |= endEdge;
            }
            if (group == 0) {
                edge |= firstEdge;
            }
            if (group == lastGroup) {
                edge |= lastEdge;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            boolean vertical = manager.getOrientation() == RecyclerView.VERTICAL;
            // The column is taken as position % spanCount and is not read from the layout.
            int spanIndex = position % spanCount;
            if (spanIndex == 0) {
                edge |= vertical ? EDGE_LEFT : EDGE_TOP;
            }
            if (spanIndex == spanCount - 1) {
                edge |= vertical ? EDGE_RIGHT : EDGE_BOTTOM;
            }
            if (position < spanCount) {
                edge |= vertical ? EDGE_TOP : EDGE_LEFT;
            }
            // Example: 2 spans and 5 items. Position 3 has column 1, so it gets RIGHT, and 3 >=
            // 5-2, so it also gets BOTTOM, giving 12.
            if (position >= itemCount - spanCount) {
                edge |= vertical ? EDGE_BOTTOM : EDGE_RIGHT;
            }
        } else {
            // A null or other non-grid layout manager counts as vertical. Grids are handled above,
            // even though GridLayoutManager is a LinearLayoutManager.
            boolean vertical = !(layoutManager instanceof LinearLayoutManager) ||
                    ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
            // A linear list has one column, so every item touches both side edges. Example: a
            // single item in a horizontal list gets all four flags, 15.
            edge |= vertical ? (EDGE_LEFT | EDGE_RIGHT) : (EDGE_TOP | EDGE_BOTTOM);
            if (position == 0) {
                edge |= vertical ? EDGE_TOP : EDGE_LEFT;
            }
            if (position == itemCount - 1) {
                edge |= vertical ? EDGE_BOTTOM : EDGE_RIGHT;
            }
        }
        return edge;
    }

    public interface ItemDecorationCallback {
        /**
         * @param edge item处在的边缘 {@link #EDGE_LEFT} ...
         */
        Rect getItemOffsets(RecyclerView.LayoutManager layoutManager, int position, int edge);

        /**
         * @param offsetRect 这个item的偏移
         */
        void draw(Canvas canvas, TextPaint paint, View itemView, Rect offsetRect, int itemCount, int position);
    }

    /**
     * 简化的回调, 提供常用的画线方法
     */
    public static abstract class SingleItemCallback implements ItemDecorationCallback {

        /**
         * A fresh Rect is made on each call and filled by getItemOffsets2; the layout manager is
         * not passed on.
         */
        @Override
        public Rect getItemOffsets(RecyclerView.LayoutManager layoutManager, int position, int edge) {
            Rect rect = new Rect();
            getItemOffsets2(rect, position, edge);
            return rect;
        }

        /**
         * 在outRect中设置偏移
         */
        public void getItemOffsets2(Rect outRect, int position, int edge) {
        }

        @Override
        public void draw(Canvas canvas, TextPaint paint, View itemView, Rect offsetRect, int itemCount, int position) {
        }

        /**
         * 分割线的颜色
         */
        public int getPaintColor(Context context) {
            return Color.parseColor("#E0E0E0");
        }

        /**
         * 在item下方的偏移区域画线
         */
        public void drawBottomLine(Canvas canvas, TextPaint paint, View itemView, Rect offsetRect, int itemCount, int position) {
            drawBottomMarginLine(canvas, paint, itemView, offsetRect, itemCount, position, 0, 0);
        }

        /**
         * 在item下方的偏移区域画线, 左右留出边距
         */
        public void drawBottomMarginLine(Canvas canvas, TextPaint paint, View itemView, Rect offsetRect, int itemCount,
                                         int position, int marginLeft, int marginRight) {
            // offsetRect.bottom is the gap height below the item; nothing is drawn when there is
            // no gap.
            if (offsetRect.bottom <= 0) {
                return;
            }
            // translationY is added so the line follows the item while it animates.
            int top = itemView.getBottom() + Math.round(itemView.getTranslationY());
            canvas.drawRect(itemView.getLeft() + marginLeft, top, itemView.getRight() - marginRight,
                    top + offsetRect.bottom, paint);
        }

        /**
         * 在item上方的偏移区域画线
         */
        public void drawTopLine(Canvas canvas, TextPaint paint, View itemView, Rect offsetRect, int itemCount, int position) {
            if (offsetRect.top <= 0) {
                return;
            }
            int bottom = itemView.getTop() + Math.round(itemView.getTranslationY());
            // The line fills the offsetRect.top-high gap that ends at the item's visual top.
            canvas.drawRect(itemView.getLeft(), bottom - offsetRect.top, itemView.getRight(), bottom, paint);
        }
    }
}

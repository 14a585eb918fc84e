/*
 * Reserves space for dividers in getItemOffsets and paints them in onDraw, using the same layout
 * test in both so painted lines fall inside the reserved gaps. Grid and staggered layouts get a
 * line to the right of and below every item. Linear layouts get a line after each item except the
 * last, in the scroll direction, with optional lines before the first item and after the last.
 * Every line is painted with the single mDividerDrawable, positioned from each child's bounds,
 * margins and translation.
 */
package com.angcyo.uiview.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 绘制分割线: 竖直列表在item之间画横线, 水平列表画竖线, 网格两种都画
 */
public class RBaseItemDecoration extends RecyclerView.ItemDecoration {

    /*分割线的宽度(px)*/
    protected float mDividerSize;
    /**
     * Shared by every draw call; setBounds runs before each draw, so bounds never carry over
     * between items.
     */
    protected Drawable mDividerDrawable;

    /*横线左右的边距*/
    protected int mMarginStart = 0;
    /**
     * Both margins only shorten horizontal lines; vertical lines ignore them.
     */
    protected int mMarginEnd = 0;

    /*是否在第一个item之前/最后一个item之后也画线*/
    protected boolean mDrawFirstVLine = false;
    protected boolean mDrawLastVLine = false;

    public RBaseItemDecoration() {
        // Default: a 1-pixel light grey line.
        this(1, Color.parseColor("#E0E0E0"));
    }

    public RBaseItemDecoration(int dividerSize, int dividerColor) {
        mDividerSize = dividerSize;
        mDividerDrawable = new ColorDrawable(dividerColor);
    }

    public RBaseItemDecoration setMarginStart(int marginStart) {
        mMarginStart = marginStart;
        return this;
    }

    public int getMarginStart() {
        return mMarginStart;
    }

    public RBaseItemDecoration setMarginEnd(int marginEnd) {
        mMarginEnd = marginEnd;
        return this;
    }

    public int getMarginEnd() {
        return mMarginEnd;
    }

    public RBaseItemDecoration setDrawFirstVLine(boolean drawFirstVLine) {
        mDrawFirstVLine = drawFirstVLine;
        return this;
    }

    public RBaseItemDecoration setDrawLastVLine(boolean drawLastVLine) {
        mDrawLastVLine = drawLastVLine;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // Truncated toward zero, so a size of 1.5 reserves 1 px; the draw bounds truncate the same
        // way.
        int size = (int) mDividerSize;
        // Reset first because RecyclerView reuses outRect, so a view with NO_POSITION ends up with
        // no offset.
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // state.getItemCount() counts adapter items, so with 10 items only position 9 is last.
        boolean isLast = position == itemCount - 1;
        // Grids are tested before isVertical because GridLayoutManager extends
        // LinearLayoutManager. Every grid cell reserves right and bottom space, including the last
        // column and row.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            outRect.right = size;
            outRect.bottom = size;
        } else if (isVertical(layoutManager)) {
            if (position == 0 && mDrawFirstVLine) {
                outRect.top = size;
            }
            // Example with 3 items and mDrawLastVLine false: positions 0 and 1 reserve size below,
            // and position 2 reserves nothing.
            if (!isLast || mDrawLastVLine) {
                outRect.bottom = size;
            }
        } else {
            if (position == 0 && mDrawFirstVLine) {
                outRect.left = size;
            }
            if (!isLast || mDrawLastVLine) {
                outRect.right = size;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemCount = state.getItemCount();
        boolean grid = layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager;
        boolean vertical = isVertical(layoutManager);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean isLast = position == itemCount - 1;
            // Same branch order and first/last rules as getItemOffsets, so each line lands in
            // space reserved there.
            if (grid) {
                drawDrawableH(c, child);
                drawDrawableV(c, child);
            } else if (vertical) {
                if (position == 0 && mDrawFirstVLine) {
                    drawDrawableTop(c, child);
                }
                if (!isLast || mDrawLastVLine) {
                    drawDrawableH(c, child);
                }
            } else {
                if (position == 0 && mDrawFirstVLine) {
                    drawDrawableLeft(c, child);
                }
                if (!isLast || mDrawLastVLine) {
                    drawDrawableV(c, child);
                }
            }
        }
    }

    protected boolean isVertical(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        }
        // Any other layout manager, or none, is treated as vertical.
        return true;
    }

    /**
     * 在child下面画横线
     */
    public void drawDrawableH(Canvas c, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Translation is added so the line follows the item when it is moved by animation.
        // Example: bottom 200, bottomMargin 4, no translation and size 1 give a line from y 204 to
        // 205.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        mDividerDrawable.setBounds(child.getLeft() + mMarginStart, top,
                child.getRight() - mMarginEnd, (int) (top + mDividerSize));
        mDividerDrawable.draw(c);
    }

    /**
     * 在child上面画横线
     */
    public void drawDrawableTop(Canvas c, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Mirror of drawDrawableH: the line ends at the child's top minus its top margin and
        // extends mDividerSize upward, into the space reserved at the top for position 0.
        int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
        mDividerDrawable.setBounds(child.getLeft() + mMarginStart, (int) (bottom - mDividerSize),
                child.getRight() - mMarginEnd, bottom);
        mDividerDrawable.draw(c);
    }

    /**
     * 在child左边画竖线
     */
    private void drawDrawableLeft(Canvas c, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The line spans the child's full height, and the start and end margins are not applied.
        int right = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
        mDividerDrawable.setBounds((int) (right - mDividerSize), child.getTop(), right, child.getBottom());
        mDividerDrawable.draw(c);
    }

    /**
     * 在child右边画竖线
     */
    public void drawDrawableV(Canvas c, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        // The bottom extends by mDividerSize so that in a grid the vertical line also covers the
        // corner where it meets the horizontal line below the same cell. Example: a cell ending at
        // x 100 and y 300 with size 1 fills 100..101 by top..301.
        mDividerDrawable.setBounds(left, child.getTop(), (int) (left + mDividerSize),
                (int) (child.getBottom() + mDividerSize));
        mDividerDrawable.draw(c);
    }
}

package com.angcyo.uiview.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 按页水平滚动的网格, 每页 rowCount * columnCount 个item
 */
public class RecyclerViewPager extends RRecyclerView {

    private int rowCount = 2;
    private int columnCount = 4;
    private int currentPager = 0;
    private final List<OnPagerChangeListener> pagerChangeListeners = new ArrayList<>();

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, rowCount, GridLayoutManager.HORIZONTAL, false));
        setItemAnim(false);
    }

    /**
     * 每页item的数量
     */
    public int getItemCount() {
        return rowCount * columnCount;
    }

    /**
     * 每个item的宽度
     */
    public int getItemWidth() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width / columnCount;
    }

    public int getPagerCount() {
        Adapter<?> adapter = super.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return (int) Math.ceil(adapter.getItemCount() * 1f / getItemCount());
    }

    public int getCurrentPager() {
        return currentPager;
    }

    public void addOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            snapToPager();
        }
    }

    /**
     * 停止滚动时, 滚动到最近的一页
     */
    private void snapToPager() {
        int pagerWidth = getItemWidth() * columnCount;
        if (pagerWidth <= 0 || getChildCount() == 0) {
            return;
        }
        int offset = computeHorizontalScrollOffset();
        int pager = Math.round(offset * 1f / pagerWidth);
        pager = Math.max(0, Math.min(pager, getPagerCount() - 1));
        int dx = pager * pagerWidth - offset;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
        if (pager != currentPager) {
            currentPager = pager;
            for (OnPagerChangeListener listener : pagerChangeListeners) {
                listener.onPagerChange(pager);
            }
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        //一次最多滑动一页
        int pagerWidth = getItemWidth() * columnCount;
        if (pagerWidth > 0 && Math.abs(velocityX) > 0) {
            int target = currentPager + (velocityX > 0 ? 1 : -1);
            target = Math.max(0, Math.min(target, getPagerCount() - 1));
            smoothScrollBy(target * pagerWidth - computeHorizontalScrollOffset(), 0);
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    public interface OnPagerChangeListener {
        void onPagerChange(int pager);
    }
}

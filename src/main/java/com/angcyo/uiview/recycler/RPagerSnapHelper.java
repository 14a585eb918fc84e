/*
 * Tracks which adapter position a PagerSnapHelper has snapped to and reports page changes.
 * attachToRecyclerView moves a scroll listener from the old RecyclerView to the new one. Each time
 * scrolling goes idle, checkPage finds the snapped view. If its position differs from
 * currentPosition, it stores the new position and calls the listener with the old and new values.
 * The starting position is only recorded, never scrolled to.
 */
package com.angcyo.uiview.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一次滚动一页的SnapHelper, 页面改变时回调 {@link OnPageListener}
 */
public class RPagerSnapHelper extends PagerSnapHelper {

    /*当前的页面*/
    private int currentPosition;
    private OnPageListener onPageListener;
    /**
     * The RecyclerView the scroll listener is currently registered on, kept so it can be removed
     * on re-attach.
     */
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkPage();
            }
        }
    };

    public RPagerSnapHelper() {
        this(0);
    }

    public RPagerSnapHelper(int startPosition) {
        currentPosition = startPosition;
    }

    public RPagerSnapHelper setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        // Changes the tracked page without notifying the listener.
        this.currentPosition = currentPosition;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Removing the listener from the previous view stops it reporting pages for a view this
        // helper no longer snaps.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * 滚动停止后, 检查显示的页面是否改变
     */
    private void checkPage() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View snapView = findSnapView(recyclerView.getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(snapView);
        // Example: currentPosition 0 and a snap at 2 call onPageSelector(0, 2); a snap back to the
        // same page reports nothing.
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            int from = currentPosition;
            currentPosition = position;
            if (onPageListener != null) {
                onPageListener.onPageSelector(from, position);
            }
        }
    }

    /**
     * The default body lets implementers leave it empty.
     */
    public interface OnPageListener {
        /**
         * 页面从fromPosition切换到了toPosition
         */
        default void onPageSelector(int fromPosition, int toPosition) {
        }
    }
}

/*
 * A horizontal, one-page-at-a-time carousel that appears endless and can scroll itself.
 * LoopAdapter reports Integer.MAX_VALUE items when it has more than one data item and maps each
 * position back with modulo. The view starts near the middle of that range so the user can scroll
 * both ways. Page changes are reported through OnPageListener when scrolling goes idle,
 * deduplicated by lastPage. A self-reposting runnable advances one page every 3 seconds; it is
 * paused while a finger is down and on detach, and restarted on attach.
 */
package com.angcyo.uiview.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.angcyo.uiview.recycler.adapter.RBaseAdapter;

/**
 * 无限循环的水平轮播, 支持自动滚动
 */
public class RLoopRecyclerView extends RRecyclerView {

    /*自动滚动的间隔*/
    private static final long AUTO_SCROLL_DELAY = 3000;

    /**
     * Snaps each scroll to one page; it is also used to find the currently centered item.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageListener onPageListener;
    private boolean autoScroll = false;
    /**
     * Starts at -1 so the first notifyPage after a reset always reports.
     */
    private int lastPage = -1;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Checking the flag lets an already-posted runnable stop itself after stopAutoScroll.
            if (!autoScroll) {
                return;
            }
            LoopAdapter adapter = getAdapter();
            if (adapter != null && adapter.getItemRawCount() > 1) {
                int position = getCurrentPosition();
                if (position != NO_POSITION) {
                    // Moves one item forward; the page change is reported later, when the scroll
                    // goes idle.
                    smoothScrollToPosition(position + 1);
                }
            }
            // Reposts even when nothing scrolled, so auto scroll begins once data arrives.
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Only whole-set changes recenter; item-range notifications leave the position as it
            // is.
            scrollToStart();
        }
    };

    public RLoopRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RLoopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLoopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering first stops a replaced adapter's changes from resetting this view.
        Adapter old = super.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Recenters and reports the first page for the new adapter.
        scrollToStart();
    }

    @Nullable
    @Override
    public LoopAdapter getAdapter() {
        Adapter adapter = super.getAdapter();
        // Any other adapter type reads as null, so auto scroll, recentering and page reports do
        // nothing for it.
        return adapter instanceof LoopAdapter ? (LoopAdapter) adapter : null;
    }

    /**
     * 从中间开始, 向两边都可以滚动
     */
    private void scrollToStart() {
        LoopAdapter adapter = getAdapter();
        lastPage = -1;
        if (adapter == null || adapter.getItemRawCount() == 0) {
            return;
        }
        int rawCount = adapter.getItemRawCount();
        // Takes the largest multiple of rawCount at or below MAX_VALUE/2, so the start maps to
        // data index 0. Example: rawCount 4 gives 1073741823 - 3 = 1073741820; a single item
        // starts at 0.
        int start = rawCount > 1 ? (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % rawCount : 0;
        scrollToPosition(start);
        notifyPage(start);
    }

    private int getCurrentPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return NO_POSITION;
        }
        android.view.View snapView = snapHelper.findSnapView(layoutManager);
        // NO_POSITION if no child is snapped, for example before the first layout.
        return snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
    }

    private void notifyPage(int position) {
        LoopAdapter adapter = getAdapter();
        if (adapter == null || adapter.getItemRawCount() == 0 || position == NO_POSITION) {
            return;
        }
        // Example: position 1073741821 with 4 items is page 1.
        int page = position % adapter.getItemRawCount();
        if (page != lastPage) {
            lastPage = page;
            if (onPageListener != null) {
                onPageListener.onPageSelector(page);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reporting only at idle skips the pages passed during a fling.
        if (state == SCROLL_STATE_IDLE) {
            notifyPage(getCurrentPosition());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //手指按下时暂停自动滚动
        int action = ev.getActionMasked();
        // Callbacks are removed on down and reposted on up or cancel, so the next auto step comes
        // a full delay after the finger lifts.
        if (autoScroll) {
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoScrollRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoScrollRunnable);
                postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated calls from stacking several runnables.
        removeCallbacks(autoScrollRunnable);
        postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // autoScroll stays set, so onAttachedToWindow restarts scrolling.
        removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    public interface OnPageListener {
        /**
         * @param page 当前显示的数据位置
         */
        void onPageSelector(int page);
    }

    /**
     * 循环的适配器, 数据多于1个时item数量无限
     */
    public static abstract class LoopAdapter<T> extends RBaseAdapter<T> {

        public LoopAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            int rawCount = getItemRawCount();
            // With one item the list does not loop; with none it is empty.
            return rawCount > 1 ? Integer.MAX_VALUE : rawCount;
        }

        public int getItemRawCount() {
            return mAllDatas.size();
        }

        @Override
        protected void onBindView(@NonNull RBaseViewHolder holder, int position, T bean) {
            int rawCount = getItemRawCount();
            if (rawCount == 0) {
                return;
            }
            // Positions wrap onto the data: index = position % rawCount. The bean argument is
            // ignored, and the item is read from mAllDatas at that index.
            int index = position % rawCount;
            onBindLoopViewHolder(holder, index, mAllDatas.get(index));
        }

        protected abstract void onBindLoopViewHolder(@NonNull RBaseViewHolder holder, int position, T bean);
    }
}

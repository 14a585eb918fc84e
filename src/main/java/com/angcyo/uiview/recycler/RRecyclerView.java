package com.angcyo.uiview.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.angcyo.uiview.recycler.adapter.RBaseAdapter;

/**
 * RecyclerView的常用封装:
 * 通过tag指定布局管理器 ("V" 竖直, "H" 水平, "GV3" 3列的网格, "GH2" 2行的水平网格, "SV2" 瀑布流...),
 * 滚动到指定位置, 快速点击的回调, 以及把滚动事件转发给 {@link RBaseAdapter}.
 */
public class RRecyclerView extends RecyclerView {

    private OnFastTouchListener mOnFastTouchListener;
    private GestureDetector mGestureDetector;

    public RRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        Object tag = getTag();
        if (tag instanceof CharSequence) {
            initLayoutManager(tag.toString());
        } else {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnFastTouchListener != null) {
                    mOnFastTouchListener.onFastClick();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Adapter<?> adapter = getAdapter();
                if (adapter instanceof RBaseAdapter) {
                    ((RBaseAdapter<?>) adapter).onScrolledInTouch(RRecyclerView.this, e1, e2, distanceX, distanceY);
                }
                return false;
            }
        });
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag instanceof String) {
            initLayoutManager((String) tag);
        }
    }

    /**
     * 根据tag创建布局管理器
     */
    protected void initLayoutManager(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Context context = getContext();
        String type = tag.toUpperCase();
        int count = 1;
        String number = type.replaceAll("[^0-9]", "");
        if (!TextUtils.isEmpty(number)) {
            try {
                count = Math.max(1, Integer.parseInt(number));
            } catch (NumberFormatException e) {
                count = 1;
            }
        }
        if (type.startsWith("GV")) {
            setLayoutManager(new GridLayoutManager(context, count, GridLayoutManager.VERTICAL, false));
        } else if (type.startsWith("GH")) {
            setLayoutManager(new GridLayoutManager(context, count, GridLayoutManager.HORIZONTAL, false));
        } else if (type.startsWith("SV")) {
            setLayoutManager(new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL));
        } else if (type.startsWith("SH")) {
            setLayoutManager(new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.HORIZONTAL));
        } else if (type.startsWith("H")) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        } else if (type.startsWith("V")) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * 是否需要item的增删动画
     */
    public void setItemAnim(boolean itemAnim) {
        setItemAnimator(itemAnim ? new DefaultItemAnimator() : null);
    }

    public void setNoAnimation(boolean noAnimation) {
        setItemAnim(!noAnimation);
    }

    public void setOnFastTouchListener(OnFastTouchListener onFastTouchListener) {
        mOnFastTouchListener = onFastTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 原始类型的适配器
     */
    public RBaseAdapter getAdapterRaw() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof RBaseAdapter) {
            return (RBaseAdapter) adapter;
        }
        return null;
    }

    /**
     * 对已经显示的item局部刷新
     */
    public void localRefresh(RBaseAdapter.OnLocalRefresh localRefresh) {
        RBaseAdapter.localRefresh(this, localRefresh);
    }

    //--------------------------------滚动--------------------------------

    /**
     * 滚动到position
     */
    public void scrollTo(int position, boolean anim) {
        if (position < 0) {
            return;
        }
        if (anim) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    /**
     * 滚动到position, 并且position在第一个显示
     */
    public void scrollToFirst(int position) {
        if (position < 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    /**
     * 滚动到最后一个item的底部
     */
    public void scrollToLastBottom(boolean anim) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        int last = adapter.getItemCount() - 1;
        if (anim) {
            smoothScrollToPosition(last);
        } else {
            scrollToPosition(last);
            post(new Runnable() {
                @Override
                public void run() {
                    scrollBy(0, Integer.MAX_VALUE / 2);
                }
            });
        }
    }

    /**
     * 已经滚动到底部了
     */
    public boolean isBottomEnd() {
        return !canScrollVertically(1);
    }

    public boolean isLastItemVisible() {
        return isLastItemVisible(false, false);
    }

    /**
     * 最后一个item是否可见
     *
     * @param completely 需要完全可见
     * @param bottomEnd  同时需要已经滚动到底部
     */
    public boolean isLastItemVisible(boolean completely, boolean bottomEnd) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        int lastPosition = findLastVisiblePosition(completely);
        boolean visible = lastPosition >= adapter.getItemCount() - 1;
        if (bottomEnd) {
            return visible && isBottomEnd();
        }
        return visible;
    }

    private int findFirstVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int p : positions) {
                if (p >= 0) {
                    min = Math.min(min, p);
                }
            }
            return min == Integer.MAX_VALUE ? NO_POSITION : min;
        }
        return getChildCount() > 0 ? getChildAdapterPosition(getChildAt(0)) : NO_POSITION;
    }

    private int findLastVisiblePosition(boolean completely) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            return completely ? manager.findLastCompletelyVisibleItemPosition() : manager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = completely ? manager.findLastCompletelyVisibleItemPositions(null) :
                    manager.findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        int count = getChildCount();
        return count > 0 ? getChildAdapterPosition(getChildAt(count - 1)) : NO_POSITION;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof RBaseAdapter) {
            RBaseAdapter<?> baseAdapter = (RBaseAdapter<?>) adapter;
            baseAdapter.onScrollStateChanged(this, state);
            if (state == SCROLL_STATE_IDLE) {
                int itemCount = adapter.getItemCount();
                boolean firstItemVisible = itemCount == 0 || findFirstVisiblePosition() <= 0;
                boolean lastItemVisible = itemCount == 0 || findLastVisiblePosition(false) >= itemCount - 1;
                baseAdapter.onScrollStateEnd(this, firstItemVisible, lastItemVisible,
                        canScrollVertically(-1), canScrollVertically(1));
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof RBaseAdapter) {
            ((RBaseAdapter<?>) adapter).onScrolled(this, dx, dy);
        }
    }

    /**
     * 快速点击(按下后很快抬起, 没有滑动)
     */
    public interface OnFastTouchListener {
        void onFastClick();
    }
}

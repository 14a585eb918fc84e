package com.angcyo.uiview.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

    /*自动轮播的间隔*/
    private static final long AUTO_SCROLL_DELAY = 3000;

    private OnFastTouchListener mOnFastTouchListener;
    /*轮播指示点, 用到时才创建*/
    private RDrawIndicator mDrawIndicator;
    private boolean mAutoScroll = false;

    private final Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            Adapter<?> adapter = getAdapter();
            if (!mAutoScroll || adapter == null) {
                return;
            }
            int count = adapter.getItemCount();
            if (count > 1) {
                int position = findFirstVisiblePosition();
                smoothScrollToPosition(position < 0 ? 0 : (position + 1) % count);
            }
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };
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
        setItemAnim(true);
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
        DefaultItemAnimator animator = itemAnim ? new DefaultItemAnimator() : null;
        if (animator != null) {
            //只有增删的动画: 改动的 item 在原来的 ViewHolder 里重新绑定 (例如正在播放的视频不被换掉)
            animator.setSupportsChangeAnimations(false);
        }
        setItemAnimator(animator);
    }

    public void setNoAnimation(boolean noAnimation) {
        setItemAnim(!noAnimation);
    }

    public void setItemNoAnim() {
        setItemAnim(false);
    }

    /**
     * 数据个数改变后, 是否滚动到最后一个位置
     */
    public void setAutoScrollToLastPosition(boolean autoScrollToLastPosition) {
        mAutoScrollToLastPosition = autoScrollToLastPosition;
    }

    private boolean mAutoScrollToLastPosition = false;
    private int mLastItemCount = -1;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Adapter<?> adapter = getAdapter();
        if (mAutoScrollToLastPosition && adapter != null && adapter.getItemCount() != mLastItemCount) {
            mLastItemCount = adapter.getItemCount();
            scrollToPosition(Math.max(0, mLastItemCount - 1));
        }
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

    /**
     * 轮播指示点 (画在底部中间)
     */
    public RDrawIndicator getRDrawIndicator() {
        if (mDrawIndicator == null) {
            mDrawIndicator = new RDrawIndicator(getResources().getDisplayMetrics().density);
            setWillNotDraw(false);
        }
        return mDrawIndicator;
    }

    /**
     * 每隔 3 秒滚动到下一项, 最后一项之后回到第一项
     */
    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mAutoScrollRunnable);
        postDelayed(mAutoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAutoScrollRunnable);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (mDrawIndicator != null) {
            mDrawIndicator.draw(c, getWidth(), getHeight(), findFirstVisiblePosition());
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mDrawIndicator != null) {
            invalidate();
        }
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof RBaseAdapter) {
            ((RBaseAdapter<?>) adapter).onScrolled(this, dx, dy);
        }
    }

    /**
     * 页数个圆点, 当前页用焦点颜色
     */
    public static class RDrawIndicator {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private int focusColor = Color.WHITE;
        private int pagerCount = 0;

        RDrawIndicator(float density) {
            this.density = density;
        }

        public void setFocusColor(int focusColor) {
            this.focusColor = focusColor;
        }

        public void initPagerCount(int pagerCount) {
            this.pagerCount = pagerCount;
        }

        void draw(Canvas canvas, int width, int height, int current) {
            if (pagerCount <= 1) {
                return;
            }
            float radius = 3 * density, space = 8 * density;
            float left = (width - (pagerCount * 2 * radius + (pagerCount - 1) * space)) / 2 + radius;
            float cy = height - 8 * density;
            for (int i = 0; i < pagerCount; i++) {
                paint.setColor(i == current % pagerCount ? focusColor : Color.argb(128, 255, 255, 255));
                canvas.drawCircle(left + i * (2 * radius + space), cy, radius, paint);
            }
        }
    }

    /**
     * 快速点击(按下后很快抬起, 没有滑动)
     */
    public interface OnFastTouchListener {
        void onFastClick();
    }
}

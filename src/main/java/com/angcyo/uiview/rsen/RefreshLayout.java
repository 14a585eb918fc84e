/*
 * Wraps one content child in a pull-to-refresh container. A header view is laid out just above the
 * visible area and a footer just below, and both are revealed by scrolling the whole layout:
 * negative scrollY shows the header and positive scrollY the footer. dispatchTouchEvent watches
 * every gesture, takes it over once the content cannot scroll further in the pull direction, and
 * moves the scroll at half the finger distance. On release, onRelease either settles at the
 * refresh height and notifies listeners or springs back. setState pushes NORMAL, MOVE, REFRESH and
 * FINISH to the active view, and setRefreshEnd closes a refresh.
 */
package com.angcyo.uiview.rsen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.angcyo.uiview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新, 上拉加载. 内容(第一个子View)不能继续滚动时, 拖动会露出顶部/底部的刷新View,
 * 松手时超过刷新View的高度就进入刷新状态并通知 {@link OnRefreshListener}.
 */
public class RefreshLayout extends ViewGroup {

    /*刷新的方向*/
    public static final int NONE = 0;
    /**
     * Direction values are bit flags, so BOTH is 3 and canPull tests them with a mask.
     */
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int BOTH = TOP | BOTTOM;

    /*状态*/
    public static final int NORMAL = 0;
    public static final int MOVE = 1;
    public static final int REFRESH = 2;
    public static final int FINISH = 3;

    /*拖动的阻尼*/
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 300;

    private BaseRefreshTopView mTopView;
    private BaseRefreshBottomView mBottomView;

    /**
     * Allowed pull directions; only the header can be pulled until setRefreshDirection changes
     * this.
     */
    private int mDirection = TOP;
    /**
     * When false, a release never enters REFRESH and notifyRefresh returns without calling any
     * listener.
     */
    private boolean mNotifyListener = true;
    private int mState = NORMAL;
    /*当前拖动/刷新的方向*/
    private int mCurrentDirection = NONE;

    private final List<OnRefreshListener> mRefreshListeners = new ArrayList<>();

    /**
     * Distance in pixels the finger must travel vertically before a drag is taken over.
     */
    private final int mTouchSlop;
    /**
     * The down position decides whether a gesture becomes a drag, and mLastY tracks the previous
     * move so that each move scrolls by its own delta.
     */
    private float mDownX, mDownY, mLastY;
    private boolean mIsDragging = false;
    /**
     * Only one animation runs at a time; animateScrollTo cancels the current one before replacing
     * it.
     */
    private ValueAnimator mScrollAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are added here, before any children inflated from XML, so
        // getTargetView finds the content as the first other child.
        setTopView(new BaseRefreshTopView(context));
        setBottomView(new BaseRefreshBottomView(context));
    }

    //--------------------------------设置--------------------------------

    public BaseRefreshTopView getTopView() {
        return mTopView;
    }

    public void setTopView(BaseRefreshTopView topView) {
        // Removing the old view first keeps a single header among the children. Passing null
        // disables pulling in this direction, because canPull requires a view.
        if (mTopView != null) {
            removeView(mTopView);
        }
        mTopView = topView;
        if (topView != null) {
            addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setBottomView(BaseRefreshBottomView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView);
        }
        mBottomView = bottomView;
        if (bottomView != null) {
            addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 使用空白的顶部和底部View, 只有拉动的回弹效果
     */
    public void setPlaceholderView() {
        // Placeholder views have no content, so pulls still bounce, but onRelease and startRefresh
        // never scroll into a refresh state.
        setTopView(new PlaceholderTopView(getContext()));
        setBottomView(new PlaceholderBottomView(getContext()));
    }

    /**
     * 可以拉动的方向 {@link #TOP} {@link #BOTTOM} {@link #BOTH}
     */
    public void setRefreshDirection(int direction) {
        mDirection = direction;
    }

    /**
     * 松手后是否进入刷新并通知监听者, false时只有回弹效果
     */
    public void setNotifyListener(boolean notifyListener) {
        mNotifyListener = notifyListener;
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        // Null listeners and listeners already registered are ignored, so each one is called once
        // per refresh.
        if (listener != null && !mRefreshListeners.contains(listener)) {
            mRefreshListeners.add(listener);
        }
    }

    //--------------------------------刷新控制--------------------------------

    /**
     * 代码触发下拉刷新
     */
    public void startRefresh() {
        // With no header, or only a blank one, there is nothing to show, so listeners are notified
        // without moving the layout.
        if (mTopView == null || mTopView instanceof PlaceholderTopView) {
            notifyRefresh(TOP);
            return;
        }
        mCurrentDirection = TOP;
        setState(REFRESH);
        // Before the first measure the measured height is 0, so the default refresh height is used
        // instead.
        int height = mTopView.getMeasuredHeight() > 0 ? mTopView.getMeasuredHeight() : mTopView.getRefreshHeight();
        animateScrollTo(-height);
        notifyRefresh(TOP);
    }

    /**
     * 刷新结束, 收起刷新View
     */
    public void setRefreshEnd() {
        // A view that is still open is closed by setting FINISH and animating to 0, and the last
        // frame of that animation moves the state to NORMAL. If nothing is open, the state is
        // reset directly.
        if (mState == REFRESH || getScrollY() != 0) {
            setState(FINISH);
            animateScrollTo(0);
        } else {
            setState(NORMAL);
        }
    }

    private void notifyRefresh(int direction) {
        if (!mNotifyListener) {
            return;
        }
        // Iterating over a copy lets a listener add listeners during the callback without breaking
        // the loop.
        for (OnRefreshListener listener : new ArrayList<>(mRefreshListeners)) {
            listener.onRefresh(direction);
        }
    }

    private void setState(int state) {
        mState = state;
        if (mTopView != null) {
            // Only the view on the active side gets the real state; the other view is held at
            // NORMAL.
            mTopView.onRefreshStateChange(mCurrentDirection == TOP ? state : NORMAL);
        }
        if (mBottomView != null) {
            mBottomView.onRefreshStateChange(mCurrentDirection == BOTTOM ? state : NORMAL);
        }
        // The direction is cleared only after the views are updated, because the lines above read
        // it.
        if (state == NORMAL) {
            mCurrentDirection = NONE;
        }
    }

    private void animateScrollTo(final int y) {
        // Cancelling stops the previous animation's update calls, so two animations never drive
        // scrollY at the same time.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(ANIM_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollToInternal((Integer) animation.getAnimatedValue());
                // Only the final frame of a return to 0 resets the state to NORMAL. The REFRESH
                // check keeps a refresh entered during the animation from being undone.
                if (animation.getAnimatedFraction() >= 1f && y == 0 && mState != REFRESH) {
                    setState(NORMAL);
                }
            }
        });
        mScrollAnimator.start();
    }

    private void scrollToInternal(int y) {
        scrollTo(0, y);
        if (y < 0 && mTopView != null) {
            // Progress is the pull distance divided by the refresh height; for example, scrollY
            // -90 with height 180 gives 0.5. Math.max guards against a zero height.
            mTopView.onScrollProgress(-y * 1f / Math.max(1, mTopView.getRefreshHeight()));
        } else if (y > 0 && mBottomView != null) {
            mBottomView.onScrollProgress(y * 1f / Math.max(1, mBottomView.getRefreshHeight()));
        }
    }

    //--------------------------------布局--------------------------------

    private View getTargetView() {
        // Returns the first child that is neither the header nor the footer; any further children
        // are not measured or laid out.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mTopView && child != mBottomView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View target = getTargetView();
        if (target != null) {
            // measureChild subtracts this layout's padding from the given specs before measuring
            // the content.
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = target.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = target.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Header and footer get the full width and at most the layout's height, and they wrap
        // their own content.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        if (mTopView != null) {
            mTopView.measure(childWidthSpec, childHeightSpec);
        }
        if (mBottomView != null) {
            mBottomView.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View target = getTargetView();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        if (mTopView != null) {
            // The header sits entirely above y 0 and the footer below the bottom edge, so both
            // stay hidden until scrollY moves them into view.
            mTopView.layout(0, -mTopView.getMeasuredHeight(), width, 0);
        }
        if (mBottomView != null) {
            mBottomView.layout(0, height, width, height + mBottomView.getMeasuredHeight());
        }
    }

    //--------------------------------拖动--------------------------------

    private boolean canPull(float dy) {
        View target = getTargetView();
        if (target == null) {
            return false;
        }
        // Positive dy is a downward finger move, which pulls the header only when the content
        // cannot scroll further up. Negative dy mirrors this for the footer.
        if (dy > 0) {
            return (mDirection & TOP) == TOP && mTopView != null && !target.canScrollVertically(-1);
        } else if (dy < 0) {
            return (mDirection & BOTTOM) == BOTTOM && mBottomView != null && !target.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                mIsDragging = false;
                // A running REFRESH settle or FINISH spring-back is left to complete; other
                // animations stop when a new touch lands.
                if (mScrollAnimator != null && mScrollAnimator.isRunning() && mState != REFRESH && mState != FINISH) {
                    mScrollAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                if (!mIsDragging) {
                    float dy = y - mDownY;
                    float dx = ev.getX() - mDownX;
                    // A drag starts only for a mostly vertical move beyond the touch slop, outside
                    // REFRESH and FINISH, and in a direction that canPull allows.
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                            && mState != REFRESH && mState != FINISH && canPull(dy)) {
                        mIsDragging = true;
                        mCurrentDirection = dy > 0 ? TOP : BOTTOM;
                        // Resetting mLastY here makes the first scroll step count from this point
                        // rather than from the down position.
                        mLastY = y;
                        setState(MOVE);
                        //取消子View的事件
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        // A cancel copy of the event tells the children to drop their press or
                        // scroll state now that this layout owns the gesture.
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                } else {
                    // Half the finger delta becomes scroll: moving down 40 px while pulling the
                    // header changes scrollY from 0 to -20.
                    int scrollY = (int) (getScrollY() - (y - mLastY) * DRAG_RATE);
                    mLastY = y;
                    // Clamping to one side stops a header pull from crossing 0 into the footer,
                    // and the reverse.
                    if (mCurrentDirection == TOP) {
                        scrollY = Math.min(0, scrollY);
                    } else {
                        scrollY = Math.max(0, scrollY);
                    }
                    scrollToInternal(scrollY);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 松手: 超过刷新的高度就刷新, 否则回弹
     */
    private void onRelease() {
        int scrollY = getScrollY();
        // Blank placeholders, and a layout with listeners disabled, never refresh and always
        // spring back.
        BaseRefreshView refreshView = mCurrentDirection == TOP ? mTopView : mBottomView;
        boolean placeholder = refreshView instanceof PlaceholderTopView || refreshView instanceof PlaceholderBottomView;
        if (refreshView != null && mNotifyListener && !placeholder &&
                Math.abs(scrollY) >= refreshView.getRefreshHeight()) {
            setState(REFRESH);
            animateScrollTo(mCurrentDirection == TOP ? -refreshView.getRefreshHeight() : refreshView.getRefreshHeight());
            notifyRefresh(mCurrentDirection);
        } else {
            setState(FINISH);
            animateScrollTo(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
            // end() jumps to the final value and runs the last update, so a return to 0 still
            // resets the state to NORMAL.
            mScrollAnimator.end();
        }
    }

    public interface OnRefreshListener {
        /**
         * @param direction {@link #TOP} 下拉刷新, {@link #BOTTOM} 上拉加载
         */
        void onRefresh(int direction);
    }

    //--------------------------------刷新的View--------------------------------

    /**
     * 刷新View的基类
     */
    public static class BaseRefreshView extends FrameLayout {

        protected ProgressBar progressBar;
        protected TextView tipView;
        /**
         * Holds the last state passed to onRefreshStateChange; onScrollProgress only changes the
         * text while this is MOVE.
         */
        protected int state = NORMAL;

        public BaseRefreshView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context);
            int size = (int) (20 * density);
            layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            tipView = new TextView(context);
            tipView.setTextColor(Color.parseColor("#999999"));
            tipView.setPadding((int) (8 * density), 0, 0, 0);
            layout.addView(tipView);
            addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));
            onRefreshStateChange(NORMAL);
        }

        /**
         * 拉动超过这个高度, 松手才会刷新
         */
        public int getRefreshHeight() {
            int height = getMeasuredHeight();
            // Before the first measure this falls back to 60 dp, the same height as the content
            // row.
            return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
        }

        /**
         * 拉动的进度, 1表示达到刷新的高度
         */
        public void onScrollProgress(float progress) {
            if (tipView != null && state == MOVE) {
                // Reaching progress 1 swaps the pull hint for the release hint, and dropping back
                // below 1 swaps it back.
                tipView.setText(progress >= 1f ? getReleaseTip() : getPullTip());
            }
        }

        public void onRefreshStateChange(int state) {
            this.state = state;
            if (tipView == null) {
                return;
            }
            switch (state) {
                case REFRESH:
                    progressBar.setVisibility(VISIBLE);
                    tipView.setText(R.string.base_refreshing);
                    break;
                case FINISH:
                    progressBar.setVisibility(GONE);
                    tipView.setText(R.string.base_refresh_finish);
                    break;
                default:
                    progressBar.setVisibility(GONE);
                    tipView.setText(getPullTip());
                    break;
            }
        }

        protected int getPullTip() {
            return R.string.base_pull_to_refresh;
        }

        protected int getReleaseTip() {
            return R.string.base_release_to_refresh;
        }
    }

    /**
     * 顶部的刷新View
     */
    public static class BaseRefreshTopView extends BaseRefreshView {
        public BaseRefreshTopView(Context context) {
            super(context);
        }
    }

    /**
     * 底部的加载View
     */
    public static class BaseRefreshBottomView extends BaseRefreshView {
        public BaseRefreshBottomView(Context context) {
            super(context);
        }

        @Override
        protected int getPullTip() {
            return R.string.base_pull_to_load;
        }

        @Override
        protected int getReleaseTip() {
            return R.string.base_release_to_load;
        }
    }

    /**
     * 空白的顶部View
     */
    public static class PlaceholderTopView extends BaseRefreshTopView {
        public PlaceholderTopView(Context context) {
            super(context);
            // Dropping the content and nulling both fields turns every state and progress update
            // into a no-op. The minimum height still gives a 60 dp view to pull into.
            removeAllViews();
            progressBar = null;
            tipView = null;
            setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        }
    }

    /**
     * 空白的底部View
     */
    public static class PlaceholderBottomView extends BaseRefreshBottomView {
        public PlaceholderBottomView(Context context) {
            super(context);
            removeAllViews();
            progressBar = null;
            tipView = null;
            setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        }
    }
}

/*
 * Stacks an optional header child above a content child and scrolls the whole layout vertically
 * between 0 and the header's height, so the header slides out and the content then fills the view.
 * Scrolling comes from three sources: nested scrolling from a child such as a RecyclerView, direct
 * touch drags on the header or at the content's top edge, and the animated openTop and closeTop.
 * All three go through scrollTo, which clamps the range. onScrollChanged then updates isTopStick
 * and notifies the listener on every change.
 */
package com.angcyo.uiview.design

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat

/**
 * 顶部可以滚出的布局: 第一个子 View 在顶部, 第二个子 View (可以滚动的内容, 如 RecyclerView) 在下面.
 * 内容向上滚动时先把顶部滚出屏幕, 之后内容固定在顶部 ([isTopStick]); 内容滚到顶再向下时顶部重新出现.
 */
open class StickTopLayout(context: Context, attributeSet: AttributeSet? = null) :
        ViewGroup(context, attributeSet), NestedScrollingParent3 {

    constructor(context: Context) : this(context, null)

    /**顶部完全滚出, 内容固定在顶部*/
    var isTopStick = false
        /**
         * Written only in onScrollChanged, so it always matches the current scrollY.
         */
        private set

    var onTopScrollListener: OnTopScrollListener? = null
        /**
         * Renamed for the JVM because the explicit setOnTopScrollListener below would otherwise
         * have the same signature as this property setter.
         */
        @JvmName("setOnTopScrollListenerValue") set

    fun setOnTopScrollListener(listener: OnTopScrollListener?) {
        onTopScrollListener = listener
    }

    private val parentHelper = NestedScrollingParentHelper(this)
    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var lastY = 0f
    private var isDragging = false

    /**
     * A header exists only with two or more children; with a single child that child is the
     * content and topViewHeight is 0, so the layout cannot scroll.
     */
    private val topView: View? get() = if (childCount > 1) getChildAt(0) else null
    /**
     * With no children at all, getChildAt(0) returns null, and the content-dependent code is
     * skipped.
     */
    private val contentView: View? get() = if (childCount > 1) getChildAt(1) else getChildAt(0)

    /**顶部的高度, 也是最大的滚动距离*/
    fun topViewHeight(): Int = topView?.measuredHeight ?: 0

    /**显示顶部*/
    fun openTop() {
        // Animates from the current offset back to 0 over 300 ms; computeScroll drives each frame.
        scroller.startScroll(0, scrollY, 0, -scrollY, 300)
        postInvalidateOnAnimation()
    }

    /**滚出顶部*/
    fun closeTop() {
        // Animates the remaining distance to the header height; for example, header 200 and
        // scrollY 40 scroll by 160.
        scroller.startScroll(0, scrollY, 0, topViewHeight() - scrollY, 300)
        postInvalidateOnAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The header may be at most as tall as the layout and otherwise follows its own layout
        // params.
        topView?.let { measureChild(it, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)) }
        // The content gets the full layout height rather than the height minus the header, so with
        // the header scrolled out it exactly fills the view; for example, height 1000 and header
        // 200 lay the content out from 200 to 1200.
        contentView?.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = 0
        topView?.let {
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            top = it.measuredHeight
        }
        contentView?.let { it.layout(0, top, it.measuredWidth, top + it.measuredHeight) }
        // Pulls the offset back into range when the header has become shorter since the last
        // layout.
        if (scrollY > topViewHeight()) {
            scrollTo(0, topViewHeight())
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        // Each scrollBy call also passes through here, so every scroll source is clamped to 0 to
        // header height and horizontal scroll is dropped.
        val target = Math.max(0, Math.min(topViewHeight(), y))
        super.scrollTo(0, target)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // A zero-height header never counts as stuck, even at scrollY 0.
        val stick = t >= topViewHeight() && topViewHeight() > 0
        val isChange = stick != isTopStick
        isTopStick = stick
        // Called for every change of offset, not only for transitions; isChange marks the moments
        // when the stuck state flips.
        onTopScrollListener?.onTopScroll(isChange, isTopStick, t, topViewHeight())
    }

    override fun computeScroll() {
        // Runs during drawing; posting another frame keeps the animation going until the scroller
        // reports it is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            postInvalidateOnAnimation()
        }
    }

    /**内容是否还能向下滚动 (没有到顶)*/
    protected open fun contentCanScrollUp(): Boolean = contentView?.canScrollVertically(-1) ?: false

    //<editor-fold desc="嵌套滚动">

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
            axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        // Stops any running openTop or closeTop animation so that the finger or fling takes over
        // from its current position.
        scroller.forceFinished(true)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Scrolling up hides the header before the child scrolls; for example, dy 50 with scrollY
        // 180 and header 200 consumes 20 and leaves 30 to the child.
        if (dy > 0 && scrollY < topViewHeight()) {
            //向上滑: 先滚出顶部
            val consume = Math.min(dy, topViewHeight() - scrollY)
            scrollBy(0, consume)
            consumed[1] = consume
        } else if (dy < 0 && scrollY > 0 && !target.canScrollVertically(-1)) {
            //向下滑, 内容已经到顶: 显示顶部
            val consume = Math.max(dy, -scrollY)
            scrollBy(0, consume)
            consumed[1] = consume
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // Downward scroll the child could not use, such as a fling that hits the child's top,
        // keeps revealing the header.
        if (dyUnconsumed < 0 && scrollY > 0) {
            val consume = Math.max(dyUnconsumed, -scrollY)
            scrollBy(0, consume)
            // Added to, not assigned, because consumed may already hold amounts from other parents
            // in this call.
            consumed[1] += consume
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // The older callback has no consumed array, so a throwaway one is passed in and its result
        // is dropped.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    //</editor-fold>

    //<editor-fold desc="在顶部上拖动">

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                // True when the touch lies in the header's visible band, which is its height minus
                // scrollY; for example, header 200 and scrollY 150 give a band of y below 50.
                val onTop = ev.y < topViewHeight() - scrollY
                // Takes over after touch slop when the finger is on the header in either
                // direction, or when it pulls down while the content is at its top and the header
                // is partly hidden.
                if (Math.abs(dy) > touchSlop && (onTop || (dy > 0 && !contentCanScrollUp() && scrollY > 0))) {
                    isDragging = true
                    // Resets the reference point so that the first move in onTouchEvent does not
                    // jump by the slop distance.
                    lastY = ev.y
                }
            }
        }
        // Stays true until UP or CANCEL reaches onTouchEvent or the next DOWN arrives, so after a
        // take-over all later events go to this layout.
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                // Finger moving up gives a positive dy and scrolls the content up; fractions are
                // truncated.
                val dy = (lastY - event.y).toInt()
                scrollBy(0, dy)
                // Subtracts only the whole pixels applied, so the fraction carries over; for
                // example, lastY 100.0 and y 97.6 scroll by 2 and leave lastY at 98.0.
                lastY -= dy
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isDragging = false
        }
        // Consumes every event so this layout keeps receiving the rest of the gesture.
        return true
    }

    //</editor-fold>

    interface OnTopScrollListener {
        /**
         * @param isChange [isTopStick] 是否改变了
         * @param isTopStick 顶部是否完全滚出
         * @param scrollY 滚动的距离
         * @param maxTopHeight 顶部的高度
         */
        fun onTopScroll(isChange: Boolean, isTopStick: Boolean, scrollY: Int, maxTopHeight: Int)
    }
}

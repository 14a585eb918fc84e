/*
 * A panel that the user drags down, drawing its content lower by a negative scrollY.
 * setDragScrollY is the single path for changing the distance; it clamps to the panel's height and
 * reports old, new and maximum distance to the listener on every change. Interception starts a
 * drag once the finger moves down past the slop, moves set the distance, and release animates back
 * to defaultOffset unless the drag reached the full height. Closing is left to the listener.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 可以向下拖动关闭的面板: 内容可以向下滚动 (scrollY 为负的距离), 松手后回到默认位置.
 * 拖动时通过 [OnTouchBackListener] 通知滚动的距离, 由调用者决定是否关闭
 */
class TouchBackLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**默认的偏移 (向下的距离)*/
    var defaultOffset = 0

    private var onTouchBackListener: OnTouchBackListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var isDragging = false
    /**当前向下拖动的距离*/
    private var dragScrollY = 0

    fun setOnTouchBackListener(listener: OnTouchBackListener?) {
        onTouchBackListener = listener
    }

    /**最大的拖动距离*/
    private fun maxScrollY(): Int = measuredHeight

    private fun setDragScrollY(value: Int) {
        val old = dragScrollY
        // Clamping means a value outside the range is never passed to the listener; scrolling to
        // the negative value moves the content down.
        dragScrollY = Math.max(0, Math.min(maxScrollY(), value))
        scrollTo(0, -dragScrollY)
        onTouchBackListener?.onTouchBackListener(this, old, dragScrollY, maxScrollY())
    }

    /**回到默认的位置*/
    fun scrollToDefaultOffset(anim: Boolean) {
        if (anim) {
            val start = dragScrollY
            // Animates from the current distance to defaultOffset over 200 ms, with each frame
            // going through setDragScrollY and so reaching the listener.
            val animator = android.animation.ValueAnimator.ofInt(start, defaultOffset)
            animator.duration = 200
            animator.addUpdateListener { setDragScrollY(it.animatedValue as Int) }
            animator.start()
        } else {
            setDragScrollY(defaultOffset)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only downward motion counts, so upward and sideways moves stay with the
                // children.
                if (ev.y - downY > touchSlop) {
                    isDragging = true
                }
            }
        }
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            // The distance is counted from defaultOffset: with offset 0 and the finger 150 px
            // below the down point, the content is drawn 150 px lower.
            MotionEvent.ACTION_MOVE -> setDragScrollY(defaultOffset + (event.y - downY).toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                // A drag held to the full height stays there; anything shorter springs back to
                // defaultOffset.
                if (dragScrollY < maxScrollY()) {
                    scrollToDefaultOffset(true)
                }
            }
        }
        // super still runs for its own click and state handling, but the result is always true so
        // the gesture keeps arriving.
        return super.onTouchEvent(event) || true
    }

    interface OnTouchBackListener {
        /**
         * @param scrollY 当前向下拖动的距离
         * @param maxScrollY 最大的拖动距离
         */
        fun onTouchBackListener(layout: TouchBackLayout, oldScrollY: Int, scrollY: Int, maxScrollY: Int)
    }
}

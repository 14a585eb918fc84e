/*
 * A horizontal row of options where one child is selected. Tapping a child or swiping selects it,
 * marks it selected and shifts the whole row so that child sits at the center. select checks the
 * index, updates the selected flags, requests layout and reports the change. onLayout then applies
 * the centering offset through translationX. A horizontal move past the touch slop is taken from
 * the children, and on release the drag direction picks the neighbor.
 */
package com.angcyo.uiview.widget.group

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

/**
 * 横向的选项 (如 "按住拍" "单击拍"): 点击或左右滑动切换, 选中的子 View 为 selected 状态并居中
 */
class SlideSelectLayout(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    var selectIndex = 0
        private set

    private var listener: OnSlideSelectChangeListener? = null
    /**
     * Platform distance in px that separates a tap from a swipe.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f

    init {
        orientation = HORIZONTAL
    }

    fun setOnSlideSelectChangeListener(listener: OnSlideSelectChangeListener?) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Each added child gets a click listener that looks up its index at click time, so later
        // insertions do not leave it stale.
        child.setOnClickListener { select(indexOfChild(it)) }
        updateSelect()
    }

    fun select(index: Int) {
        // An out-of-range index or the current one does nothing, so swiping past either end is
        // ignored and no callback fires.
        if (index < 0 || index >= childCount || index == selectIndex) {
            return
        }
        val from = selectIndex
        selectIndex = index
        updateSelect()
        listener?.onSlideSelectChange(from, index)
    }

    private fun updateSelect() {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == selectIndex
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        //选中的子 View 移到中间
        val child = if (selectIndex < childCount) getChildAt(selectIndex) else null
        // Moves the selected child's center to the layout's center: with width 600 and a child
        // spanning 400 to 600, the offset is 300 - 500 = -200.
        val offset = if (child == null) 0f else (r - l) / 2f - (child.left + child.right) / 2f
        for (i in 0 until childCount) {
            getChildAt(i).translationX = offset
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
        }
        // True only for a move past the slop, so taps reach the children as clicks while swipes go
        // to onTouchEvent.
        return ev.actionMasked == MotionEvent.ACTION_MOVE && Math.abs(ev.x - downX) > touchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                // A swipe to the left (negative dx) selects the next child, and a swipe to the
                // right selects the previous one.
                if (Math.abs(dx) > touchSlop) {
                    select(if (dx < 0) selectIndex + 1 else selectIndex - 1)
                }
            }
        }
        // Returns true so the down and the later events, including the up, keep arriving here.
        return true
    }

    interface OnSlideSelectChangeListener {
        fun onSlideSelectChange(from: Int, to: Int)
    }
}

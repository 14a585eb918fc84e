/*
 * Holds a bottom panel with a folded and an expanded state, showing its children only when
 * expanded and drawing a white capture ring only when folded. A single click handler on the layout
 * either folds an expanded panel or reports a tap on the ring through the listener. changeState is
 * the only path that changes state; it updates child visibility, redraws and then reports the old
 * and new state. onViewAdded applies the same visibility rule to children added later, so inflated
 * and added children follow the current state.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 录制页面底部的布局: 有收起(0)和展开(1)两种状态, 展开时显示子 View (如滤镜列表);
 * 收起时可以在中间画一个拍摄圆圈, 点击圆圈回调 [OnRecordListener.onTick]
 */
class ExpandRecordLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_EXPAND = 1
    }

    /**当前状态: 0 收起, 1 展开*/
    var state = STATE_NORMAL
        private set

    /**
     * When false the ring is not drawn and a click in the folded state does nothing.
     */
    private var drawCircle = true
    private var listener: OnRecordListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        // Clicks are checked against state first, so a click while expanded always folds and never
        // reaches onTick.
        setOnClickListener {
            if (state == STATE_EXPAND) {
                foldLayout()
            } else if (drawCircle) {
                listener?.onTick(this)
            }
        }
        updateChildren()
    }

    fun setDrawCircle(draw: Boolean) {
        drawCircle = draw
        invalidate()
    }

    fun setListener(listener: OnRecordListener?) {
        this.listener = listener
    }

    /**展开*/
    fun expandLayout() {
        changeState(STATE_EXPAND)
    }

    /**收起*/
    fun foldLayout() {
        changeState(STATE_NORMAL)
    }

    /**
     * Calls with the current state return early, so the listener never sees a from-state equal to
     * the to-state.
     */
    private fun changeState(newState: Int) {
        if (state == newState) {
            return
        }
        val old = state
        state = newState
        updateChildren()
        // Fires after children are updated, so the listener sees the new visibility.
        listener?.onExpandStateChange(old, newState)
    }

    private fun updateChildren() {
        for (i in 0 until childCount) {
            // Folded children are INVISIBLE, not GONE, so they keep their space in layout.
            getChildAt(i).visibility = if (state == STATE_EXPAND) VISIBLE else INVISIBLE
        }
        invalidate()
    }

    override fun onViewAdded(child: android.view.View?) {
        super.onViewAdded(child)
        // Children added after construction, such as inflated ones, get no pass through
        // updateChildren, so the rule is applied here.
        child?.visibility = if (state == STATE_EXPAND) VISIBLE else INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawCircle && state == STATE_NORMAL) {
            val density = resources.displayMetrics.density
            // The stroke is centred on the radius, so inset by one stroke width: an 80 px high
            // view at density 2 gives 40 - 8 = 32, with the stroke reaching out to 36.
            val radius = Math.min(measuredWidth, measuredHeight) / 2f - 4 * density
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4 * density
            paint.color = Color.WHITE
            canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, Math.max(0f, radius), paint)
        }
    }

    interface OnRecordListener {
        /**收起/展开的状态改变*/
        fun onExpandStateChange(fromState: Int, toState: Int) {
        }

        /**点击了拍摄圆圈*/
        fun onTick(layout: ExpandRecordLayout) {
        }
    }
}

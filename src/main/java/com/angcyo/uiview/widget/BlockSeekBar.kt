/*
 * A horizontal bar with a highlighted block of fixed width blockMinWidth, in progress units, whose
 * start blockProgress is dragged within 0 to blockMaxProgress minus blockMinWidth. onDraw maps
 * progress units to pixels across the width inside the padding. onTouchEvent turns the finger's
 * distance since ACTION_DOWN into an offset from the progress saved at that moment.
 * setBlockProgressAndNotify clamps the value, redraws, and reports start and end to the listener.
 * The listener's methods have empty defaults, so callers implement only the ones they need.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 在一段长度 ([blockMaxProgress]) 中选择一个区间的拖动条 (如裁剪背景音乐):
 * 区间的宽度是 [blockMinWidth], 拖动改变区间的起点 [blockProgress]
 */
class BlockSeekBar(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**总长度*/
    var blockMaxProgress = 100
        /**
         * The renamed JVM setter avoids a clash with the explicit setBlockMaxProgress(Int) below,
         * which would otherwise have the same JVM signature.
         */
        @JvmName("setBlockMaxProgressValue") set(value) {
            field = value
            postInvalidate()
        }

    fun setBlockMaxProgress(max: Int) {
        blockMaxProgress = max
    }

    /**区间的宽度 (和进度同一单位)*/
    var blockMinWidth = 10
        set(value) {
            field = value
            postInvalidate()
        }

    /**区间的起点*/
    var blockProgress = 0
        private set

    var blockSeekListener: OnBlockSeekListener? = null
        /**
         * Renamed for the same reason: the explicit setBlockSeekListener below has the same JVM
         * signature as the property setter.
         */
        @JvmName("setBlockSeekListenerValue") set

    fun setBlockSeekListener(listener: OnBlockSeekListener?) {
        blockSeekListener = listener
    }

    var blockColor = Color.parseColor("#FF4081")
    var trackColor = Color.parseColor("#40FFFFFF")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var touchDownX = 0f
    private var touchDownProgress = 0

    /**区间起点的最大值*/
    private fun maxStart(): Int = Math.max(0, blockMaxProgress - blockMinWidth)

    /**
     * Width of the track in pixels, with padding excluded. It is zero before the first measure,
     * which is why the drag code checks it.
     */
    private fun progressWidth(): Float = (measuredWidth - paddingLeft - paddingRight).toFloat()

    /**设置区间起点, 并回调 [OnBlockSeekListener.onSeekChange]*/
    fun setBlockProgressAndNotify(progress: Int) {
        // Example: max 100 and width 10 allow starts from 0 to 90. A request for 95 becomes 90,
        // and the listener gets 90 and 100. If the width is larger than max, maxStart is 0.
        blockProgress = Math.max(0, Math.min(maxStart(), progress))
        postInvalidate()
        blockSeekListener?.onSeekChange(this, blockProgress, blockProgress + blockMinWidth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the width from the spec. The height is 30dp unless the parent gives an exact or
        // smaller size.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                resolveSize((30 * resources.displayMetrics.density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = progressWidth()
        val top = paddingTop.toFloat()
        val bottom = (measuredHeight - paddingBottom).toFloat()
        paint.color = trackColor
        canvas.drawRect(paddingLeft.toFloat(), top, paddingLeft + width, bottom, paint)
        if (blockMaxProgress > 0) {
            // Example: a 300px track, max 100, start 20 and width 10 give a block from
            // paddingLeft+60 to paddingLeft+90. The min on the right keeps the block inside the
            // track when blockMinWidth exceeds the max.
            val left = paddingLeft + width * blockProgress / blockMaxProgress
            val right = paddingLeft + width * Math.min(blockMaxProgress, blockProgress + blockMinWidth) / blockMaxProgress
            paint.color = blockColor
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means the view receives none of the rest of the gesture.
        if (!isEnabled || blockMaxProgress <= 0) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                touchDownX = event.x
                touchDownProgress = blockProgress
                blockSeekListener?.onTouchStart(this)
            }
            MotionEvent.ACTION_MOVE -> {
                val width = progressWidth()
                if (width > 0) {
                    val dx = event.x - touchDownX
                    // The offset is relative to the touch-down progress, so the block moves with
                    // the finger instead of jumping to it. Example: a 300px track, max 100 and dx
                    // 45 give +15.
                    val progress = touchDownProgress + (dx / width * blockMaxProgress).toInt()
                    val newProgress = Math.max(0, Math.min(maxStart(), progress))
                    // Only real changes are reported, so small moves inside one progress unit make
                    // no callbacks.
                    if (newProgress != blockProgress) {
                        setBlockProgressAndNotify(newProgress)
                    }
                }
            }
            // Cancel also reports the end, so a listener that paused something on onTouchStart can
            // resume it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                blockSeekListener?.onTouchEnd(this)
            }
        }
        return true
    }

    interface OnBlockSeekListener {
        fun onTouchStart(bar: BlockSeekBar) {
        }

        /**
         * @param startX 区间的起点
         * @param endX 区间的终点
         */
        fun onSeekChange(bar: BlockSeekBar, startX: Int, endX: Int) {
        }

        fun onTouchEnd(bar: BlockSeekBar) {
        }
    }
}

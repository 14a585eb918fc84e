/*
 * Horizontal progress bar that can mark step points, such as the end of each recorded segment. The
 * view owns an RDrawProgress, which paints the track and the filled part inside the padding and
 * can animate between values. The view then draws a white divider line at each step point on top.
 * Removing the last step point rolls the progress back to the previous one.
 */
package com.angcyo.uiview.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 横向进度条; 可以记录分段点 (如分段录制视频, 每段结束的位置), 分段点画成间隔线
 */
class RProgressBar(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**进度的绘制*/
    val rDrawProgress = RDrawProgress(this)

    var maxProgress: Int
        get() = rDrawProgress.maxProgress
        set(value) {
            rDrawProgress.maxProgress = value
        }

    var curProgress: Int
        get() = rDrawProgress.curProgress
        set(value) {
            // Assigning here jumps to the value with no animation;
            // rDrawProgress.setCurProgress(value, true) animates instead.
            rDrawProgress.setCurProgress(value, false)
        }

    /**分段点 (进度值)*/
    val pointList = mutableListOf<Int>()

    /**最后一个分段点, 没有时为 0*/
    val lastStepPoint: Int
        get() = pointList.lastOrNull() ?: 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun addStepPoint(point: Int) {
        // Points are neither sorted nor deduplicated; duplicates draw as one line.
        pointList.add(point)
        postInvalidate()
    }

    /**移除最后一个分段点, 进度回到上一个分段点*/
    fun removeLastStepPoint() {
        if (pointList.isNotEmpty()) {
            pointList.removeAt(pointList.size - 1)
        }
        // E.g. points [30, 60] at progress 80: 60 is dropped and progress becomes 30. With no
        // points left, progress becomes 0.
        curProgress = lastStepPoint
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; height wraps to 4dp unless the spec requires another
        // size.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                resolveSize((4 * resources.displayMetrics.density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rDrawProgress.draw(canvas)
        // A zero max would divide by zero in the marker position, so markers are skipped.
        if (maxProgress > 0 && pointList.isNotEmpty()) {
            paint.color = Color.WHITE
            val lineWidth = 2 * resources.displayMetrics.density
            val width = measuredWidth - paddingLeft - paddingRight
            pointList.forEach {
                // E.g. point 50 of 100 on 200px of content with 10px left padding gives x = 110.
                // The 2dp line ends at x, so it sits just left of the point.
                val x = paddingLeft + width * it.toFloat() / maxProgress
                canvas.drawRect(x - lineWidth, paddingTop.toFloat(), x, (measuredHeight - paddingBottom).toFloat(), paint)
            }
        }
    }
}

/**
 * 在 View 的内容区域绘制横向进度
 */
class RDrawProgress(private val view: View) {

    /**
     * Each setter redraws the owning view.
     */
    var maxProgress = 100
        set(value) {
            field = value
            view.postInvalidate()
        }

    /**
     * Target value. drawProgress lags behind it while an animation runs.
     */
    var curProgress = 0
        private set

    /**动画中的进度*/
    private var drawProgress = 0f

    var progressColor = Color.parseColor("#FF4081")
        set(value) {
            field = value
            view.postInvalidate()
        }

    /**
     * Has no redraw in its setter, so a change appears at the next redraw.
     */
    var progressBgColor = Color.parseColor("#33000000")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null

    /**
     * @param animate 是否从当前进度动画过渡到新的进度
     */
    fun setCurProgress(progress: Int, animate: Boolean) {
        // Starts from the value on screen, not the old target, so an interrupted animation
        // continues from where the bar is drawn.
        val old = drawProgress
        curProgress = progress
        // Stops any running animation so two animators don't write drawProgress at once.
        animator?.cancel()
        if (animate) {
            animator = ValueAnimator.ofFloat(old, progress.toFloat()).apply {
                duration = 300
                addUpdateListener {
                    drawProgress = it.animatedValue as Float
                    view.postInvalidate()
                }
                start()
            }
        } else {
            drawProgress = progress.toFloat()
            view.postInvalidate()
        }
    }

    fun draw(canvas: Canvas) {
        val left = view.paddingLeft.toFloat()
        val top = view.paddingTop.toFloat()
        val right = (view.measuredWidth - view.paddingRight).toFloat()
        val bottom = (view.measuredHeight - view.paddingBottom).toFloat()
        paint.color = progressBgColor
        canvas.drawRect(left, top, right, bottom, paint)
        if (maxProgress > 0) {
            paint.color = progressColor
            // Clamped to 0..1, so values above max fill the bar and negative ones leave it empty;
            // e.g. 30 of 120 fills a quarter.
            val fraction = Math.max(0f, Math.min(1f, drawProgress / maxProgress))
            canvas.drawRect(left, top, left + (right - left) * fraction, bottom, paint)
        }
    }
}

/*
 * Base for layers drawn by GameRenderView: it records the first draw time, wraps each frame's draw
 * between the two OnLayerDrawListener calls, and exposes the view's measured size. reset clears
 * the start time so timing restarts.
 */
package com.angcyo.uiview.game.layer

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.angcyo.uiview.game.GameRenderView
import java.util.Random

/**
 * [GameRenderView] 中的一个图层
 */
open class BaseLayer {

    /**所在的渲染 View, 添加到 [GameRenderView] 时设置*/
    var gameRenderView: GameRenderView? = null

    val random = Random(System.nanoTime())

    var onLayerDrawListener: OnLayerDrawListener? = null

    /**第一次绘制的时间*/
    var startDrawTime = 0L
        private set

    val layerWidth: Int
        get() = gameRenderView?.measuredWidth ?: 0

    val layerHeight: Int
        get() = gameRenderView?.measuredHeight ?: 0

    fun getDrawable(id: Int): Drawable {
        // Needs an attached view and an existing resource, otherwise a !! throws; bounds are set
        // to the intrinsic size.
        val drawable = ContextCompat.getDrawable(gameRenderView!!.context, id)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }

    /**由 [GameRenderView] 每一帧调用*/
    fun drawLayer(canvas: Canvas, nowDrawTime: Long) {
        // 0 marks "not started", so the first frame's time becomes the start.
        if (startDrawTime == 0L) {
            startDrawTime = nowDrawTime
        }
        onLayerDrawListener?.onLayerOnDraw(startDrawTime, nowDrawTime)
        draw(canvas, nowDrawTime)
        onLayerDrawListener?.onLayerDraw(startDrawTime, nowDrawTime)
    }

    /**绘制这一帧*/
    open fun draw(canvas: Canvas, nowDrawTime: Long) {
    }

    /**返回 true 表示消费了事件*/
    open fun onTouchEvent(event: MotionEvent): Boolean = false

    /**渲染停止时调用, 重新开始时从头计时*/
    open fun reset() {
        startDrawTime = 0L
    }
}

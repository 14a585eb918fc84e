/*
 * A view that runs a frame loop: startRender posts a runnable on each animation frame that
 * invalidates the view, and onDraw hands every layer the same timestamp in add order. Touches go
 * to the layers from the last added down, stopping at the first that consumes; endRender, also
 * called on detach, stops the loop and resets every layer.
 */
package com.angcyo.uiview.game

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.angcyo.uiview.game.layer.BaseLayer

/**
 * 游戏渲染 View: 开始渲染后每一帧依次绘制所有图层, 点击事件从上层往下层传递
 */
class GameRenderView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    val layerList = mutableListOf<BaseLayer>()

    var isRendering = false
        private set

    private val frameRunnable = object : Runnable {
        override fun run() {
            if (isRendering) {
                invalidate()
                // Re-posts itself only while rendering, so endRender clearing the flag also ends
                // the chain.
                postOnAnimation(this)
            }
        }
    }

    fun addLayer(layer: BaseLayer) {
        layer.gameRenderView = this
        layerList.add(layer)
    }

    fun clearLayer() {
        layerList.forEach { it.gameRenderView = null }
        layerList.clear()
        invalidate()
    }

    fun startRender() {
        if (isRendering) {
            return
        }
        isRendering = true
        postOnAnimation(frameRunnable)
    }

    fun endRender() {
        isRendering = false
        removeCallbacks(frameRunnable)
        layerList.forEach { it.reset() }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isRendering) {
            return
        }
        val now = SystemClock.uptimeMillis()
        // A copy is iterated so layers added or cleared during a draw do not break the loop.
        layerList.toList().forEach { it.drawLayer(canvas, now) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        for (layer in layerList.reversed()) {
            if (layer.onTouchEvent(event)) {
                return true
            }
        }
        // While rendering the view keeps the touch so it receives the later events of the gesture.
        return isRendering || super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        endRender()
    }
}

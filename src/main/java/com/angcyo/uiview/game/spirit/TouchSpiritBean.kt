/*
 * A falling sprite that cycles its drawables over time and draws the current one at x, y, scaled
 * by scaleX and scaleY. Its size comes from the first drawable.
 */
package com.angcyo.uiview.game.spirit

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * 可以被点击的精灵: 多帧图片循环播放, 每一帧向下移动 [stepY]
 */
class TouchSpiritBean(val drawables: Array<Drawable>) {

    /**左上角的坐标*/
    var x = 0
    var y = 0

    var scaleX = 1f
    var scaleY = 1f

    /**每一帧向下移动的距离*/
    var stepY = 10

    /**下落时是否左右摆动 (沿曲线下落)*/
    var isUseBezier = false

    /**摆动的起点和幅度*/
    var startX = 0
    var bezierRange = 0

    /**当前显示的帧*/
    var frameIndex = 0

    /**每隔多少毫秒切换一帧*/
    var frameInterval = 100L
    private var lastFrameTime = 0L

    /**缩放后的图片大小 (左上角在 0,0)*/
    val drawableScaleBounds: Rect
        get() {
            // Zero size with no drawables; e.g. a 40 by 60 image at scale 1.5 gives 60 by 90. A
            // new Rect is built on each call, so getBounds can offset it freely.
            val drawable = drawables.firstOrNull()
            val w = ((drawable?.intrinsicWidth ?: 0) * scaleX).toInt()
            val h = ((drawable?.intrinsicHeight ?: 0) * scaleY).toInt()
            return Rect(0, 0, w, h)
        }

    /**当前在画布上的区域*/
    fun getBounds(): Rect {
        val bounds = drawableScaleBounds
        bounds.offset(x, y)
        return bounds
    }

    fun draw(canvas: Canvas, nowTime: Long) {
        if (drawables.isEmpty()) {
            return
        }
        if (nowTime - lastFrameTime >= frameInterval) {
            lastFrameTime = nowTime
            frameIndex = (frameIndex + 1) % drawables.size
        }
        // The modulo also covers a frameIndex set from outside beyond the array.
        val drawable = drawables[frameIndex % drawables.size]
        drawable.bounds = getBounds()
        drawable.draw(canvas)
    }
}

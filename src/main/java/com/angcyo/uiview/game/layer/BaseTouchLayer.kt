/*
 * A layer whose draw adds batches of spirits on a timer, moves each down by stepY per frame,
 * optionally sways it sideways, drops it once below the layer, and draws the rest. A down touch
 * picks the topmost spirit under the finger, removes it and reports it to onClickSpiritListener.
 * Subclasses build spirits in onAddNewSpirit and place them with initSpirit.
 */
package com.angcyo.uiview.game.layer

import android.graphics.Canvas
import android.view.MotionEvent
import com.angcyo.uiview.game.spirit.TouchSpiritBean

/**
 * 精灵从上往下落的图层: 每隔一段时间添加一批精灵, 可以点中精灵
 */
abstract class BaseTouchLayer : BaseLayer() {

    val spiritList = mutableListOf<TouchSpiritBean>()

    /**每次添加的数量*/
    private var addSpiritNum = 1
    /**同时存在的最大数量*/
    private var maxSpiritNum = Int.MAX_VALUE
    /**添加的间隔, 毫秒*/
    private var spiritAddInterval = 1000L
    /**是否处理点击*/
    private var checkTouchEvent = true

    private var lastAddTime = 0L

    /**开始绘制多久之后才添加精灵, 毫秒*/
    private var delayStartTime = 0L

    var onClickSpiritListener: OnClickSpiritListener? = null

    fun setDelayStartTime(delay: Long) {
        delayStartTime = delay
    }

    fun setAddSpiritNum(num: Int) {
        addSpiritNum = num
    }

    fun setMaxSpiritNum(num: Int) {
        maxSpiritNum = num
    }

    fun setSpiritAddInterval(interval: Long) {
        spiritAddInterval = interval
    }

    fun setSpiritAddInterval(interval: Int) {
        spiritAddInterval = interval.toLong()
    }

    fun setCheckTouchEvent(check: Boolean) {
        checkTouchEvent = check
    }

    /**创建一个新的精灵 (调用 [initSpirit] 设置初始位置)*/
    abstract fun onAddNewSpirit(): TouchSpiritBean

    /**精灵开始的 y 坐标, 默认在顶部之外*/
    open fun getSpiritStartY(spiritBean: TouchSpiritBean): Int = -spiritBean.drawableScaleBounds.height()

    /**精灵开始的 x 坐标, 默认随机*/
    open fun getSpiritStartX(spiritBean: TouchSpiritBean): Int {
        val range = layerWidth - spiritBean.drawableScaleBounds.width()
        // Random left edge in [0, range); a spirit at least as wide as the layer starts at 0.
        return if (range > 0) random.nextInt(range) else 0
    }

    /**设置精灵的初始位置*/
    fun initSpirit(spiritBean: TouchSpiritBean) {
        spiritBean.x = getSpiritStartX(spiritBean)
        spiritBean.y = getSpiritStartY(spiritBean)
        spiritBean.startX = spiritBean.x
        // The sway swings around the start x with an amplitude of the spirit's scaled width.
        spiritBean.bezierRange = spiritBean.drawableScaleBounds.width()
    }

    override fun draw(canvas: Canvas, nowDrawTime: Long) {
        super.draw(canvas, nowDrawTime)
        // A batch needs both the start delay since the first draw and the interval since the last
        // batch; lastAddTime starts at 0, so the first batch comes as soon as the delay has
        // passed.
        if (nowDrawTime - startDrawTime >= delayStartTime && nowDrawTime - lastAddTime >= spiritAddInterval) {
            lastAddTime = nowDrawTime
            for (i in 0 until addSpiritNum) {
                // The cap stops a batch early, e.g. with 4 alive, max 5 and 3 per batch only 1 is
                // added.
                if (spiritList.size >= maxSpiritNum) {
                    break
                }
                spiritList.add(onAddNewSpirit())
            }
        }
        val height = layerHeight
        val iterator = spiritList.iterator()
        while (iterator.hasNext()) {
            val spirit = iterator.next()
            // Motion is per frame, not per millisecond, so speed follows the frame rate.
            spirit.y += spirit.stepY
            if (spirit.isUseBezier && height > 0) {
                //沿正弦曲线左右摆动
                val progress = spirit.y.toFloat() / height
                // One full sine period spans the layer height: at y = height / 4 the spirit is
                // bezierRange right of startX, at height / 2 it is back at startX.
                spirit.x = spirit.startX + (Math.sin(progress * Math.PI * 2) * spirit.bezierRange).toInt()
            }
            if (height > 0 && spirit.y > height) {
                iterator.remove()
            } else {
                spirit.draw(canvas, nowDrawTime)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!checkTouchEvent || event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Walks from the last added, which is drawn on top, so overlapping spirits hit the upper
        // one.
        for (i in spiritList.indices.reversed()) {
            val spirit = spiritList[i]
            if (spirit.getBounds().contains(x, y)) {
                spiritList.removeAt(i)
                onClickSpiritListener?.onClickSpirit(this, spirit, x, y)
                return true
            }
        }
        return false
    }

    override fun reset() {
        super.reset()
        spiritList.clear()
        lastAddTime = 0L
    }
}

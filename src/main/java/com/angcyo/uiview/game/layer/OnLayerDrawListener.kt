package com.angcyo.uiview.game.layer

/**
 * 图层每一帧绘制的回调, 时间都是毫秒
 */
interface OnLayerDrawListener {
    /**绘制之前*/
    fun onLayerOnDraw(startDrawTime: Long, nowDrawTime: Long)

    /**绘制之后*/
    fun onLayerDraw(startDrawTime: Long, nowDrawTime: Long)
}

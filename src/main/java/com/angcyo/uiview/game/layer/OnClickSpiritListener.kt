/*
 * Callback for a spirit hit by a touch, with the touch point.
 */
package com.angcyo.uiview.game.layer

import com.angcyo.uiview.game.spirit.TouchSpiritBean

/**
 * 点中精灵的回调
 */
interface OnClickSpiritListener {
    fun onClickSpirit(baseTouchLayer: BaseTouchLayer, spiritBean: TouchSpiritBean, x: Int, y: Int)
}

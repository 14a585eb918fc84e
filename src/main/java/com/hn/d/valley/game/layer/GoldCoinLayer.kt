/*
 * Touch layer that spawns six-frame gold coin spirits at half scale, five per add with interval
 * 600. They follow Bezier paths, and touch checking is off.
 */
package com.hn.d.valley.game.layer

import android.graphics.drawable.Drawable
import com.angcyo.uiview.game.layer.BaseTouchLayer
import com.angcyo.uiview.game.spirit.TouchSpiritBean
import com.hn.d.valley.R

class GoldCoinLayer: BaseTouchLayer() {

    init {
        setAddSpiritNum(5)
        // Integer.MAX_VALUE leaves the spirit count effectively unbounded.
        setMaxSpiritNum(Integer.MAX_VALUE)
        setCheckTouchEvent(false)
        setSpiritAddInterval(600)
    }

    override fun onAddNewSpirit(): TouchSpiritBean {
        val touchSpiritBean = TouchSpiritBean(
                arrayOf<Drawable>(
                        getDrawable(R.drawable.jinbi_00000),
                        getDrawable(R.drawable.jinbi_00001),
                        getDrawable(R.drawable.jinbi_00002),
                        getDrawable(R.drawable.jinbi_00003),
                        getDrawable(R.drawable.jinbi_00004),
                        getDrawable(R.drawable.jinbi_00005)
                )
        )
        touchSpiritBean.isUseBezier = true
        touchSpiritBean.scaleX = 0.5f
        touchSpiritBean.scaleY = 0.5f
        // The vertical step runs from 10 to 39, far wider than the bomb layer's 10 to 14.
        touchSpiritBean.stepY = random.nextInt(30) + 10
        // initSpirit runs after scale, path mode and step are set, so it receives the final
        // values.
        initSpirit(touchSpiritBean)
        return touchSpiritBean
    }
}

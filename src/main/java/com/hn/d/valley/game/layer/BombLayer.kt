/*
 * Touch layer that spawns two-frame bomb spirits with touch checking on. They are added three at a
 * time with interval 1000, up to 100, start above the top edge and fall at a random speed.
 */
package com.hn.d.valley.game.layer

import android.graphics.drawable.Drawable
import com.angcyo.uiview.game.layer.BaseTouchLayer
import com.angcyo.uiview.game.spirit.TouchSpiritBean
import com.hn.d.valley.R

class BombLayer: BaseTouchLayer() {

    init {
        setCheckTouchEvent(true)
        setAddSpiritNum(3)
        setMaxSpiritNum(100)
        setSpiritAddInterval(1000)
    }

    override fun getSpiritStartY(spiritBean: TouchSpiritBean): Int {
        val h = spiritBean.drawableScaleBounds.height()
        // Starts between 2h and 2.5h above zero: with h 40 this gives -80 down to just above -100.
        return -(random.nextFloat() * h / 2).toInt() - h - h
    }

    override fun onAddNewSpirit(): TouchSpiritBean {
        val touchSpiritBean = TouchSpiritBean(arrayOf<Drawable>(
                getDrawable(R.drawable.zhadan001),
                getDrawable(R.drawable.zhadan002)
        ))
        touchSpiritBean.scaleX = 0.5f
        touchSpiritBean.scaleY = 0.5f
        touchSpiritBean.isUseBezier = false

        // The vertical step is 10 to 14 per move.
        touchSpiritBean.stepY = random.nextInt(5) + 10

        initSpirit(touchSpiritBean)

        return touchSpiritBean
    }
}

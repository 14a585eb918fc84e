/*
 * Builds a red packet rain scene on a GameRenderView from three layers and forwards taps on them.
 * initGame installs the layers and their click handlers, so it comes before startRain. Packet taps
 * raise touchNum and then call onClickSpiritListener, bomb taps only call onSnapFromBombListener,
 * and coin taps are not handled. The spawn setters change only the packet layer, so bombs keep
 * their own settings.
 */
package com.hn.d.valley.game.helper

import android.graphics.drawable.Drawable
import com.angcyo.uiview.game.GameRenderView
import com.angcyo.uiview.game.layer.BaseTouchLayer
import com.angcyo.uiview.game.layer.OnClickSpiritListener
import com.angcyo.uiview.game.layer.OnLayerDrawListener
import com.angcyo.uiview.game.spirit.TouchSpiritBean
import com.hn.d.valley.R
import com.hn.d.valley.game.layer.BombLayer
import com.hn.d.valley.game.layer.GoldCoinLayer

/**
 * 红包雨的渲染: 落下的金币 (只是装饰), 可以点的红包 (点中一个 [touchNum] 加一) 和炸弹 (点中时回调 [onSnapFromBombListener])
 */
class RainRenderHelper(val gameRenderView: GameRenderView) {

    /**点中的红包个数*/
    var touchNum = 0

    /**点中红包之后 (touchNum 已经加一)*/
    var onClickSpiritListener: OnClickSpiritListener? = null

    /**点中炸弹*/
    var onSnapFromBombListener: (() -> Unit)? = null

    val packetLayer = PacketLayer()

    val bombLayer = BombLayer()

    private val goldCoinLayer = GoldCoinLayer()

    fun initGame(onLayerDrawListener: OnLayerDrawListener) {
        packetLayer.onLayerDrawListener = onLayerDrawListener
        // The listener fields are read at tap time inside these objects, so setting them after
        // initGame still takes effect.
        packetLayer.onClickSpiritListener = object : OnClickSpiritListener {
            override fun onClickSpirit(baseTouchLayer: BaseTouchLayer, spiritBean: TouchSpiritBean, x: Int, y: Int) {
                // Raised before forwarding, so the listener already sees the new count;
                // resetPacketLayer does not zero it.
                touchNum++
                onClickSpiritListener?.onClickSpirit(baseTouchLayer, spiritBean, x, y)
            }
        }
        bombLayer.onClickSpiritListener = object : OnClickSpiritListener {
            override fun onClickSpirit(baseTouchLayer: BaseTouchLayer, spiritBean: TouchSpiritBean, x: Int, y: Int) {
                onSnapFromBombListener?.invoke()
            }
        }
        // Existing layers are cleared before adding, then added in coin, packet, bomb order.
        gameRenderView.clearLayer()
        gameRenderView.addLayer(goldCoinLayer)
        gameRenderView.addLayer(packetLayer)
        gameRenderView.addLayer(bombLayer)
    }

    /**同时最多的红包个数*/
    fun setMaxNum(maxNum: Int) = packetLayer.setMaxSpiritNum(maxNum)

    /**添加红包的间隔 (毫秒)*/
    fun setInterval(interval: Long) = packetLayer.setSpiritAddInterval(interval)

    /**每次添加的红包个数*/
    fun setAddNum(addNum: Int) = packetLayer.setAddSpiritNum(addNum)

    /**清掉屏幕上的红包和炸弹, 从头计时*/
    fun resetPacketLayer() {
        packetLayer.reset()
        bombLayer.reset()
    }

    fun startRain() = gameRenderView.startRender()

    fun endRain() = gameRenderView.endRender()

    /**红包图层: 可以点*/
    class PacketLayer : BaseTouchLayer() {
        override fun onAddNewSpirit(): TouchSpiritBean {
            val spiritBean = TouchSpiritBean(arrayOf<Drawable>(getDrawable(R.drawable.ditu_hongbao)))
            // nextInt(6) gives 0 to 5, so each packet falls 8 to 13 per step.
            spiritBean.stepY = random.nextInt(6) + 8
            initSpirit(spiritBean)
            return spiritBean
        }
    }
}

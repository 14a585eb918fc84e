/*
 * Runs a red-packet rain round driven by server messages arriving on a shared WebSocket. The view
 * registers its listener when shown and removes it on unload. Each text message is parsed, and
 * red-bag-rain messages of type 0 to 4 drive the sequence: countdown, configure and start the
 * rain, end it and submit the score, fetch the rankboard, then open the ranking dialog. Touches
 * reported by `RainHelper` update `gameScore`, which adds this round's touches to the first
 * round's count. A `SyncGameBean` restores a game already in progress instead of starting fresh.
 */
package com.hn.d.valley.game

import android.view.LayoutInflater
import android.view.animation.Animation
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.AnimParam
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.RainAnimView
import com.angcyo.uiview.widget.helper.OnRainListener
import com.angcyo.uiview.widget.helper.RainHelper
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.game.activity.RankingListUIDialog
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.bean.MessageTypeDataBean
import com.hn.d.valley.game.bean.RankboardBean
import com.hn.d.valley.game.bean.SyncGameBean
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocketListener

@Deprecated("换咯")
class HotRainGameUIView(val activity_id: String /* 活动id */,
                        val rid: String /* 群聊id */,
                        val firstTouchUpNum: Int /* 第一回合获取的红包 */,
                        private val webSocket: RWebSocket,
                        private val syncGameBean: SyncGameBean? = null) : BaseContentUIView() {

    companion object {
        val TAG = "RainGame"
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("红包雨游戏")
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_hot_rain_layout)
    }

    /**红包雨逻辑助手*/
    private lateinit var rainHelper: RainHelper

    /**
     * Starts at the first round's count so a submit before any touch still reports that number.
     */
    private var gameScore: Int = firstTouchUpNum

    var onRainListener: OnRainListener? = null

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        // Pairs with the removal in `onViewUnload`; the socket outlives this view, so the listener
        // must not stay attached.
        webSocket.addListener(webSocketListener)

        val rainAnimView = v<RainAnimView>(R.id.rain_anim_view)
        rainHelper = RainHelper(rainAnimView)

        rainHelper.setRainResId(R.drawable.hot_package_1)
        rainHelper.setListener(object : OnRainListener {

            override fun onTouchInRain(touchUpNum: Int) {
                // The score is recomputed, not incremented. With a first round of 5 and 3 touches
                // now, the score is 8, and a later report of 4 gives 9.
                gameScore = firstTouchUpNum + touchUpNum
                mViewHolder.tv(R.id.text_view).setText("$gameScore")

                onRainListener?.onTouchInRain(touchUpNum)
            }

            override fun onRainEnd(addNum: Int, showNum: Int, maxNum: Int, touchUpNum: Int) {
                onRainListener?.onRainEnd(addNum, showNum, maxNum, touchUpNum)
            }
        })

        mViewHolder.tv(R.id.text_view).setText("$firstTouchUpNum")

        if (syncGameBean == null) {
            Tip.tip("游戏倒计时准备")
        } else {
            Tip.tip("恢复游戏中...")
            mViewHolder.tv(R.id.text_view).setText("${syncGameBean.score}")
            // Restore path: version 1 configures the rain for round two but does not start it; it
            // starts only when a type 1 message arrives. Any other version just shows the settling
            // tip.
            if (syncGameBean.version == 1) {
                Tip.tip("请等待第二回合的开始")
                // Spreads `redbagNum` over the interval: 30 red bags with an interval of 10 give 3
                // added per step, and the helper interval is fixed at 1000.
                initRainHelper(syncGameBean.redbagNum, 1000, syncGameBean.redbagNum / syncGameBean.interval.toInt())
            } else {
                Tip.tip("游戏清算中")
            }
        }
    }

    override fun canTryCaptureView(): Boolean {
        return false
    }

    override fun onViewUnload() {
        super.onViewUnload()
        webSocket.removeListener(webSocketListener)
    }

    override fun loadStartAnimation(animParam: AnimParam): Animation {
        return AnimUtil.createAlphaEnterAnim(0.5f)
    }

    override fun loadFinishAnimation(animParam: AnimParam): Animation {
        return AnimUtil.createAlphaExitAnim(0.5f)
    }

    override fun loadOtherEnterAnimation(animParam: AnimParam): Animation {
        return loadStartAnimation(animParam)
    }

    override fun loadOtherExitAnimation(animParam: AnimParam): Animation {
        return loadFinishAnimation(animParam)
    }

    /**WebSocket监听*/
    private val webSocketListener = object : RWebSocketListener() {
        override fun onTextMessage(websocket: WebSocket, data: String?) {
            super.onTextMessage(websocket, data)
            L.i(TAG, "onTextMessage-> $data")

            handleMessage(data)
        }

        override fun disConnectWebsocket() {
            super.disConnectWebsocket()
        }
    }

    /**处理消息*/
    private fun handleMessage(data: String?) {
        try {
            // A malformed or non-JSON message throws, and the catch at the end drops it after
            // printing the trace.
            val gameChatBean: GameChatBean = Json.from(data, GameChatBean::class.java)

            // Only type 2 chat messages carry game events; their `msg` field is a second JSON
            // document parsed in turn.
            if (gameChatBean.type == 2) {
                val messageTypeDataBean = Json.from<MessageTypeDataBean>(gameChatBean.msg, MessageTypeDataBean::class.java)

                if (messageTypeDataBean.isRedbagRain) {
                    when (messageTypeDataBean.type) {
                        0 -> {
                            Tip.tip("游戏开始倒计时")
                        }
                        1 -> {
                            val dataBean =
                                    Json.from<MessageTypeDataBean.DataBean>(messageTypeDataBean.data, MessageTypeDataBean.DataBean::class.java)
                            // Configures the helper before starting it. With `num` 60 and
                            // `interval` 20, each step adds 3; an `interval` of 0 throws and lands
                            // in the catch.
                            initRainHelper(dataBean.num, 1000, dataBean.num / dataBean.interval)
                            rainHelper.startRain()
                        }
                        2 -> {
                            rainHelper.endRain()
                            // Submits the cumulative `gameScore` tagged with the server's round
                            // version, so the round counter comes from the message, not from local
                            // state.
                            commitData(messageTypeDataBean.version, gameScore)
                            Tip.tip("正在提交数据")
                        }
                        3 -> {
                            Tip.tip("回合结束")
                            fetchRankboard(activity_id)
                        }
                        4 -> {
                            //游戏结束
                            Tip.tip("游戏结束")

                            startIView(RankingListUIDialog(activity_id))
                        }
                    }
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**初始化红包雨助手*/
    private fun initRainHelper(maxNum: Int, interval: Long, addNum: Int) {
        // These setters are called on the `RainHelper` class itself, not on the `rainHelper`
        // instance, so the limits apply to whatever the helper reads from that shared
        // configuration.
        RainHelper.setMaxNum(maxNum)
        RainHelper.setInterval(interval)
        RainHelper.setAddNum(addNum)
    }

    /**提交红包雨得分*/
    private fun commitData(version: Int, touchUpNum: Int) {
        // The server receives the room id, the round version and the score as the `data` field.
        add(Api.service(ActivityService::class.java)
                .commitData(Param.buildInfoMap("rid:$rid", "version:$version", "data:$touchUpNum"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                    }

                    // A failed submit is not retried; the user is told it failed.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        Tip.tip("数据提交失败")
                    }
                })
        )
    }

    /**请求排行榜*/
    private fun fetchRankboard(activity_id: String) {
        // The `activity_id` parameter shadows the property of the same name; the returned board is
        // only passed to the base subscriber and is not shown here.
        add(Api.service(ActivityService::class.java)
                .rankboard(Param.buildInfoMap("activity_id:$activity_id"))
                .compose(Rx.transformer(RankboardBean::class.java))
                .subscribe(object : BaseSingleSubscriber<RankboardBean>() {
                    override fun onSucceed(bean: RankboardBean) {
                        super.onSucceed(bean)
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                })
        )
    }
}

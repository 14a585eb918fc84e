/*
 * Runs a two-wave red-packet rain game screen driven by websocket messages, then shows the score
 * and prize rankboards. initOnShowContentLayout builds the rankboard adapter, the RainRenderHelper
 * and the tip view. It then picks one of three modes: rank-watching (no socket and no sync bean),
 * a fresh game that starts with a countdown, or a game recovered from a SyncGameBean.
 * handleMessage turns red-bag rain messages into state changes: countdown, rain start,
 * end-and-commit, rankboard with a countdown to the next wave, award, and recovery. gameMaxTime is
 * shared by the last-seconds countdown and the bomb delay, and lastRankOffset drives rankboard
 * paging. RankboardAdapter renders the user's own result as a header above the ranked rows.
 */
package com.hn.d.valley.game

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.angcyo.uiview.anim.RotateAnimation
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.game.GameRenderView
import com.angcyo.uiview.game.layer.BaseTouchLayer
import com.angcyo.uiview.game.layer.OnClickSpiritListener
import com.angcyo.uiview.game.layer.OnLayerDrawListener
import com.angcyo.uiview.game.spirit.TouchSpiritBean
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.group.GameTipView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.bean.MessageTypeDataBean
import com.hn.d.valley.game.bean.RankboardBean
import com.hn.d.valley.game.bean.SyncGameBean
import com.hn.d.valley.game.helper.RainRenderHelper
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocket

import kotlin.math.ceil

/**
 * 红包雨游戏:
 * 1.倒计时结束后, 游戏第一波'红包雨'正式开始
 * 2.发送游戏第一波'排行榜'
 * 3.游戏第二波'红包雨'开始
 * 4.游戏第二波'排行榜'发送
 */
class HotRainGameUIView2(userAvatar: String, userName: String, activity_id: String, rid: String, val countDown: Int = 0, webSocket: RWebSocket? = null, syncGameBean: SyncGameBean? = null)
    : BaseGameUIView(userAvatar, userName, activity_id, rid, webSocket, syncGameBean) {

    /**
     * Both are assigned in initOnShowContentLayout; as lateinit fields, reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rankboardRecyclerView: RRecyclerView
    private lateinit var rankboardAdapter: RankboardAdapter

    private lateinit var gameTipView: GameTipView

    private lateinit var rainRenderHelper: RainRenderHelper

    /**
     * Guards hideRankboard, which onLayerDraw calls every frame, so only one slide-out animation
     * runs at a time; the animation's end action clears it.
     */
    var isHideRankboardRun = false

    /**
     * Read only in showRankboard for the final board in rank-watching mode; when true, the share
     * button opens the chat room instead of sharing.
     */
    var canJoinChat = false

    /*游戏游戏总时长*/
    private var gameMaxTime = 0

    /*游戏游戏状态*/
    private var gameStateType = -1

    /**
     * True for any state from 0 upward except 4 (award), so it includes 5 (recovery); it is false
     * before the first message arrives (-1).
     */
    override fun isGamePlaying(): Boolean {
        return gameStateType != 4 && gameStateType >= 0
    }

    /**
     * Outside rank-watching mode, backing out commits the current touch count with score -100
     * under version 1, whatever the current wave is, before the superclass handles the exit.
     */
    override fun onBackPressedExitGame(): Boolean {
        if (!isSeeRankboard()) {
            //发送游戏退出的结果数据

            //异常
            val score = -100
            commitData(1, rainRenderHelper.touchNum.toString(), score)
        }
        return super.onBackPressedExitGame()
    }

    override fun getGameNameString(): String {
        return "红包雨"
    }

    /**
     * Both parameters are ignored; the layout is inflated through the base class helper.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_hot_rain_layout2)
    }

    override fun getDefaultBackgroundDrawable(): Drawable {
        return getDrawable(R.drawable.rain_game_bg)
    }

    /**
     * gameTipView must be assigned before the mode branch below, because startCountDown and
     * recoveryGame both use it.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        rankboardRecyclerView = v<RRecyclerView>(R.id.rankboard_recycler_view)
        rankboardAdapter = RankboardAdapter(mActivity)
        rankboardRecyclerView.adapter = rankboardAdapter
        initGameTitleBar()

        val gameRenderView: GameRenderView = v<GameRenderView>(R.id.game_render_view)
        rainRenderHelper = RainRenderHelper(gameRenderView)
        // Each tapped packet refreshes the score label from the helper's running touchNum.
        rainRenderHelper.onClickSpiritListener = object : OnClickSpiritListener {
            override fun onClickSpirit(baseTouchLayer: BaseTouchLayer, spiritBean: TouchSpiritBean, x: Int, y: Int) {
                //刷新分数
                mViewHolder.tv(R.id.score_text_view)
                        .text = rainRenderHelper.touchNum.toString()
            }
        }
        // Hitting a bomb shakes the view through the base class.
        rainRenderHelper.onSnapFromBombListener = {
            shakeView()
        }
        rainRenderHelper.initGame(object : OnLayerDrawListener {
            override fun onLayerOnDraw(startDrawTime: Long, nowDrawTime: Long) {

            }

            // Runs every frame. It computes the elapsed time in whole seconds by integer division
            // and shows the closing countdown while between 1 and 3 seconds remain. Example:
            // gameMaxTime 10 and 7.4 s elapsed give dr 7 and last 3, so "剩余" shows 3.
            override fun onLayerDraw(startDrawTime: Long, nowDrawTime: Long) {
                hideRankboard()

                val dr = (nowDrawTime - startDrawTime) / 1000
                val last = gameMaxTime - dr
                if (last >= 1 && last < 4) {
                    //最后几秒倒计时
                    startCountDown("剩余", last.toInt())
                }
            }
        })

        gameTipView = v<GameTipView>(R.id.game_tip_view)
        gameTipView.timeTextView.setTextColor(Color.parseColor("#fdca4a"))
        gameTipView.timeTextView.setBoldText(true)

        // With neither a sync bean nor a socket, the screen only watches the final board (version
        // 2) and hides the score. With a socket it counts down countDown seconds. With a sync bean
        // it resumes from the server's snapshot.
        if (syncGameBean == null) {
            //普通游戏
            if (webSocket == null) {
                //看排行游戏
                mViewHolder.tv(R.id.score_text_view).visibility = View.GONE
                fetchRankboard(activity_id, 2)
            } else {

                //开始倒计时
                startCountDown("游戏开始倒计时", countDown)
            }
        } else {
            //恢复游戏
            syncGameBean?.apply {
                recoveryGame(score, redbagNum, interval, duration, stage, version)
            }
        }

        // Joining is reported by committing a score of "0" whenever a socket exists; this includes
        // recovery mode.
        if (webSocket != null) {
            //参与游戏
            commitData(1, "0")
        }
    }

    /**
     * Rank-watching mode. It skips the exit commit and the card-flip panel, and it allows the
     * enter-room button.
     */
    private fun isSeeRankboard(): Boolean {
        return syncGameBean == null && webSocket == null
    }

    /**
     * A positive countDown runs the tip view's timer and hides the view when the timer ends. Zero
     * or a negative value leaves the tip visible with empty time text until something else hides
     * it.
     */
    private fun startCountDown(tipText: String, countDown: Int = 0) {
        gameTipView.visibility = View.VISIBLE
        gameTipView.setTipText(tipText)
        if (countDown > 0) {
            gameTipView.startCountDown(countDown) {
                gameTipView.visibility = View.GONE
            }
        } else {
            gameTipView.setTimeText("", true)
        }
    }

    /**
     * Shows a static message that stays up until another call hides the tip view.
     */
    private fun gameTip(tipText: String, tip2Text: String = "") {
        gameTipView.visibility = View.VISIBLE
        gameTipView.setTipText(tipText)
        gameTipView.setTimeText(tip2Text, true)
    }

    /**
     * On a reconnect, hides the tip, which clears the "网络不稳定" message that a disconnect put up
     * through onCommitDataError.
     */
    override fun onWebsocketConnectSuccessWebsocket(webSocket: WebSocket, isReconnect: Boolean) {
        super.onWebsocketConnectSuccessWebsocket(webSocket, isReconnect)

        if (isReconnect) {
            gameTipView.visibility = View.GONE
        }
    }

    /**
     * Only type-2 chat messages whose inner message is red-bag rain are handled. The state is
     * stored before dispatch, so isGamePlaying reflects even state 5. Any exception, such as
     * malformed JSON or a non-numeric countdown in state 3, is printed and the message is dropped.
     */
    override fun handleMessage(data: String?) {
        try {
            val chatBean = Json.from(data, GameChatBean::class.java)
            if (chatBean.type == 2) {
                //私消息

                val messageType = Json.from(chatBean.msg, MessageTypeDataBean::class.java)
                if (messageType.isRedbagRain()) {
                    //只处理红包雨消息
                    gameStateType = messageType.type
                    when (messageType.type) {
                        0 -> {
                            //游戏开始倒计时
                            if (BuildConfig.DEBUG) {
                                Tip.tip("游戏开始倒计时")
                            }
                            hideRankboard()
                        }
                        // The server's interval becomes gameMaxTime, counted in seconds by
                        // onLayerDraw. It is set before initRainHelper because the bomb delay
                        // there reads gameMaxTime.
                        1 -> {
                            hideRankboard()
                            val bean = Json.from(messageType.data, MessageTypeDataBean.DataBean::class.java)
                            gameMaxTime = bean.interval
                            initRainHelper(bean.num, bean.interval)
                            rainRenderHelper.startRain()
                        }
                        // Stops the rain and commits the touch count under the wave's version. The
                        // "submitting" tip stays until state 3 replaces or hides it.
                        2 -> {
                            //游戏结束, 发送客户端结果
                            rainRenderHelper.endRain()

                            //发送游戏数据
                            commitData(messageType.version, rainRenderHelper.touchNum.toString())

                            gameTip("正在提交数据")
                        }
                        // Every wave fetches the board for its version. After wave 1, the data
                        // string is parsed as the number of seconds until wave 2; after wave 2,
                        // the tip is hidden.
                        3 -> {
                            //获取排行榜, 分数榜
                            fetchRankboard(activity_id, messageType.version)

                            if (messageType.version == 1) {
                                //第一波结束, 倒计时开始第二波
                                val data = messageType.data
                                startCountDown("下一波马上到!", data.toInt())
                            } else {
                                //第二波 红包雨结束
                                gameTipView.visibility = View.GONE
                            }
                        }
                        // Resets touchNum to 0 and hides the score, ending the round locally.
                        4 -> {
                            //发放奖励
                            gameTipView.visibility = View.GONE
                            mViewHolder.tv(R.id.score_text_view).visibility = View.GONE
                            rainRenderHelper.touchNum = 0
                        }
                        // Same path as a SyncGameBean recovery, but with values taken from the
                        // message payload.
                        5 -> {
                            //恢复游戏数据
                            val bean = Json.from(messageType.data, MessageTypeDataBean.DataBean::class.java)
                            //恢复游戏分数
                            recoveryGame(bean.score, bean.redbagNum, bean.interval, bean.duration, bean.stage, bean.version)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Raises the local score only when the server's is higher, so a recovery never lowers taps
     * already counted. duration becomes gameMaxTime before initRainHelper so the bomb delay uses
     * it. Stage 0 resumes the rain, 1 resubmits, 2 refetches the board and 3 restarts the
     * countdown; any other stage only reconfigures the helper.
     */
    private fun recoveryGame(score: Int, redbagNum: Int, interval: Int, duration: Int, stage: Int, version: Int) {
        if (score > rainRenderHelper.touchNum) {
            rainRenderHelper.touchNum = score
            mViewHolder.tv(R.id.score_text_view).text = score.toString()
        }
        gameMaxTime = duration
        initRainHelper(redbagNum, interval)
        when (stage) {
            0 -> {
                //游戏进行中
                //直接开始
                if (version == 1) {
                    gameTip("第一波正在进行")
                } else {
                    gameTip("第二波进行中")
                }
                // The tip is hidden after at most 2 s; with duration 1 it is hidden after 1000 ms,
                // so it never outlasts a short remaining wave.
                postDelayed(Math.min(2, duration) * 1000L) {
                    gameTipView.visibility = View.GONE
                }

                hideRankboard()
                rainRenderHelper.startRain()
            }
            1 -> {
                //提交成绩中
                //提示正在提交, 并且重新提交数据
                gameTip("正在提交数据")
                commitData(version, rainRenderHelper.touchNum.toString())
            }
            2 -> {
                //排行榜
                fetchRankboard(activity_id, version)
            }
            3 -> {
                //倒计时
                if (version == 1) {
                    startCountDown("游戏开始倒计时", duration)
                } else {
                    startCountDown("下一波马上到!", duration)
                }
            }
        }
    }

    /**
     * The maximum count, interval and add count are set before resetPacketLayer. The bomb delay is
     * 2*gameMaxTime/3 seconds in integer math, converted to ms. For example, gameMaxTime 20 gives
     * 40/3 = 13, so 13000 ms, and gameMaxTime 0 gives no delay.
     */
    private fun initRainHelperInner(maxNum: Int, interval: Long, addNum: Int) {
        rainRenderHelper.setMaxNum(maxNum)
        rainRenderHelper.setInterval(interval)
        rainRenderHelper.setAddNum(addNum)
        rainRenderHelper.resetPacketLayer()
        //设置延迟显示炸弹
        rainRenderHelper.bombLayer.setDelayStartTime(2 * gameMaxTime / 3 * 1000L)
    }

    /**
     * The packet interval is fixed at 333 ms, about three drops per second. Each drop adds
     * ceil(redbagNum / interval / 3) packets; for example, 100 packets over 20 s gives 1.67, so 2
     * per drop. If interval is 0, the float division yields Infinity (Int.MAX_VALUE after toInt)
     * or, when redbagNum is also 0, NaN (0).
     */
    private fun initRainHelper(redbagNum: Int, interval: Int) {

        //根据时长 添加数量
        initRainHelperInner(redbagNum, 333L, ceil((1f * redbagNum / interval / 3).toDouble()).toInt())
    }

    /**
     * A disconnect goes through the same handler as a failed commit, using code 400.
     */
    override fun onWebsocketDisConnectWebsocket() {
        super.onWebsocketDisConnectWebsocket()
        onCommitDataError(400, "onWebsocketDisConnectWebsocket")
    }

    /**
     * Only errors with a non-negative extend show the unstable-network tip; negative ones are
     * ignored here.
     */
    override fun onCommitDataError(code: Int, msg: String?, extend: Int) {
        if (extend >= 0) {
            //参与游戏的错误
            gameTip("网络不稳定")
        }
    }

    //<editor-fold desc="排行榜逻辑">

    /**排行游戏数据偏移量*/
    private var lastRankOffset = 0;

    /**请求排行榜*/
    private fun fetchRankboard(activity_id: String?, version: Int) {
        // Only activity_id and in_game:1 are sent; version is passed through to showRankboard. On
        // success, the outer touchLimit is updated before the board is shown, and the card-flip
        // check reads it.
        add(Api.service(ActivityService::class.java)
                .rankboard(Param.buildInfoMap("activity_id:$activity_id", "in_game:1"))
                .compose<RankboardBean>(Rx.transformer<RankboardBean>(RankboardBean::class.java))
                .subscribe(object : BaseSingleSubscriber<RankboardBean>() {

                    override fun onError(code: Int, error: String?) {
                        Tip.tip("排行榜拉取失败")
                    }

                    override fun onSucceed(bean: RankboardBean?) {
                        super.onSucceed(bean)
                        bean?.apply {
                            this@HotRainGameUIView2.touchLimit = touchLimit
                            showRankboard(this, version)
                        }
                    }
                })
        )
    }

    /**拉取排行榜更多*/
    private fun fetchRankboardMore() {
        // Requests 20 rows starting at lastRankOffset; setRankAdapterData then decides whether to
        // replace or append and advances the offset.
        add(Api.service(ActivityService::class.java)
                .rankboardList(Param.buildInfoMap("activity_id:$activity_id", "offset:$lastRankOffset", "limit:20"))
                .compose<List<RankboardBean.RankBoardBean.RanklistBean>>(Rx.transformerList(RankboardBean.RankBoardBean.RanklistBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<RankboardBean.RankBoardBean.RanklistBean>>() {

                    override fun onError(code: Int, error: String?) {
                        Tip.tip("排行榜拉取失败")
                    }

                    override fun onSucceed(beans: List<RankboardBean.RankBoardBean.RanklistBean>) {
                        super.onSucceed(beans)
                        setRankAdapterData(beans)
                    }
                })
        )
    }

    /**
     * The wave last shown. The adapter reads it to correct the user's own index on the wave-1
     * board; the adapter also keeps its own version, which is set alongside it.
     */
    private var mVersion: Int = 1

    /**
     * Version 2 is the final board: the header with the user's result, a paged list and a share or
     * enter-room button. Version 1 shows the top ten plus the user's own row. Both versions end by
     * showing either the card-flip panel or the board sliding up.
     */
    private fun showRankboard(bean: RankboardBean, version: Int) {
        val rankboardControlView = v<View>(R.id.rankboard_control_view)
        rankboardAdapter.version = version
        if (version == 2) {
            mVersion = version
            mViewHolder.gone(R.id.rankboard_tip_view)

            // The header holds the whole RankboardBean; the rows come from setRankAdapterData,
            // which treats this as the first page while lastRankOffset is below 20.
            rankboardAdapter.resetHeaderData(bean)

            val ranklist = bean.rankBoard.ranklist
            setRankAdapterData(ranklist)

            view(R.id.share_button).visibility = View.VISIBLE
            if (isSeeRankboard() && canJoinChat) {
                tv(R.id.share_button).text = "进入房间"
                click(R.id.share_button) {
                    replaceIView(GameChatUIView(userAvatar, userName, rid, activity_id, 0, 0, true))
                }
            } else {
                tv(R.id.share_button).text = "分享有奖"
                view(R.id.share_button).visibility = View.VISIBLE
                // The shared entry is built from the cached user, the board-wide reward and the
                // user's own score. rankTip is copied from the header's score text and falls back
                // to an empty string if that lookup throws.
                click(R.id.share_button) {
                    //分享有奖
                    //如果有排行, 那么分享的可以是当前排行版
                    var temp = RankboardBean.RankBoardBean.RanklistBean()
                    temp.uid = UserCache.getUserAccount()
                    temp.username = UserCache.instance().loginBean.username
                    temp.avatar = UserCache.getUserAvatar()
                    temp.activityId = activity_id

                    val extend = RankboardBean.RankBoardBean.RanklistBean.ExtendBean()
                    extend.reward = bean.rankBoard.reward
                    extend.score = bean.myRankDetail.score
                    temp.extend = extend

                    var dynamicBean = RankboardBean.RankBoardBean.RankListBeanWrap(temp)
                    dynamicBean.to_uid = rid
                    dynamicBean.rid = rid
                    dynamicBean.gameName = getGameNameString()
                    try {
                        val rankTip = mViewHolder.tv(R.id.rank_score_view)
                                .text.toString()
                        dynamicBean.rankTip = rankTip
                    } catch (e: Exception) {
                        dynamicBean.rankTip = ""
                    }
                    startIView(DynamicShareDialog(dynamicBean))
                }

                // The share click reads myRankDetail.score, so when there is no rank detail the
                // button is left invisible and cannot be pressed.
                if (bean.myRankDetail == null) {
                    //没有积分 不能分享
                    view(R.id.share_button).visibility = View.INVISIBLE
                }
            }
        } else if (version == 1) {
            // Builds the user's own row. It uses the server's rank detail when present; otherwise
            // reward is 0 and the score is the local touch count.
            mVersion = version
            val temp = RankboardBean.RankBoardBean.RanklistBean()
            temp.uid = UserCache.getUserAccount()
            temp.username = UserCache.instance().userInfoBean.username
            temp.avatar = UserCache.getUserAvatar()

            val extend = RankboardBean.RankBoardBean.RanklistBean.ExtendBean()
            if (bean.myRankDetail != null) {
                extend.reward = bean.myRankDetail.reward
                extend.score = bean.myRankDetail.score
            } else {
                extend.reward = 0
                extend.score = rainRenderHelper.touchNum
            }
            temp.extend = extend

            val datas = mutableListOf<RankboardBean.RankBoardBean.RanklistBean>()
            // Copies up to the first 10 rows; a shorter list is copied whole.
            val min = Math.min(10, bean.rankBoard.ranklist.size)
            for (i in 0 until min) {
                datas.add(bean.rankBoard.ranklist[i])
            }
            //竟然没在前10名, 那么添加到最后一行
            if (!datas.contains(temp)) {
                if (datas.size == 10) {
                    datas.removeAt(9)
                }
                temp.rankIndex = bean.myRankNum
                datas.add(temp)
            }
            rankboardAdapter.resetData(datas)
        }

        //显示翻牌操作
        if (!isSeeRankboard() && version == 2 && bean.myRankDetail != null && bean.myRankDetail.reward != 0 && bean.touchLimit <= 0) {
            val grabRedbagView: View = v<View>(R.id.grab_redbag_view)
            val openButton: ImageView = v<View>(R.id.iv_open) as ImageView
            val renderView: View = v<View>(R.id.game_render_view)

            grabRedbagView.visibility = View.VISIBLE
            grabRedbagView.setTranslationY(renderView.measuredHeight.toFloat() / 2)
            grabRedbagView.animate().translationY(0f).setDuration(300).start()

            click(openButton, 500) {
                openButton.clearAnimation()
                openButton.startAnimation(RotateAnimation(openButton.getMeasuredWidth() / 2.0f, openButton.getMeasuredHeight() / 2.0f))
                postDelayed(1000L) {
                    grabRedbagView.visibility = View.INVISIBLE
                    rankboardControlView.visibility = View.VISIBLE
                    rankboardControlView.setTranslationY(rankboardControlView.getMeasuredHeight().toFloat())
                    rankboardControlView.animate().translationY(0f).setDuration(300).start()
                }
            }
        } else {
            //显示
            rankboardControlView.visibility = View.VISIBLE
            // Starts the panel one full height down, so it slides up into place over 300 ms.
            rankboardControlView.setTranslationY(rankboardControlView.getMeasuredHeight().toFloat())
            rankboardControlView.animate().translationY(0f).setDuration(300).start()
        }
    }

    /**
     * An offset below 20 means the first page, which replaces the rows. A full page (20 or more
     * rows) advances the offset by 20 and keeps loading enabled, and a short later page ends
     * paging. Example: first page 20 gives offset 20, the next 20 give offset 40, and the next 7
     * are appended with no more pages.
     */
    private fun setRankAdapterData(datas: List<RankboardBean.RankBoardBean.RanklistBean>) {
        if (lastRankOffset < 20) {
            rankboardAdapter.resetData(datas)
            if (datas.size >= 20) {
                //当前是满的, v可能有下一页
                lastRankOffset += 20
                rankboardAdapter.setEnableLoadMore(true)
            }
        } else {
            rankboardAdapter.appendData(datas)
            if (datas.size >= 20) {
                //当前是满的, v可能有下一页
                lastRankOffset += 20
                rankboardAdapter.setLoadMoreEnd() //还有更多
            } else {
                //没有了
                rankboardAdapter.setNoMore(true)
            }
        }
    }

    /**
     * Only starts when the board is visible and no hide is running. At the end of the slide the
     * board becomes INVISIBLE, so a later visibility check skips it.
     */
    private fun hideRankboard() {
        val rankboardControlView: View = v<View>(R.id.rankboard_control_view)
        if (rankboardControlView.visibility == View.VISIBLE && !isHideRankboardRun) {
            isHideRankboardRun = true
            rankboardControlView.animate().translationY(rankboardControlView.getMeasuredHeight().toFloat()).setDuration(300).withEndAction({
                rankboardControlView.visibility = View.INVISIBLE
                isHideRankboardRun = false
            }).start()
        }
    }

    /**
     * The header item is the whole RankboardBean and each row is a RanklistBean. version decides
     * whether rows show the score (wave 1) or the prize with the score as a tip (wave 2).
     */
    inner class RankboardAdapter(context: Context) :
            RExBaseAdapter<RankboardBean, RankboardBean.RankBoardBean.RanklistBean, String>(context) {
        var version = 1

        override fun getItemLayoutId(viewType: Int): Int {
            //头部类型
            if (viewType == ITEM_TYPE_HEADER) {
                return R.layout.item_hot_rain_rankboard_top
            }
            return R.layout.item_rankboard_layout
        }

        /**
         * Scrolling to the end requests the next page, which then feeds setRankAdapterData.
         */
        override fun onLoadMore() {
            super.onLoadMore()
            fetchRankboardMore()
        }

        /**
         * The load-more footer is shrunk to 1 px and hidden, so paging runs without a visible
         * footer.
         */
        override fun onBindLoadMoreView(holder: RBaseViewHolder, position: Int) {
            super.onBindLoadMoreView(holder, position)
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = 1
            holder.itemView.layoutParams = layoutParams
            holder.itemView.visibility = View.INVISIBLE //隐藏FooterView
        }

        /**
         * Every styled property is reset on each bind because view holders are recycled. The
         * displayed rank is the position plus 1. On the wave-1 board, the user's row shows
         * rankIndex + 1, since it was appended in the last slot and rankIndex is zero-based like
         * myRankNum.
         */
        override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: RankboardBean.RankBoardBean.RanklistBean) {
            val indexTextView: RTextView = holder.rtv(R.id.index_text_view)
            val scoreTextView: RTextView = holder.rtv(R.id.score_text_view)
            val imageView: GlideImageView = holder.v<GlideImageView>(R.id.glide_image_view)

            indexTextView.setTextColor(Color.WHITE)
            imageView.reset()
            imageView.setMaskDrawable(null)
            imageView.setUrl(dataBean.avatar)
            indexTextView.text = (posInData + 1).toString()

            //修正自己的排名
            if (UserCache.getUserAccount() == dataBean.uid && mVersion == 1) {
                indexTextView.setText((dataBean.rankIndex + 1).toString())
            }

            indexTextView.setBoldText(false)
            imageView.setLineColor(Color.WHITE)

            // The first three positions get fixed colors and medal masks, whoever they are. Below
            // them, only the user's own row is gold and bold.
            when (posInData) {
                0 -> {
                    //第一名
                    indexTextView.setTextColor(Color.parseColor("#FEEC00"))
                    imageView.setMaskDrawable(getDrawable(R.drawable.icon_diyiming))
                }
                1 -> {
                    //第二名
                    indexTextView.setTextColor(Color.parseColor("#FC6B38"))
                    imageView.setMaskDrawable(getDrawable(R.drawable.icon_dierming))
                }
                2 -> {
                    //第三名
                    indexTextView.setTextColor(Color.parseColor("#3890FC"))
                    imageView.setMaskDrawable(getDrawable(R.drawable.icon_disanming))
                }
                else -> if (UserDetailUIView2.isMe(dataBean.uid)) {
                    indexTextView.setTextColor(getColor(R.color.base_gold_color))
                    indexTextView.setBoldText(true)
                } else {
                    indexTextView.setTextColor(Color.WHITE)
                    indexTextView.setBoldText(false)
                }
            }

            val nameTextView = holder.tv(R.id.name_text_view)
            nameTextView.text = dataBean.username
            // The user's own row gets a gold avatar ring and a gold, bold name; all other rows are
            // reset to white and regular weight.
            if (UserDetailUIView2.isMe(dataBean.uid)) {
                imageView.setLineColor(getColor(R.color.base_gold_color))
                holder.tv(R.id.name_text_view).setTextColor(getColor(R.color.base_gold_color))

                holder.rtv(R.id.name_text_view).setBoldText(true)
            } else {
                holder.rtv(R.id.name_text_view).setBoldText(false)
                holder.tv(R.id.name_text_view).setTextColor(Color.WHITE)
            }

            // Wave 1 shows the score in the main column and hides the tip. Wave 2 shows the score
            // as a tip and the reward, in cents, as yuan: 1234 becomes "12.34元".
            if (version == 1) {
                //第一波, 给红包显示,
                holder.tv(R.id.score_tip_view).visibility = View.GONE
                scoreTextView.text = dataBean.extend.score.toString()
            } else {
                //第二波, 强制给分数显示
                holder.tv(R.id.score_tip_view).visibility = View.VISIBLE
                holder.tv(R.id.score_tip_view).text = dataBean.extend.score.toString()
                scoreTextView.text = RUtils.decimal(dataBean.extend.reward / 100f, 2, false) + "元"
                if (posInData < 3) {
                    //前3显示金色
                    scoreTextView.setTextColor(getColor(R.color.base_gold_color))
                } else {
                    scoreTextView.setTextColor(getColor(R.color.base_white))
                }
            }
            // The user's row is always bold gold. Other rows turn white for wave 1 or from fourth
            // place down, keeping the gold set above for the top three on wave 2.
            if (UserDetailUIView2.isMe(dataBean.uid)) {
                scoreTextView.setBoldText(true)
                scoreTextView.setTextColor(getColor(R.color.base_gold_color))
            } else {
                scoreTextView.setBoldText(false)
                if (version == 1 || posInData >= 3) {
                    scoreTextView.setTextColor(Color.WHITE)
                }
            }
        }

        /**
         * myRankNum is zero-based, and a negative value means no rank. With a non-negative
         * myRankNum the code dereferences myRankDetail with !!, so that detail must be present or
         * a NullPointerException is thrown.
         */
        override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: RankboardBean) {
            super.onBindHeaderView(holder, posInHeader, headerBean)

            holder.view(R.id.rankboard_end_control_view).visibility = View.VISIBLE
            holder.view(R.id.rankboard_end_control_view2).visibility = View.VISIBLE

            val imageView = holder.glideImgV(R.id.rain_user_image_view)
            imageView.run {
                reset()
                setUrl(userAvatar)
            }
            holder.tv(R.id.rain_user_name_view).text = userName

            // The rank and score views are filled but hidden for unranked users; the touch-limit
            // branch below can show them again.
            if (headerBean.myRankNum < 0) {
                //没分数
                holder.tv(R.id.rank_index_view).text = "很遗憾, 未进前" + headerBean.rankBoard.copy_num
                holder.tv(R.id.rank_score_view).text = "0分, 超过了0%参与者"

                holder.invisible(R.id.rank_index_view)
                holder.invisible(R.id.rank_score_view)
            } else {
                //有排名
                if (headerBean.myRankNum + 1 > headerBean.rankBoard.copy_num) {
                    //不在前多少名, 没有进入红包榜
                    if (headerBean.rankBoard.copy_num > 0) {
                        holder.tv(R.id.rank_index_view).text = "第" + (headerBean.myRankNum + 1) + "名, 未进前" + headerBean.rankBoard.copy_num + "名"
                    } else {
                        holder.tv(R.id.rank_index_view).text = "第" + (headerBean.myRankNum + 1) + "名, 奖金: " + "0.00元"
                    }
                } else {
                    holder.tv(R.id.rank_index_view).text = "第" + (headerBean.myRankNum + 1) + "名, 奖金: " + RUtils.decimal(headerBean.myRankDetail!!.reward / 100f, 2, false) + "元"
                }

                if (headerBean.myRankDetail!!.reward <= 0) {
                    //不在前多少名, 没有红包
                    holder.tv(R.id.rank_tip_view).visibility = View.GONE
                }

                // Percentile of other participants beaten. Example: totalNum 50 and myRankNum 9
                // (10th place) give (50 - 10) / 49 * 100 = 81.6, so 81. First place is fixed at
                // 100, which also avoids dividing by zero when totalNum is 1.
                val per = if (headerBean.myRankNum == 0) 100 else ((headerBean.totalNum - (headerBean.myRankNum + 1)) * 1f / (headerBean.totalNum - 1) * 100).toInt()
                if (headerBean.myRankDetail!!.score == 0) {
                    holder.tv(R.id.rank_score_view).text = "0分, 超过了0%参与者"
                } else {
                    holder.tv(R.id.rank_score_view).text = headerBean.myRankDetail!!.score.toString() + "分, 超过了" + per + "%参与者"
                }
            }

            // When the board has a prize pool, this re-shows rank_tip_view even if it was hidden
            // above for a zero personal reward. It shows copy_num and the pool in yuan.
            if (headerBean.rankBoard.reward > 0) {
                holder.tv(R.id.rank_tip_view).visibility = View.VISIBLE
                //改变红包榜数量, 显示总数
                holder.tv(R.id.rank_tip_view).text = headerBean.rankBoard.copy_num.toString()

                holder.view(R.id.empty_gold_tip_view).visibility = View.VISIBLE
                holder.tv(R.id.empty_gold_tip_view).text = "奖金: " + RUtils.decimal(headerBean.rankBoard.reward / 100f, 2, false) + "元"
            }

            //超过了分数限制
            if (headerBean.touchLimit > 0 && headerBean.myRankDetail == null) {
                holder.visible(R.id.rank_index_view)
                holder.visible(R.id.rank_score_view)
                //当前 获取的方数
                holder.tv(R.id.rank_score_view).text = rainRenderHelper.touchNum.toString() + "分"
                holder.tv(R.id.rank_index_view).text = "当日领取已达上限, 不参与排名"
                holder.tv(R.id.rank_index_view).setTextColor(Color.parseColor("#E46339"))
            }
        }
    }
    //</editor-fold desc="排行榜逻辑">


}

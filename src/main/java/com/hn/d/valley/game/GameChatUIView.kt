/*
 * Runs one game chat room, identified by to_rid. Chat arrives over a lazily created WebSocket, and
 * live messages are saved to Realm so older pages can be reloaded newest-first. The same screen
 * tracks a red-packet-rain or quiz game attached to the room. Sync requests and type-2 socket
 * messages update the shared fields type, activity_id, gameStateType and syncGameBean.
 * initCountDownLayout and showGameTip turn those fields into the banner text, and the code opens
 * the matching game screen when canJumpGame allows it. initOnShowContentLayout must run first,
 * because it binds the views, loads history and then touches webSocket, which starts the
 * connection.
 */
package com.hn.d.valley.game

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.iwgang.countdownview.CountdownView

import com.angcyo.github.utilcode.utils.ClipboardUtils
import com.angcyo.github.utilcode.utils.StringUtils
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RDataAdapter
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.skin.ISkin
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.RSoftInputLayout
import com.bumptech.glide.Glide
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.cache.NimUserInfoCache
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.emoji.IEmoticonSelectedListener
import com.hn.d.valley.emoji.MoonUtil
import com.hn.d.valley.game.activity.ActivityHistoryListUIView
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.game.activity.PublishActivityUIVIew
import com.hn.d.valley.game.activity.PublishShareDialog
import com.hn.d.valley.game.bean.ActivityListBean
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.bean.MessageTypeDataBean
import com.hn.d.valley.game.bean.SyncGameBean
import com.hn.d.valley.game.item.BaseChatItem
import com.hn.d.valley.game.item.ItemControl
import com.hn.d.valley.game.item.MsgHistoryTipItem
import com.hn.d.valley.game.item.MsgLeftItem
import com.hn.d.valley.game.item.MsgRightItem
import com.hn.d.valley.game.item.MsgTipItem
import com.hn.d.valley.main.me.RentUserDetailUIView
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.attachment.msg.ActivityShareMsg
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.session.EmojiLayoutControl
import com.hn.d.valley.main.other.KLJUIView
import com.hn.d.valley.main.other.city.CityCacheControl
import com.hn.d.valley.main.wallet.BindAliPayTipUIView
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.skin.SkinUtils
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.hn.d.valley.x5.X5WebUIView
import com.neovisionaries.ws.client.angcyo.RWebSocket
import com.orhanobut.hawk.Hawk

import io.realm.Sort

import java.net.URLEncoder

import rx.subscriptions.CompositeSubscription

/**
 * Every list row is a BaseChatItem. Tips, other users' messages (left), own messages (right) and
 * the history marker all share the one adapter that initRExBaseAdapter returns.
 */
class GameChatUIView : SingleRecyclerUIView<BaseChatItem<*>> {

    /**
     * Selects the game kind: getGameName maps 0 to red-packet rain and 1 to the knowledge quiz.
     * Sync results and new-activity messages overwrite it.
     */
    var type = 0

    /**
     * Seconds, passed to initCountDownLayout, which multiplies by 1000. A positive value starts a
     * countdown, a negative one shows the game as in progress, and zero depends on needSyncGame.
     */
    val countdowntime: Int//游戏倒计时

    /**
     * Holds the last successful sync result and stays null until one arrives. Its password drives
     * the private-room tip and the copy action.
     */
    private var syncGameBean: SyncGameBean? = null

    /**
     * Replaced by the sync result id and by new-activity messages. Each saved Realm record and
     * each share message uses the current value.
     */
    var activity_id: String = "0"

    val userAvatar: String
    val userName: String
    /**
     * The room id. It goes into every request, the socket URL and the Realm query, and it is
     * compared with the current account to decide whether the viewer owns the room.
     */
    val to_rid: String

    /**
     * When true, initOnShowContentLayout syncs the game at start, and a zero countdown shows "请稍等"
     * instead of the game tip.
     */
    val needSyncGame: Boolean //是否需要同步游戏

    var subtype = 1

    /**
     * Assigned in initOnShowContentLayout. The send button and emoji callbacks read it, so they
     * only work after that call.
     */
    lateinit var editText: ExEditText

    /**
     * Assigned in initOnShowContentLayout. It owns keyboard and emoji-panel switching and decides
     * back presses.
     */
    var mSoftInputLayout: RSoftInputLayout? = null

    /**
     * Assigned in inflateRecyclerRootLayout. Tapping it jumps to the last item without animation.
     */
    lateinit var scrollToBottomTipView: View

    /**
     * 表情布局控制
     */
    private var mEmojiLayoutControl: EmojiLayoutControl? = null
    private var mEmojiControlLayout: RelativeLayout? = null
    private var mShortReplyLayout: FrameLayout? = null
    private var mShortReplayRv: RRecyclerView? = null

    private var cb_emoji: CheckBox? = null

    private var cb_shortreplay: CheckBox? = null

    /**
     * The id of the last tapped bottom toggle (emoji or quick reply), or -1 before any tap. Each
     * toggle uses it to tell whether the open panel currently belongs to the other toggle.
     */
    private var mLastId: Int = -1

    /**
     * Only the first three arguments are required. The defaults give activity "0", red-packet type
     * 0, no countdown, and a sync at start.
     */
    constructor(userAvatar: String, userName: String, to_rid: String, activity_id: String = "0", type: Int = 0, countdowntime: Int = 0, needSyncGame: Boolean = true) {
        this.userAvatar = userAvatar
        this.userName = userName
        this.to_rid = to_rid
        this.activity_id = activity_id
        this.type = type
        this.countdowntime = countdowntime
        this.needSyncGame = needSyncGame
    }

    override fun onAttachedToILayout(iLayout: ILayout) {
        // Asks the layout to finish any GameChatUIView already present before this one attaches,
        // so opening a room replaces an earlier room screen.
        iLayout.finishIView(GameChatUIView::class.java)
        super.onAttachedToILayout(iLayout)
    }

    /**
     * Adds four right-hand actions: room settings, game history, share and the rules page. The
     * settings item is visible only when to_rid is the current user.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleGravity(Gravity.LEFT)
                .setShowDarkLoading(true)
                .setBackImageRes(R.drawable.back_black)
                .setTitleTextColor(getColor(R.color.main_text_color))
                .addRightItem(TitleBarItem(R.drawable.icon_shezhi_fangjian, { _ ->
                    chatroomDetailBean?.let {
                        // chatroomDetailBean stays null until fetchChatroomDetail succeeds, so
                        // tapping settings before then does nothing.
                        startIView(GameChatSettingUIView(to_rid, it)
                                .apply {
                                    onUIViewListener = ChatUnloadListener(this@GameChatUIView)
                                })
                    }
                }).setVisibility(if (UserDetailUIView2.isMe(to_rid)) View.VISIBLE else View.GONE))
                .addRightItem(TitleBarItem(R.drawable.lishiyouxi_icon, { _ ->
                    startIView(ActivityHistoryListUIView(1, to_rid, true))
                }))
                .addRightItem(TitleBarItem(R.drawable.fenxiang_icon_3, { _ ->
                    shareActivity()
                }))
                .addRightItem(TitleBarItem(R.drawable.icon_youxiguize_2, { _ ->
                    startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxxnNdz2gw4-MjI5Mw--")))
                }))
    }

    /**
     * Does nothing until a sync result exists. Otherwise it shows the password in a tip and copies
     * it to the clipboard.
     */
    private fun copyPrivate() {
        syncGameBean?.let {
            Tip.tip("房间暗号:\n${it.password}\n已复制")
            ClipboardUtils.copyText(it.password)
        }
    }

    override fun getTitleString(): String {
        return "${userName}的游戏房间"
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun getTitleBarBGColor(): Int {
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, which matches the light status bar
        // requested below.
        return -1
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

    fun onCancelInLoadData() {
    }

    /**
     * The result comes entirely from the soft-input layout's requestBackPressed.
     */
    override fun onBackPressed(): Boolean {
        return mSoftInputLayout!!.requestBackPressed()
    }

    /**
     * The latest room details. The settings button needs it, and it is refreshed on first show and
     * on every type-1 socket message.
     */
    private var chatroomDetailBean: ChatroomDetailBean? = null
    /**
     * Scrolls to the newest message, may show a one-time device tip, and then loads room details.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        mRecyclerView.scrollToLastBottom(false)
        // Only for the red-packet game on device models whose name contains those strings. The
        // Hawk flag limits the tip to one showing, but debug builds show it every time.
        if (type == 0 && (Build.MODEL.contains("OPPO") || Build.MODEL.contains("ONEPLUS"))) {
            if (!Hawk.get("show_game_tip_tip", false) || BuildConfig.DEBUG) {
                T_.show("友情提示:请关闭 '三指截屏'")
                Hawk.put("show_game_tip_tip", true)
            }
        }
        fetchChatroomDetail()
    }

    /**
     * Runs on first show and again for each type-1 (membership or system) message. This keeps the
     * title, announcement and background in step with the room.
     */
    internal fun fetchChatroomDetail() {
        add(Api.service(ChatroomService::class.java).detail(Param.buildInfoMap("rid:${to_rid}"))
                .compose(Rx.transformer(ChatroomDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<ChatroomDetailBean>() {
                    override fun onSucceed(bean: ChatroomDetailBean?) {
                        super.onSucceed(bean)
                        bean?.let {
                            chatroomDetailBean = bean
                            // An empty name leaves the "<user>的游戏房间" title from getTitleString in
                            // place.
                            if (!it.property.name.isNullOrEmpty()) {
                                setTitleString(bean.property.name)
                            }
                            // With no announcement the bar is made invisible rather than gone, so
                            // its space stays reserved.
                            if (!it.property.announcement.isNullOrEmpty()) {
                                mViewHolder.visible(R.id.notify_control_layout)
                                mViewHolder.tv(R.id.notify_tip_view).text = bean.property.announcement
                            } else {
                                mViewHolder.invisible(R.id.notify_control_layout)
                            }
                            if (!it.property.bg_picture.isNullOrEmpty()) {
                                // The loaded image goes to ChatroomBackgroundTarget, which
                                // receives this view. Without a picture the root falls back to the
                                // plain chat colour.
                                Glide.with(mActivity).load(bean.property.bg_picture).into(ChatroomBackgroundTarget(this@GameChatUIView))
                            } else {
                                view(R.id.chat_root_layout).setBackgroundResource(R.color.chat_bg_color)
                            }
                        }
                    }
                })
        )
    }

    /**
     * The first Realm page loads 10 messages and adds the history marker. Later pages load 30.
     */
    private var isFirstFetch = true //是否是第一次拉取消息

    /**
     * Runs on every show, including a return from the Alipay binding page, so the binding check
     * and password tip are refreshed each time.
     */
    override fun onViewShow(viewShowCount: Long) {
        super.onViewShow(viewShowCount)
        // When the viewer published the game, checkAlipay is skipped.
        if (!isSelfPublish) {//只需要检查对方
            checkAlipay()
        }
        checkPrivate()
    }

    /**
     * Does nothing before a sync result exists. After one, the tip is shown only for a non-empty
     * password.
     */
    private fun checkPrivate() {
        syncGameBean?.let {
            mViewHolder.visible(R.id.sm_game_tip_view, !TextUtils.isEmpty(it.password))
            mViewHolder.tv(R.id.sm_game_tip_view).text = it.password
        }
    }

    override fun onViewHide() {
        super.onViewHide()
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Closes the socket when the view is unloaded.
        webSocket.closeWebSocket()
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.CONTENT
    }

    /**
     * Inflates the custom layout and wires the list, refresh view and scroll-to-bottom tip in
     * place of the default recycler root.
     */
    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val rootView = inflate(R.layout.view_websocket_layout)
        mRecyclerView = rootView.findViewById(R.id.recycler_view)
        mRefreshLayout = rootView.findViewById(R.id.refresh_view)
        scrollToBottomTipView = rootView.findViewById(R.id.scroll_to_bottom_view)
        scrollToBottomTipView.setOnClickListener {
            mRecyclerView.scrollToLastBottom(false)
        }
        // stackFromEnd is false, so items fill from the top. Scrolling to the newest message is
        // done explicitly with scrollToLastBottom calls.
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false).apply { stackFromEnd = false }

        // A quick touch on the list asks the soft-input layout to handle back, which is the same
        // call used to dismiss the keyboard or emoji panel.
        mRecyclerView.setOnFastTouchListener {
            mSoftInputLayout?.requestBackPressed()
        }
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, BaseChatItem<*>, String> {
        return ChatMessageAdapter(this, mActivity)
    }

    /**
     * The send button and the quick-reply toggle share one spot. With no text the quick-reply
     * toggle shows, and with text the send button shows.
     */
    private fun updateSendUI(hasMessage: Boolean) {
        val sendButton = view(R.id.send_button)
        val short_reply = view(R.id.message_shortreply_view)
        if (!hasMessage) {//显示快捷回复
            sendButton.visibility = View.GONE
            short_reply.visibility = View.VISIBLE
        } else {
            sendButton.visibility = View.VISIBLE
            short_reply.visibility = View.GONE
        }
    }

    /**
     * Order matters here: views and listeners are bound, Realm history is loaded, and then the
     * bare webSocket reference opens the connection, so live messages are appended after history.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        showLoadView()
        // Debug builds enable the socket library's debug flag.
        RWebSocket.DEBUG = BuildConfig.DEBUG
        // Registers item types on the adapter before any message item is added below.
        ItemControl.registerItem(mRExBaseAdapter as RDataAdapter<BaseChatItem<*>?>)

        mSoftInputLayout = v(R.id.soft_input_layout)
        editText = v(R.id.edit_text)
        // Line breaks are removed before the empty check. For example, text of only "\n\n" counts
        // as empty, which disables send and shows the quick-reply toggle.
        editText.setOnTextEmptyListener {
            view(R.id.send_button).isEnabled = !TextUtils.isEmpty(StringUtils.removeLineBreaks(editText.string()))
            updateSendUI(!StringUtils.removeLineBreaks(editText.string()).isNullOrEmpty())
        }
        // If the socket is not connected, a local "please wait" tip is added and the typed text
        // stays in the box.
        click(R.id.send_button) {
            if (!webSocket.isConnect) {
                val vo = GameChatBean("请等待连接...")
                addToLastItem(MsgTipItem(vo))
                return@click
            }
            // The message is sent and at once echoed locally as a right-hand item. handleMessage
            // later drops the live copy of the user's own message, so it is not shown twice.
            MsgControl.sendMessage(mSubscriptions, 0, editText.string(), to_rid)
            val vo = GameChatBean.createMeBean(0, editText.string())
            addToLastItem(MsgRightItem(vo, mILayout, to_rid))
            editText.setText("")
            // Posted so the scroll runs after the new item is laid out.
            post {
                mRecyclerView.scrollToLastBottom(true)
            }
        }

        click(R.id.sm_game_tip_view) {
            copyPrivate()
        }

        // Starts the banner from the constructor's countdown value.
        initCountDownLayout(countdowntime)

        if (needSyncGame) {
            fetchSyncGame()
        }
        // Loads the first 10 stored messages, and sets the Realm paging cursor, before the socket
        // starts delivering live ones.
        fetchChatFromRealm(true)

        // Only reads the lazy property. That creates the socket, attaches ChatSocketListener and
        // calls connect.
        webSocket
        if (BuildConfig.DEBUG) {
            addToLastItem(MsgTipItem(GameChatBean("正在连接聊天室...")))
        }

        initEmojiLayout()

        initShortReplyLayout()

        updateSkin()

        click(R.id.online_user_view) {
            // Passes the online count last received from a live join or leave message.
            startIView(GameOnlineUserUIView(to_rid, onlines))
        }

        mViewHolder.glideImgV(R.id.gold_image_view).apply {
            reset()
            setUrl(userAvatar)
        }

        click(R.id.gold_image_view) {
            // When to_rid is "13", a KLJUIView with sessionId "13" opens instead of the user
            // detail page.
            if (TextUtils.equals("13", to_rid)) {
                startIView(KLJUIView().apply { sessionId = "13" })
            } else {
                startIView(UserDetailUIView2(to_rid))
            }
        }

        // After a new game is published, its callback restarts the countdown with the returned
        // count and stores isPrivate before refreshing the password tip.
        click(R.id.start_again_view) {
            startIView(PublishActivityUIVIew(true, { count, isPrivate ->
                initCountDownLayout(count)
                this.isPrivate = isPrivate
                checkPrivate()
            }, type))
        }

        // Sets the game name from the constructor type, then fetches start time and reward for the
        // share card.
        resetGameName()
        updateActivityInfo()
    }

    /**
     * Uses the same syncgame request as fetchSyncGame but without the loading dialog. It only
     * records start_time and reward, then offers the share dialog. Errors are ignored.
     */
    private fun updateActivityInfo() {
        add(Api.service(ActivityService::class.java).syncgame(Param.buildInfoMap("rid:${to_rid}"))
                .compose(Rx.transformer(SyncGameBean::class.java))
                .subscribe(object : BaseSingleSubscriber<SyncGameBean>() {
                    override fun onSucceed(bean: SyncGameBean?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            startTime = bean.start_time
                            reward = bean.reward
                            post {
                                publishShareActivity()
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                })
        )
    }

    /**
     * Gates the share dialog, skips the Alipay check and always allows jumping into the game.
     */
    var isSelfPublish = false

    /**
     * Opens the share dialog only when the viewer published the game and ActivityShareMsg.create
     * returned a message.
     */
    private fun publishShareActivity() {
        val activity = ActivityShareMsg.create(
                userAvatar, userName, activity_id, to_rid, startTime, reward
        )
        if (isSelfPublish && activity != null) {
            startIView(PublishShareDialog(activity))
        }
    }

    /**
     * Remains 0 until updateActivityInfo succeeds, so an earlier share uses 0 for start time and
     * reward.
     */
    private var startTime = 0

    private var reward = 0

    /**
     * The last game-state message from the red-packet or quiz handlers. showGameTip reads its
     * version.
     */
    private var gameDataBean: MessageTypeDataBean? = null

    private fun resetGameName() {
        tv(R.id.game_name_view).text = getGameName()
    }

    /**
     * Any type other than 0 or 1 gives an empty name.
     */
    private fun getGameName(): String {
        return when (type) {
            0 -> "红包雨游戏"
            1 -> "知识问答游戏"
            else -> ""
        }
    }

    /**
     * Picks one of four banner states. For example, count 30 runs a 30000 ms countdown, and count
     * -1 shows "游戏进行中". Count 0 shows "请稍等" when a sync is expected, or else hides both labels and
     * falls through to showGameTip. Each call hides the start-again button first.
     */
    private fun initCountDownLayout(count: Int, onEnd: (() -> Unit)? = null) {
        val cv_countdownView: CountdownView = v(R.id.cv_countdown_chat)
        val countDownView2 = mViewHolder.tv(R.id.count_down_tip2_view)
        val countDownView = mViewHolder.tv(R.id.count_down_tip_view)
        view(R.id.start_again_view).visibility = View.INVISIBLE
        val totalTime = count * 1000L
        if (totalTime > 0) {
            countDownView2.visibility = View.GONE
            countDownView.visibility = View.VISIBLE
            countDownView.text = "倒计时"
            cv_countdownView.visibility = View.VISIBLE
            cv_countdownView.start(totalTime)
            // When the countdown ends, any open share dialog is finished before the optional onEnd
            // callback runs.
            cv_countdownView.setOnCountdownEndListener {
                mILayout.finishIView(PublishShareDialog::class.java)
                onEnd?.invoke()
            }
            // The empty handler replaces any earlier tip-layout click, such as the start-again
            // handler, so taps during a countdown do nothing.
            click(R.id.tip_control_layout) {
                // nothing to do click
            }
        } else if (count < 0) {
            cv_countdownView.visibility = View.GONE
            countDownView.visibility = View.VISIBLE
            countDownView.text = "游戏进行中"
        } else if (needSyncGame) {
            cv_countdownView.visibility = View.GONE
            countDownView.visibility = View.VISIBLE
            countDownView.text = "请稍等"
        } else {
            cv_countdownView.visibility = View.GONE
            countDownView.visibility = View.GONE
            showGameTip()
        }
    }

    /**
     * -1 means no known state, 4 means the game has ended, and any other value from 0 upward is
     * treated as in progress by showGameTip. Sync results, sync error 501, game messages and
     * new-activity messages set it.
     */
    private var gameStateType = -1

    /**
     * Renders the banner from gameStateType and sets what a tap on the tip layout does.
     */
    private fun showGameTip() {
        val countDownView = mViewHolder.tv(R.id.count_down_tip_view)
        val countDownView2 = mViewHolder.tv(R.id.count_down_tip2_view)
        val tip_control_layout: LinearLayout = v(R.id.tip_control_layout)
        val cv_countdownView: CountdownView = v(R.id.cv_countdown_chat)
        view(R.id.start_again_view).visibility = View.INVISIBLE
        // A negative state leaves the labels as they are and only installs an empty click handler.
        if (gameStateType >= 0) {
            cv_countdownView.visibility = View.GONE
            countDownView2.visibility = View.VISIBLE
            when (gameStateType) {
                4 -> {
                    countDownView.text = "游戏已结束"
                    // The room owner is the account equal to to_rid. Only the owner gets the
                    // start-again button, and the privacy flag is reset for the next game.
                    if (TextUtils.equals(to_rid, UserCache.getUserAccount())) {//再发一场
                        countDownView2.text = "再发一场"
                        view(R.id.start_again_view).visibility = View.VISIBLE
                        countDownView2.visibility = View.GONE
                        isPrivate = false
                        checkPrivate()
                        // A tap anywhere on the tip layout forwards to the start-again button's
                        // click.
                        click(tip_control_layout) { v ->
                            mViewHolder.clickView(R.id.start_again_view)
                        }
                    } else {
                        countDownView2.text = "等待发起人再发一场"
                        tip_control_layout.setOnClickListener(null)
                    }
                }
                else -> {
                    // Every state except 4 is shown as in progress, and tapping it syncs again so
                    // the game screen can be entered.
                    countDownView.text = "${getGameName()}进行中..."
                    countDownView2.text = "点击进去"
                    click(tip_control_layout) { v ->
                        if (type == 0 && gameDataBean?.version == 2) {
                            UIDialog.build()
                                    .setDialogContent("最后一波已经开始,\n进入等待结果?")
                                    .setOkText("进入游戏")
                                    .setCancelText("取消")
                                    .setOkListener { dialog ->
                                        fetchSyncGame()
                                    }.showDialog(mParentILayout)
                        } else if (type == 1){//知识问答玩法, 直接进入进行中
                            fetchSyncGame()
                        } else {
                            fetchSyncGame()
                        }
                    }
                }
            }
        } else {
            click(tip_control_layout) { v ->
                // nothing to do click
            }
        }
    }

    /**
     * Stays false until checkAlipay finds a bound account. canJumpGame reads it.
     */
    private var haveAlipay = false

    /**
     * Wraps the companion request with this view's subscriptions and layout. The companion shows
     * the loading dialog, and onEnd hides it whether the request succeeds or fails.
     */
    private fun fetchSyncGame() {
        fetchSyncGame(mSubscriptions, mParentILayout, to_rid, object : BaseSingleSubscriber<SyncGameBean>() {

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                GameLoadingDialog.hide()
            }

            override fun onError(code: Int, msg: String?) {
                // Error 501 marks the game as ended and shows the ended banner. Other error codes
                // change nothing here.
                if (code == 501) {//游戏已经结束了
                    gameStateType = 4
                    showGameTip()
                }
            }

            override fun onSucceed(bean: SyncGameBean?) {
                super.onSucceed(bean)
                // Copies id, type and subtype from the result, then refreshes the password tip and
                // game name before choosing a screen by type.
                if (bean != null) {
                    activity_id = bean.id.toString()
                    type = bean.type
                    subtype = bean.subtype
                    syncGameBean = bean
                    checkPrivate()
                    resetGameName()
                    when (type) {
                        0 -> {
                            // For the red-packet game, a remaining count_down restarts the
                            // countdown. Otherwise, stage 2 with version 2 means ended. Any other
                            // non-negative stage replaces any open rain screen with a new one. A
                            // negative stage with no countdown changes nothing.
                            if (bean.count_down > 0) {//游戏还需要倒计时
                                initCountDownLayout(bean.count_down)
                            } else if (bean.stage >= 0) {
                                if (bean.stage == 2 && bean.version == 2) {//结束
                                    gameStateType = 4
                                    showGameTip()
                                    return
                                }
                                iLayout.finishIView(HotRainGameUIView2::class.java)
                                if (canJumpGame()) {
                                    startIView(HotRainGameUIView2(userAvatar, userName, activity_id, to_rid, 0, webSocket, bean))
                                }
                            }
                        }
                        1 -> {
                            if (bean.count_down > 0) {//游戏还需要倒计时
                                initCountDownLayout(bean.count_down)
                            } else if (bean.stage != -1) {
                                gameStateType = 1
                                showGameTip()
                                iLayout.finishIView(AnswersGameUIView::class.java)
                                if (canJumpGame()) {
                                    startIView(AnswersGameUIView(userAvatar, userName, activity_id, to_rid, bean, webSocket, bean))
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A sync without the loading dialog. SyncGameSubscriber handles the result.
     */
    internal fun fetchSyncGameAsync() {
        add(Api.service(ActivityService::class.java).syncgameAsync(Param.buildInfoMap("rid:${to_rid}"))
                .compose(Rx.transformer(SyncGameBean::class.java)).subscribe(SyncGameSubscriber()))
    }

    /**
     * Binds the emoji and quick-reply toggles, sets up the emoji grid, and persists the keyboard
     * height for the emoji panel.
     */
    private fun initEmojiLayout() {
        cb_emoji = mViewHolder.v(R.id.message_expression_view)
        cb_shortreplay = mViewHolder.v(R.id.message_shortreply_view)
        mEmojiControlLayout = mViewHolder.v(R.id.emoji_control_layout)
        mShortReplyLayout = mViewHolder.v(R.id.shortreply_layout)
        mEmojiLayoutControl = EmojiLayoutControl(mViewHolder, true,
                object : IEmoticonSelectedListener {
                    override fun onEmojiSelected(emoji: String) {
                        // "/DEL" is the delete key's value. A DEL key event lets the edit text
                        // remove the character before the cursor itself.
                        if (emoji == "/DEL") {
                            editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        } else {
                            // Inserts at the cursor, re-renders emoticons, then restores the
                            // cursor after the insert. For example, cursor 3 with a 4-character
                            // emoji ends at 7.
                            val curPosition = editText.selectionStart
                            editText.text?.insert(curPosition, emoji)

                            MoonUtil.show(mActivity, editText, editText.text.toString())
                            editText.setSelection(curPosition + emoji.length) //显示到正确的光标位置
                            editText.requestFocus()
                        }
                    }

                    override fun onStickerSelected(categoryName: String, stickerName: String) {
                    }
                })
        mEmojiLayoutControl?.showEmoji() //使用emoji
        val clickListener = View.OnClickListener { v ->
            val isShowEmoji = mSoftInputLayout?.isEmojiShow!! //键盘是否弹出
            if (isShowEmoji) {
                if (mLastId == R.id.message_shortreply_view) {
                    SkinUtils.setKeyboardView(cb_emoji)
                    showEmojiLayout(true)
                } else {
                    RSoftInputLayout.showSoftInput(editText)
                    SkinUtils.setExpressView(cb_emoji)
                }
            } else {
                mSoftInputLayout?.showEmojiLayout()
                SkinUtils.setKeyboardView(cb_emoji)
                showEmojiLayout(true)
            }
            mLastId = v.id
        }
        mViewHolder.click(cb_emoji, clickListener)
        // An open emoji panel switches to quick reply. An open quick-reply panel goes back to the
        // keyboard. A closed panel opens. In every case the panel content is set to quick reply.
        mViewHolder.click(cb_shortreplay) { v ->
            val isShowEmoji = mSoftInputLayout?.isEmojiShow!! //键盘是否弹出
            if (isShowEmoji) {
                if (mLastId == R.id.message_expression_view) {
                    SkinUtils.setExpressView(cb_emoji)
                    showEmojiLayout(false)
                } else {
                    RSoftInputLayout.showSoftInput(editText)
                }
            } else {
                mSoftInputLayout?.showEmojiLayout()
            }
            showEmojiLayout(false)
            mLastId = v.id
        }
        // Starts from the stored keyboard height, or 0 if none is stored.
        mSoftInputLayout?.keyboardHeight = Hawk.get(Constant.KEYBOARD_HEIGHT, 0)
        // When the keyboard shows with a height different from the stored one, the new height is
        // saved and the emoji grid is rebuilt. Showing the keyboard or closing the panel resets
        // the emoji toggle. Showing either one scrolls to the newest message.
        mSoftInputLayout?.addOnEmojiLayoutChangeListener { eShow, kShow, eHeight ->
            if (kShow) {
                val height = Hawk.get<Int>(Constant.KEYBOARD_HEIGHT, 0)
                if (height == null || eHeight != height) {
                    mEmojiLayoutControl?.emotNotifiDataSetChanged()
                    Hawk.put(Constant.KEYBOARD_HEIGHT, eHeight)
                }
            }

            //隐藏表情按钮
            if (kShow || !eShow) {
                cb_emoji?.isChecked = false
                SkinUtils.setExpressView(cb_emoji)
            }
            if (kShow || eShow) {
                //键盘弹出/emoji弹出监听
                post { this.mRecyclerView.scrollToLastBottom(true) }
            }
        }
    }

    /**
     * Switches the bottom panel between the emoji grid and the quick-reply list. Exactly one of
     * the two is visible after each call.
     */
    private fun showEmojiLayout(show: Boolean) {
        if (show) {
            mEmojiControlLayout?.visibility = View.VISIBLE
            mShortReplyLayout?.visibility = View.GONE
        } else {
            mEmojiControlLayout?.visibility = View.GONE
            mShortReplyLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the quick-reply list with the phrases from CityCacheControl.loadShortReply.
     * ShortReplyAdapter receives this view, which is why the subscriptions property exists.
     */
    private fun initShortReplyLayout() {
        //加载底部的rl_fast_phrase快捷回复栏
        mShortReplayRv = mViewHolder?.v(R.id.rl_fast_phrase)
        mShortReplayRv?.addItemDecoration(RBaseItemDecoration())
        mShortReplayRv?.adapter = ShortReplyAdapter(this, mActivity)

        CityCacheControl.loadShortReply().subscribe(object : BaseSingleSubscriber<List<String>>() {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(bean: List<String>?) {
                super.onSucceed(bean)
                mShortReplayRv?.adapterRaw?.resetData(bean)
            }
        })
    }

    /**
     * Pull-to-refresh loads the next older page from Realm and signals the load as finished right
     * after fetchChatFromRealm returns.
     */
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        fetchChatFromRealm()
        onUILoadDataFinish()
    }

    /**
     * Unlike publishShareActivity, this always opens the share dialog and does not check
     * isSelfPublish.
     */
    private fun shareActivity() {
        val activity = ActivityShareMsg.create(
                userAvatar, userName, activity_id, to_rid, startTime, reward
        )
        startIView(PublishShareDialog(activity))
    }

    /**
     * Set by the republish callback and cleared when an ended game is shown to the owner.
     */
    var isPrivate = false

    /**
     * Created on first access. It adds the listener before connecting, so no early event is missed
     * by the listener.
     */
    private val webSocket: RWebSocket by lazy {
        val webSocket = RWebSocket.create()
        webSocket.addListener(ChatSocketListener(this@GameChatUIView))
        webSocket.connect(wsUrl)
        webSocket
    }

    /**
     * Realm items are prepended. Because history is read newest-first, prepending leaves the
     * oldest at the top. Live items are appended.
     */
    internal fun addToLastItem(item: BaseChatItem<*>, isFromRealm: Boolean = false) {
        if (isFromRealm) {
            mRExBaseAdapter.addFirstItem(item)
        } else {
            // Visibility is checked before adding, so the list follows new messages only if the
            // last item was already on screen.
            val isLastBottom = isLastMessageVisible()
            mRExBaseAdapter.addLastItem(item)
            val time = System.currentTimeMillis()
            // Animated scrolling happens at most once per 100 ms. Within that window the list
            // jumps without animation, and only animated scrolls update the timestamp.
            if (isLastBottom && time - lastAddToLastItemTime > 100) {
                post {
                    mRecyclerView.scrollToLastBottom(true)
                }
                lastAddToLastItemTime = time
            } else if (isLastBottom) {
                post {
                    mRecyclerView.scrollToLastBottom(false)
                }
            }
        }
    }

    var lastAddToLastItemTime: Long = 0

    /**页面的订阅, 快捷回复发送消息时使用*/
    internal val subscriptions: CompositeSubscription
        get() = mSubscriptions

    /**
     * The online count from the last live join or leave message. Replayed Realm messages do not
     * change it.
     */
    private var onlines: Int = 0
    private fun showOnlineCount(online: Int) {
        mViewHolder.tv(R.id.online_user_view).text = online.toString()
    }

    /**
     * Rebuilt on each read from the room, the current username and the current avatar.
     */
    internal val wsUrl: String
        get() = webUrl(to_rid, UserCache.instance().userInfoBean.username, UserCache.getUserAvatar())

    /**
     * Parses one raw socket or Realm message and routes it by type: 0 chat, 1 membership or
     * system, 2 game. Any parse or handling exception is printed, and the message is dropped.
     */
    internal fun handleMessage(data: String?, isFromRealm: Boolean = false) {
        try {
            val bean = Json.from(data, GameChatBean::class.java)

            when (bean.type) {
                // A live chat message is saved to Realm with its created time before it is
                // displayed.
                0 -> {
                    if (!isFromRealm) {
                        saveToRealm(data, bean.created)
                    }

                    // A live copy of the user's own message was already shown when sent, so it is
                    // skipped. A Realm copy is rebuilt with the current name and avatar.
                    if (RentUserDetailUIView.isMe(bean.uid)) {
                        if (isFromRealm) {
                            bean.userName = UserCache.instance().getUserInfoBean().getUsername()
                            bean.avatar = UserCache.getUserAvatar()
                            addToLastItem(MsgRightItem(bean, mILayout, to_rid), isFromRealm)
                        }
                        return
                    }

                    try {
                        // If the name lookup throws, the message is still shown, just without a
                        // display name.
                        bean.userName = NimUserInfoCache.getInstance().getUserDisplayName(bean.uid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    addToLastItem(MsgLeftItem(bean, mILayout, to_rid), isFromRealm)
                }
                1 -> {
                    val stateBean = Json.from(bean.msg, MessageTypeDataBean::class.java)
                    // Join and leave tips appear only in debug builds and never for the user's own
                    // account. Only live messages update the online count.
                    if (stateBean.isUserJoin || stateBean.isUserLeave) {
                        if (BuildConfig.DEBUG) {
                            if (!RentUserDetailUIView.isMe(stateBean.uid)) {
                                if (stateBean.isUserLeave) {
                                    bean.msg = "${stateBean.username} 离开聊天室"
                                } else {
                                    bean.msg = "${stateBean.username} 加入聊天室"
                                }
                                addToLastItem(MsgTipItem(bean), isFromRealm)
                            }
                        }
                        if (!isFromRealm) {
                            onlines = stateBean.onlines
                            showOnlineCount(onlines)//刷新在线人数
                        }
                    } else if (BuildConfig.DEBUG) {
                        bean.msg = "系统通知:" + bean.msg
                        addToLastItem(MsgTipItem(bean), isFromRealm)
                    }
                    // Every type-1 message, replayed ones included, triggers a room detail
                    // refresh.
                    fetchChatroomDetail()
                }
                2 -> {
                    val stateBean = Json.from(bean.msg, MessageTypeDataBean::class.java)
                    if (stateBean.isRedbagRain) {//红包雨通知
                        redbagRainMessage(bean, stateBean, isFromRealm)
                    } else if (stateBean.isKnowledgeQA) {//知识问答游戏通知
                        answersGameMessage(bean, stateBean, isFromRealm)
                    } else if (stateBean.isNewActivity) {//切换到了另一个游戏
                        if (!isFromRealm) {
                            gameStateType = -1
                            this.activity_id = stateBean.activity.id.toString()
                            this.type = stateBean.activity.typeX
                            this.subtype = stateBean.activity.subtype
                            resetGameName()
                            initCountDownLayout(stateBean.activity.count_down)
                        }
                    } else { //自定义消息
                        if (BuildConfig.DEBUG) {
                            bean.msg = "自定义消息:" + bean.msg
                            addToLastItem(MsgTipItem(bean), isFromRealm)
                        }
                    }
                }
                else -> {
                    if (BuildConfig.DEBUG) {
                        bean.msg = "不支持的消息类型"
                        addToLastItem(MsgTipItem(bean), isFromRealm)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when Alipay is not required, when it is required and bound, when the viewer published
     * the game, or in debug builds. For example, Alipay required and unbound in a release build
     * for a non-publisher gives false.
     */
    private fun canJumpGame(): Boolean {
        return !ActivityListBean.needAlipay || ActivityListBean.needAlipay && haveAlipay || isSelfPublish || BuildConfig.DEBUG
    }

    /**
     * Only live messages update gameStateType and gameDataBean. A state above 0 refreshes the
     * banner right away.
     */
    private fun redbagRainMessage(chatBean: GameChatBean, stateBean: MessageTypeDataBean, isFromRealm: Boolean = false) {
        if (!isFromRealm) {
            gameStateType = stateBean.type
            gameDataBean = stateBean
            if (gameStateType > 0) {
                showGameTip()
            }
        }

        when (stateBean.type) {
            0 -> {
                //游戏开始
                if (!isFromRealm) {
                    if (BuildConfig.DEBUG) {
                        chatBean.msg = "游戏即将开始"
                        addToLastItem(MsgTipItem(chatBean))
                    }

                    // A start message replaces any open rain screen. The data field is passed as
                    // an int.
                    iLayout.finishIView(HotRainGameUIView2::class.java)
                    if (canJumpGame()) {
                        startIView(HotRainGameUIView2(userAvatar, userName, this.activity_id
                                , to_rid, stateBean.data.toInt(), webSocket))
                    }
                }
            }
            // Round-end, round-start and game-end messages only add tips, and only in debug
            // builds.
            3 -> {
                //游戏一回合结束
                if (BuildConfig.DEBUG) {
                    if (stateBean.version == 1) {
                        chatBean.msg = "第一回合结束, 等待第二回合"
                    } else {
                        chatBean.msg = "第二回合结束, 等待游戏清算"
                    }
                    addToLastItem(MsgTipItem(chatBean))
                }
            }
            1 -> {
                if (BuildConfig.DEBUG) {
                    //游戏回合开始
                    val dataBean = Json.from(stateBean.data, MessageTypeDataBean.DataBean::class.java)
                    chatBean.msg = "游戏开始(第${stateBean.version}回合, 时长${dataBean.interval}秒)"
                    addToLastItem(MsgTipItem(chatBean))
                }
            }
            4 -> {
                //游戏结束
                if (BuildConfig.DEBUG) {
                    chatBean.msg = "游戏结束"
                    addToLastItem(MsgTipItem(chatBean))
                }
            }
        }
    }

    /**
     * Handles quiz messages. Only live ones update state, and a state above 0 refreshes the
     * banner.
     */
    private fun answersGameMessage(chatBean: GameChatBean, stateBean: MessageTypeDataBean, isFromRealm: Boolean = false) {
        if (!isFromRealm) {
            gameStateType = stateBean.type
            gameDataBean = stateBean
            if (gameStateType > 0) {
                showGameTip()
            }
        }
        when (stateBean.type) {
            0 -> {
                if (!isFromRealm) {
                    //游戏开始
                    if (BuildConfig.DEBUG) {
                        chatBean.msg = "游戏即将开始"
                        addToLastItem(MsgTipItem(chatBean))
                    }

                    // stage is forced to 3 before the data goes to the quiz screen. When the
                    // countdown ends, the banner switches to in progress.
                    val dataBean = Json.from(stateBean.data, MessageTypeDataBean.DataBean::class.java)
                    dataBean.stage = 3
                    initCountDownLayout(dataBean.count_down) {
                        //倒计时结束回调
                        gameStateType = 1
                        showGameTip()
                    }
                    iLayout.finishIView(AnswersGameUIView::class.java)
                    if (canJumpGame()) {
                        startIView(AnswersGameUIView(userAvatar, userName, this.activity_id
                                , to_rid, dataBean, webSocket))
                    }
                }
            }
            4 -> {
                if (BuildConfig.DEBUG) {
                    //游戏结束
                    chatBean.msg = "游戏结束"
                    addToLastItem(MsgTipItem(chatBean))
                }
            }
        }
    }

    /**
     * True when the last visible position reaches the final item. For example, 20 items with
     * position 19 visible gives true. An empty list (-1 >= -1) also gives true.
     */
    private fun isLastMessageVisible(): Boolean {
        return (mRecyclerView.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition() >= mRExBaseAdapter.getDataCount() - 1
    }

    /**
     * Re-applies the emoji toggle skin and rebuilds the send button as a ripple with 3dp rounded
     * corners from the current skin colours.
     */
    override fun onSkinChanged(skin: ISkin) {
        super.onSkinChanged(skin)
        cb_emoji?.let { SkinUtils.setExpressView(it) }
        ResUtil.setBgDrawable(view(R.id.send_button),
                ResUtil.generateRippleRoundMaskDrawable(
                        3 * density(),
                        Color.WHITE, SkinHelper.getSkin().themeDarkColor,
                        getColor(R.color.colorDisable), SkinHelper.getSkin().themeSubColor
                )
        )
    }

    /**
     * Stores the raw message under the current account, room and activity. createTime is
     * created*1000, the same millisecond scale that fetchChatStartTime is compared on. Save errors
     * are printed and otherwise ignored.
     */
    private fun saveToRealm(data: String?, created: Long) {
        try {
            val realmBean = GameChatMessageRealm()
            realmBean.uid = UserCache.getUserAccount()
            realmBean.rid = to_rid
            realmBean.activityId = activity_id
            realmBean.message = data
            realmBean.createTime = created * 1000
            RRealm.save(realmBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The paging cursor. It starts one second after creation so records saved during start-up are
     * included. After each page it moves to the oldest createTime shown, and lessThan excludes
     * that exact time from the next page.
     */
    private var fetchChatStartTime = System.currentTimeMillis() + 1000

    /**
     * Reads this account's messages for the room that are older than the cursor, newest first. For
     * example, with 25 stored, the first call shows 10 and moves the cursor. The next call asks
     * for 30 and gets the remaining 15.
     */
    private fun fetchChatFromRealm(isFirst: Boolean = false) {
        RRealm.where {
            val list = it.where(GameChatMessageRealm::class.java)
                    .equalTo("rid", to_rid)
                    .equalTo("uid", UserCache.getUserAccount())
                    .lessThan("createTime", fetchChatStartTime)
                    .findAll()
                    .sort("createTime", Sort.DESCENDING)
            var size = list.size
            val mSize = if (isFirstFetch) 10 else 30
            val showSize = if (mSize <= size) mSize else size
            list?.let {
                for (i in 0 until showSize) {
                    // On the first page the history marker is prepended before any message, so the
                    // prepended messages end up above it and it sits between history and live
                    // chat.
                    if (i == 0 && isFirstFetch) {
                        addToLastItem(MsgHistoryTipItem(GameChatBean()), true)
                    }
                    val item = it[i]!!
                    handleMessage(item.message, true)
                }
            }
            if (showSize > 0) {
                val item = list[showSize - 1]
                item?.let {
                    fetchChatStartTime = item.createTime
                }
            }
            // After a refresh that found records, the list is nudged up by 40dp.
            if (!isFirst && size > 0) {
                mRecyclerView.smoothScrollBy(0, -(40 * density()).toInt())
            }
        }
        isFirstFetch = false
    }

    /**
     * Returns at once if the game can already be joined. Otherwise it fetches the wallet. If no
     * Alipay is bound, it shows a non-cancelable dialog: Cancel closes the room, and OK opens the
     * binding page. onViewShow calls this again on return.
     */
    private fun checkAlipay() {
        if (canJumpGame()) {
            return
        }
        //检查支付宝是否绑定
        WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
            override fun onSuccess(walletAccount: WalletAccount) {
                haveAlipay = walletAccount.hasAlipay()
                if (!haveAlipay) {
                    UIDialog.build()
                            .setDialogContent("需要绑定支付宝, 才能进行游戏.")
                            .setOkText("前往绑定")
                            .setCancelListener { dialog -> finishIView() }
                            .setOkListener { dialog ->
                                startIView(BindAliPayTipUIView(haveAlipay) { isSuccess ->
                                })
                            }
                            .setCanCancel(false).showDialog(mParentILayout)
                }
            }

            override fun onError(code: Int, msg: String) {
            }

            override fun onStart() {
            }
        })
    }

    companion object {
        val TAG = "GameChatMessage"
        val logFileName = "WebSocket"
        /**设置: 聊天室 WebSocket 的主机 (host:port), 默认是给定的主机*/
        const val KEY_WS_HOST = "valley.chatroom.host"

        /**
         * The host comes from the system property KEY_WS_HOST, or else a test or production
         * default chosen by Api.isTest. Each parameter is appended as key=value&, and only
         * username and avatar are URL-encoded as UTF-8.
         */
        fun webUrl(rid: String, username: String, avatar: String): String {
            val infoMap = Param.buildInfoMap("rid:${rid}", "username:${username}", "avatar:${avatar}")
            val builder = StringBuilder("ws://" + System.getProperty(KEY_WS_HOST, if (Api.isTest()) "203.0.113.10:80" else "service.example") + "/ws?")
            for ((key, value) in infoMap) {
                if (TextUtils.equals(key, "username") || TextUtils.equals(key, "avatar")) {
                    builder.append("${key}=${URLEncoder.encode(value, "utf8")}&")
                } else {
                    builder.append("${key}=${value}&")
                }
            }
            return RUtils.safe(builder)
        }

        /**请求同步游戏
         * */
        fun fetchSyncGame(subscription: CompositeSubscription, iLayout: ILayout, to_rid: String, subscriber: BaseSingleSubscriber<SyncGameBean>) {
            // Shows a cancelable loading dialog and ties the request to the caller's
            // subscriptions. Hiding the dialog is left to the subscriber, as the instance wrapper
            // does in onEnd.
            GameLoadingDialog.show(iLayout).setCanCancel(true)
            subscription.add(Api.service(ActivityService::class.java).syncgame(Param.buildInfoMap("rid:${to_rid}"))
                    .compose(Rx.transformer(SyncGameBean::class.java)).subscribe(subscriber))
        }
    }

}

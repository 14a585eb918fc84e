/*
 * Community chat-room screen: it shows this user's saved history for the room, receives live
 * messages over a WebSocket, sends text through MsgControl, and switches the input area between
 * typing, a mute notice and a follow prompt. onLoadContentViewAfter loads Realm history for the
 * current account and rid, touches the lazy webSocket so it connects, and calls
 * fetchChatroomDetail. Incoming frames go through handleMessage into addMessageToLast, which also
 * saves them to Realm and raises the bottom tip if the list was not at its end. chatroomDetailBean
 * is shared state: fetchChatroomDetail fills it, and the settings button, the mute checks and
 * onViewShow read it. The socket is closed in onViewUnload or when a blacklist notice arrives.
 */
package com.hn.d.valley.community.chat

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.del
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.RSoftInputLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.ConstanLog
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.bean.AttentionBean
import com.hn.d.valley.community.chat.bean.BaseMessageBean
import com.hn.d.valley.community.chat.holder.BaseHolder
import com.hn.d.valley.community.chat.holder.HistoryTipHolder
import com.hn.d.valley.community.chat.holder.NotifyTipHolder
import com.hn.d.valley.community.chat.holder.TextHolder
import com.hn.d.valley.community.chat.holder.TipHolder
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.emoji.IEmoticonSelectedListener
import com.hn.d.valley.emoji.MoonUtil
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.game.GameChatUIView
import com.hn.d.valley.game.MsgControl
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.session.EmojiLayoutControl
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.skin.SkinUtils
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocketListener
import com.orhanobut.hawk.Hawk
import java.net.URLEncoder
import java.util.ArrayList

/**
 * 社区-聊天
 * */
class CommunityChatUIView(val communityDetailBean: CommunityDetailBean) : BaseChatUIView() {

    /**
     * The constants are adapter type keys in registerItems and are also run through
     * Integer.parseInt when beans are built, so they must stay numeric strings.
     */
    companion object {
        val logFileName = "CommunityWebSocket"
        val TAG = "CommunityChatUIView"

        const val MSG_TYPE_TEXT = "0"
        const val MSG_TYPE_TIP = "-1"
        const val MSG_TYPE_HISTORY_TIP = "-2"
        const val MSG_TYPE_NOTIFY = "1"
        const val MSG_TYPE_CUSTOM = "2"
    }

    /**
     * Null until fetchChatroomDetail succeeds. While it is null, the settings button fetches again
     * instead of opening settings, and the mute check reads the missing property as not muted.
     */
    var chatroomDetailBean: ChatroomDetailBean? = null
    /*表情切换控制*/
    private lateinit var mEmojiLayoutControl: EmojiLayoutControl

    lateinit var emojiCheckView: ImageView
    lateinit var bottomMessageTipView: TextView

    /**
     * Every type uses the same base_chat_layout; only the holder class differs per msgType key.
     */
    override fun registerItems(allRegItems: ArrayList<RExItem<String, IChatDataType>>) {
        allRegItems.add(RExItem(MSG_TYPE_TEXT, R.layout.base_chat_layout, TextHolder::class.java))
        allRegItems.add(RExItem(MSG_TYPE_NOTIFY, R.layout.base_chat_layout, NotifyTipHolder::class.java))
        allRegItems.add(RExItem(MSG_TYPE_CUSTOM, R.layout.base_chat_layout, BaseHolder::class.java))
        allRegItems.add(RExItem(MSG_TYPE_TIP, R.layout.base_chat_layout, TipHolder::class.java))
        allRegItems.add(RExItem(MSG_TYPE_HISTORY_TIP, R.layout.base_chat_layout, HistoryTipHolder::class.java))
    }

    /**
     * Data that is not a BaseMessageBean, or that has a null msgType, maps to "unknown", which
     * matches none of the registered keys.
     */
    override fun getItemTypeFromData(data: IChatDataType?, position: Int): String {
        val baseMessageBean = data as? BaseMessageBean
        return baseMessageBean?.msgType ?: "unknown"
    }

    override fun getTitleBar(): TitleBarPattern {
        // The settings item starts INVISIBLE. It is shown by onLoadContentViewAfter or
        // checkVisitorLayout, and only for non-visitors.
        return super.getTitleBar()
                .setTitleString(communityDetailBean.name + "-" + getString(R.string.聊天广场))
                .addRightItem(TitleBarItem.build(R.drawable.icon_shezhi_lguangchang) {
                    // A local copy lets the mutable property smart-cast to non-null before it is
                    // passed to the settings view.
                    val chatroomDetailBean = chatroomDetailBean
                    if (chatroomDetailBean == null) {
                        fetchChatroomDetail()
                        return@build
                    }
                    startIView(CommunityChatSettingUIView(communityDetailBean, chatroomDetailBean))
                }.setVisibility(View.INVISIBLE))
    }

    override fun onViewUnload(uiParam: UIParam) {
        super.onViewUnload(uiParam)
        webSocket.closeWebSocket()
    }

    /**
     * Asks the layout to finish views of this class before this one attaches.
     */
    override fun onAttachedToILayout(iLayout: ILayout) {
        iLayout.finishIView(CommunityChatUIView::class.java)
        super.onAttachedToILayout(iLayout)
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        // resetUI runs after the base load on every onUILoadData call.
        resetUI()
    }

    override fun onLoadContentViewAfter() {
        super.onLoadContentViewAfter()

        ConstanLog.e("CommunityChatUiView onLoadContentViewAfter ")

        /*加载历史记录*/
        RRealm.where { realm ->
            val findAll = realm.where(BaseMessageBean::class.java)
                    .equalTo("login_uid", UserCache.getUserAccount())
                    .equalTo("rid", communityDetailBean.rid)
                    .findAll()

            // With no saved rows, only a "speak first" tip is added. Otherwise copyFromRealm
            // detaches the results so the adapter can use them outside the query. The history tips
            // use type -2, which addMessageToLast never saves, so they are not reloaded as history
            // later.
            if (RUtils.isListEmpty(findAll)) {
                addMessageToLast(BaseMessageBean(Integer.parseInt(MSG_TYPE_HISTORY_TIP), "-----------" + getString(R.string.快来发言吧) + "-----------"), 1, -1)
            } else {
                mExBaseAdapter.appendAllData(realm.copyFromRealm(findAll))
                addMessageToLast(BaseMessageBean(Integer.parseInt(MSG_TYPE_HISTORY_TIP), "-----------" + getString(R.string.以上是历史消息) + "-----------"), 1, -1)
            }
        }

        // Reading the lazy property runs its initializer, which registers the listener and starts
        // the connection; the value itself is unused.
        webSocket
        fetchChatroomDetail()

        // Visitors (attention_role < 0) keep the settings item hidden.
        if (!isVisitor()) {
            getUITitleBarContainer().showRightItem(0)
        }
    }

    override fun onRecyclerViewScrolled(recyclerView: RRecyclerView, dx: Int, dy: Int) {
        super.onRecyclerViewScrolled(recyclerView, dx, dy)
        // The "new message" tip clears once the user scrolls the last item into view.
        if (recyclerView.isLastItemVisible()) {
            bottomMessageTipView.visibility = View.INVISIBLE
        }
    }

    override fun getContentOverlayLayoutId(): Int = R.layout.community_chat_overlay_layout

    override fun getRecyclerRootLayoutId(): Int = R.layout.community_chat_layout

    override fun initContentOverlayLayout(chatContentRootFrameLayout: FrameLayout, inflater: LayoutInflater) {
        super.initContentOverlayLayout(chatContentRootFrameLayout, inflater)
        bottomMessageTipView = chatContentRootFrameLayout.findViewById(R.id.bottom_message_tip_view)
        // Tapping the tip hides it and jumps to the newest message.
        bottomMessageTipView.clickIt {
            bottomMessageTipView.visibility = View.INVISIBLE
            mRecyclerView.scrollToLastBottom(false)
        }
    }

    override fun onInputEmptyText(empty: Boolean) {
        // The send button stays disabled while the input is empty.
        getChatSendButton().isEnabled = !empty /*没有文本就不允许点击*/
    }

    override fun getEmojiLayoutId(): Int = R.layout.default_emoji_layout

    override fun initEmojiLayout(chatEmojiRootFrameLayout: FrameLayout, inflater: LayoutInflater) {
        super.initEmojiLayout(chatEmojiRootFrameLayout, inflater)

        // Sticker picks are ignored. "/DEL" deletes from the input. Any other emoji is inserted at
        // the cursor and the text is re-rendered by MoonUtil.
        mEmojiLayoutControl = EmojiLayoutControl(mViewHolder, true, object : IEmoticonSelectedListener {
            override fun onStickerSelected(categoryName: String, stickerName: String) {

            }

            override fun onEmojiSelected(emoji: String) {
                if (emoji.equals("/DEL")) {
                    (getChatInputView() as EditText).del()
                } else {
                    // The start position is read before insert and re-render so the cursor lands
                    // right after the emoji. Example: cursor at 3, emoji of length 4, selection
                    // set to 7.
                    val start: Int = getChatInputView().selectionStart
                    getChatInputView().insert(emoji)
                    MoonUtil.show(mActivity, getChatInputView(), getChatInputView().text.toString())
                    getChatInputView().setSelection(start + emoji.length)
                }
            }
        })

        mEmojiLayoutControl.showEmoji()
    }

    override fun onEmojiLayoutChange(isEmojiShow: Boolean, isKeyboardShow: Boolean, height: Int) {
        super.onEmojiLayoutChange(isEmojiShow, isKeyboardShow, height)

        if (isKeyboardShow) {
            // The stored keyboard height defaults to 0. Example: first show at height 800 differs
            // from 0, so the emoji layout is refreshed and 800 is stored; a later show at 800 does
            // neither.
            val old: Int? = Hawk.get(Constant.KEYBOARD_HEIGHT, 0)
            if (old == null || height != old) {
                mEmojiLayoutControl.emotNotifiDataSetChanged()
                Hawk.put(Constant.KEYBOARD_HEIGHT, height)
            }
        }

        // The toggle shows the expression icon whenever the keyboard is up or the emoji panel is
        // hidden.
        if (isKeyboardShow || !isEmojiShow) {
            SkinUtils.setExpressView(emojiCheckView)
        }
    }

    override fun getInputLayoutId(): Int = R.layout.community_chat_input_layout

    override fun initInputLayout(chatInputControlFrameLayout: FrameLayout, inflater: LayoutInflater) {
        super.initInputLayout(chatInputControlFrameLayout, inflater)
        /*表情/键盘切换按钮*/
        emojiCheckView = chatInputControlFrameLayout.findViewById(R.id.message_expression_view)
        // Toggles between emoji panel and keyboard, and sets the icon to the mode the next tap
        // switches to.
        emojiCheckView.clickIt {
            if (getSoftInputLayout().isEmojiShow()) {
                RSoftInputLayout.showSoftInput(getChatInputView())
                SkinUtils.setExpressView(emojiCheckView)
            } else {
                getSoftInputLayout().showEmojiLayout()
                SkinUtils.setKeyboardView(emojiCheckView)
            }
        }
    }

    /**
     * Recomputed on every read from the room id and the URL-encoded username and avatar.
     * Reconnects get it through getReconnectUrl, so they use current values.
     */
    val wsUrl: String
        get() = GameChatUIView.webUrl(communityDetailBean.rid, URLEncoder.encode(UserCache.instance().userInfoBean.username, "utf8"), URLEncoder.encode(UserCache.getUserAvatar(), "utf8"))

    /**
     * Created and connected on first access only; later reads return the same RWebSocket.
     */
    private val webSocket by lazy {
        val webSocket = RWebSocket.create()
        webSocket.addListener(object : RWebSocketListener() {

            override fun connectSuccessWebsocket(webSocket: WebSocket, isReconnect: Boolean) {
                super.connectSuccessWebsocket(webSocket, isReconnect)
                RUtils.saveToSDCard(logFileName, "call: connectSuccessWebsocket -> $webSocket")
                L.e(TAG, "call: connectSuccessWebsocket -> $webSocket")

                // Runs on first connect and on reconnect alike, clearing the load view shown when
                // the connection dropped.
                hideLoadView()
            }


            override fun disConnectWebsocket(code: Int, message: String?) {
                super.disConnectWebsocket(code, message)
                // The overload with code and message only logs; the load view is shown by the
                // no-argument overload.
                RUtils.saveToSDCard(logFileName, "call: disConnectWebsocket ->$code $message ")
                L.e(TAG, "call: disConnectWebsocket ->$code $message ")
            }

            override fun disConnectWebsocket() {
                super.disConnectWebsocket()
                /*断开连接*/
                RUtils.saveToSDCard(logFileName, "disConnectWebsocket 连接已断开, 等待重连...")
                // Shows the load view while the listener waits to reconnect.
                showLoadView()
            }

            override fun onTextMessage(websocket: WebSocket, data: String?) {
                super.onTextMessage(websocket, data)
                RUtils.saveToSDCard(logFileName, "call: onTextMessage -> $data")
                L.json(TAG, data)
                handleMessage(data)
            }

            override fun getReconnectUrl(): String {
                return wsUrl
            }
        })
        val url = wsUrl
        ConstanLog.e("webUrl: $url")
        webSocket.connect(url)
        webSocket
    }

    override fun onSendButtonClick(inputText: String) {
        // While disconnected the click is dropped, and the base handling after sending is skipped
        // too.
        if (!webSocket.isConnect) {
            return
        }

        val type = Integer.parseInt(MSG_TYPE_TEXT)
        MsgControl.sendMessage(mSubscriptions, type, inputText, communityDetailBean.rid)
        super.onSendButtonClick(inputText)
    }

    /**
     * Parses one frame into a BaseMessageBean and marks it as received unless its uid is the
     * current user. Type 1 notices never reach the list. An "in_black" notice closes the socket
     * and shows a dialog; any other notice only refetches the room detail. Every other type is
     * appended.
     */
    fun handleMessage(message: String?) {
        try {
            val dataBean = Json.from(message, BaseMessageBean::class.java) as BaseMessageBean
            dataBean.receive = !UserDetailUIView2.isMe(dataBean.uid)
            val tmpUid = dataBean.uid
            if (TextUtils.isEmpty(tmpUid)) {
                //no op
            }
            if (dataBean.type == Integer.parseInt(MSG_TYPE_NOTIFY)) {
                /*通知提示信息*/
                if (dataBean.extendBean != null && "in_black" == dataBean.extendBean.extend_type) {
                    /*本账号被拉入黑名单*/
                    webSocket.closeWebSocket()
                    // The dialog's OK finishes this view.
                    UIDialog.build()
                            .setDialogContent(getString(R.string.请联系社区管理员))
                            .setCancelText("")
                            .setOkText(getString(R.string.知道了))
                            .setOkListener { _ -> finishIView() }
                            .showDialog(mParentILayout)
                    // Returns so nothing else happens after a blacklist notice.
                    return
                }

                fetchChatroomDetail()

            } else {
                addMessageToLast(dataBean, 0)
            }
        } catch (e: Exception) {
            // Parse or cast failures surface as a tip message in debug builds only; in release
            // they are dropped.
            if (BuildConfig.DEBUG)
                addMessageToLast(BaseMessageBean(Integer.parseInt(MSG_TYPE_TIP), e.message), 1)
        }

    }

    override fun addMessageToLast(dataBean: IChatDataType, scrollToLast: Int, anim: Int) {
        // Checked before the base call adds the item, since afterwards the new message would be
        // the last item.
        val atLastVisible = mRecyclerView.isLastItemVisible(false, true)
        super.addMessageToLast(dataBean, scrollToLast, anim)
        if (dataBean is BaseMessageBean) {
            // Every bean except history tips gets this room's rid and is saved to Realm, which is
            // what the history query in onLoadContentViewAfter reads back.
            if (dataBean.msgType != MSG_TYPE_HISTORY_TIP) {
                dataBean.rid = communityDetailBean.rid
                RRealm.save(dataBean)
            }
        }
        // If the list was not at its end before the add, the tip appears rather than forcing a
        // scroll.
        if (atLastVisible.not()) {
            bottomMessageTipView.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the room detail. On success it updates the blacklist flag, stores the bean, applies or
     * clears the background, and re-runs checkVisitorLayout. A null bean changes nothing.
     */
    private fun fetchChatroomDetail() {
        add(Api.service(ChatroomService::class.java)
                .detail(Param.buildInfoMap("rid:${communityDetailBean.rid}"))
                .compose(Rx.transformer(ChatroomDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<ChatroomDetailBean>() {
                    override fun onSucceed(bean: ChatroomDetailBean?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            // in_black equal to 1 is the only value that marks the community bean
                            // as blacklisted.
                            communityDetailBean.isInBlackList = bean.in_black == 1
                            chatroomDetailBean = bean
                            val chatroomName = bean.property.name
                            if (chatroomName != null && chatroomName.isNotEmpty()) {
                            }

                            val bgPicture = bean.property.bg_picture
                            if (bgPicture != null && bgPicture.isNotEmpty()) {
                                Glide.with(mActivity)
                                        .load(bean.property.bg_picture)
                                        .into(object : SimpleTarget<Drawable>() {
                                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                                // Glide may deliver after the view is unloaded, so
                                                // the background is applied only while the view is
                                                // still loaded.
                                                if (isIViewUnload().not()) {
                                                    getChatRootFrameLayout().background = resource
                                                }
                                            }
                                        })
                            } else {
                                // An empty or null bg_picture clears any earlier background.
                                getChatRootFrameLayout().background = null
                            }

                            checkVisitorLayout()
                        }
                    }
                })
        )
    }

    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        super.onViewShow(bundle, fromClz)
        // Only logs the mute and visitor flags.
        val wrodNotAllow = chatroomDetailBean?.property?.word_not_allow
        val visitor = chatroomDetailBean?.property?.visitor_joinable
        L.e("call: onViewShow -> " + wrodNotAllow + " " + visitor)
    }

    /*全员禁言时, 非管理员屏蔽成滚动到顶部操作*/
    override fun onFastScrollToTop(recyclerView: RRecyclerView) {
        // Jumping to the top is blocked for visitors and for muted non-admins. Muted means
        // word_not_allow is 1 and the user is not an admin; a null detail or property counts as 0.
        if (!isWord_not_allow() && !isVisitor()) {
            super.onFastScrollToTop(recyclerView)
        }
    }

    /*是否全员禁言*/
    private fun isWord_not_allow():Boolean = (chatroomDetailBean?.property?.word_not_allow ?: 0) == 1 && !communityDetailBean.isAdmin()

    /*是否是游客*/
    private fun isVisitor() = communityDetailBean.attention_role < 0

    /*检查是否全员禁言*/
    private fun checkWord_not_allow() {
        // Muted non-admins have the input hidden behind the mute notice after onBackPressed runs.
        // Visitors are handed to checkVisitorLayout. Everyone else gets the input back. The mute
        // branch comes first, so this and checkVisitorLayout never call each other in a loop.
        if (isWord_not_allow()) {
            onBackPressed()

            mViewHolder.tv(R.id.word_not_allow_view).text = getString(R.string.全员禁言中)
            mViewHolder.visible(R.id.word_not_allow_view)
            mViewHolder.gone(R.id.input_control_layout)
        } else if (isVisitor()) {
            checkVisitorLayout()
        } else {
            mViewHolder.gone(R.id.word_not_allow_view)
            mViewHolder.visible(R.id.input_control_layout)
        }
    }

    /*检测游客状态*/
    fun checkVisitorLayout() {
        // Visitors see the follow bar and a "follow to speak" notice in place of the input.
        if (isVisitor()) {
            mViewHolder.visible(R.id.follow_control_layout)
            // On a successful follow, attention_role becomes 0, which makes isVisitor false. Any
            // CommunityDetailUIView on the stack reloads, and the recheck then takes the
            // non-visitor branch.
            mViewHolder.click(R.id.follow_button) {
                add(Api.api(CommunityService::class.java)
                        .attention(Param.buildMap("comm_id:${communityDetailBean.comm_id}"))
                        .compose(Rx.transformer(AttentionBean::class.java))
                        .subscribe(object : BaseSingleSubscriber<AttentionBean>() {
                            override fun onSucceed(s: AttentionBean?) {
                                super.onSucceed(s)
                                communityDetailBean.attention_role = 0
                                mViewHolder.gone(R.id.follow_control_layout)

                                val pattern = mParentILayout.findViewPatternByClass(CommunityDetailUIView::class.java)
                                if (pattern != null && pattern.mIView is CommunityDetailUIView) {
                                    (pattern.mIView as CommunityDetailUIView).loadData()
                                }

                                checkVisitorLayout()
                            }
                        })
                )
            }

            mViewHolder.visible(R.id.word_not_allow_view)
            mViewHolder.gone(R.id.input_control_layout)
            mViewHolder.tv(R.id.word_not_allow_view).text = getString(R.string.关注社区才能发言)
        } else {
            // Non-visitors get the settings item. Mute handling goes through checkWord_not_allow;
            // otherwise the follow bar and notice are hidden and the input shown.
            getUITitleBarContainer().showRightItem(0)

            if (isWord_not_allow()) {
                checkWord_not_allow()
            } else {
                mViewHolder.gone(R.id.follow_control_layout)
                mViewHolder.gone(R.id.word_not_allow_view)
                mViewHolder.visible(R.id.input_control_layout)
            }
        }
    }
}

/*
 * Runs a one-to-one or group chat screen on top of the IMSDK agent. On show it does the following
 * in order: wires the message list, text input, emoji panel and "+" command panel; registers a
 * new-message listener under a per-instance key; hands this chat to IMMarkCode; loads the title
 * and the newest page of history; and marks the conversation read. recentContact identifies the
 * conversation for history paging, read marking and filtering incoming messages. sendMessage shows
 * a message at once and swaps in the SDK's returned copy on success. MsgAdapter picks a view
 * holder class from each message's type and custom extension.
 */
package com.hn.d.valley.main.message.session

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIItemDialog
import com.angcyo.uiview.kotlin.del
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.rsen.RefreshLayout
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.bl.agent.AVChatType
import com.bl.agent.IMMarkCode
import com.bl.agent.IMSDK
import com.bl.agent.IMbaseAgent
import com.bl.agent.MessageBuilder
import com.bl.agent.MessageType
import com.bl.agent.SessionTypeEnum
import com.bl.agent.ViewType
import com.bl.agent.entity.IMMessage
import com.bl.agent.entity.PublicUserInfo
import com.bl.agent.entity.RecentContact
import com.bl.agent.entity.Team
import com.bl.agent.openim.event.message.IMEventListener
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.bean.FriendListModel
import com.hn.d.valley.cache.NimUserInfoCache
import com.hn.d.valley.cache.TeamDataCache
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.emoji.IEmoticonSelectedListener
import com.hn.d.valley.emoji.MoonUtil
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.other.KLJUIView
import com.hn.d.valley.main.message.chat.BaseMultiAdapter
import com.hn.d.valley.main.message.chat.MsgViewHolderBase
import com.hn.d.valley.main.message.attachment.CustomExpressionMsg
import com.hn.d.valley.main.message.attachment.RentOrderStatusMsg
import com.hn.d.valley.main.message.attachment.SystemPush
import com.hn.d.valley.main.message.chat.viewholder.*
import com.hn.d.valley.main.message.chat.viewholder.MsgVHAVChat
import com.hn.d.valley.main.message.chat.viewholder.MsgVHDiceExpression
import com.hn.d.valley.main.message.chat.viewholder.MsgVHForwardAudio
import com.hn.d.valley.main.message.chat.viewholder.MsgVHPokerExpression
import com.hn.d.valley.main.message.chat.viewholder.MsgVHQAGrabed
import com.hn.d.valley.main.message.chat.viewholder.MsgVHQARedBeg
import com.hn.d.valley.main.message.chat.viewholder.MsgVHRentOrderChat
import com.hn.d.valley.main.message.chat.viewholder.MsgVHTextTip
import com.hn.d.valley.main.message.chat.viewholder.MsgVHVideoQA
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderMessagePush
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderPushPictureText
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderPersonCard
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderPicture
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderRedPacket
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderTip
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderUnknown
import com.hn.d.valley.main.message.groupchat.GroupInfoUIVIew
import com.hn.d.valley.main.message.groupchat.SendPersonCardUIDialog
import com.hn.d.valley.main.message.groupchat.GroupMemberModel2
import com.hn.d.valley.main.message.redpacket.NewGroupRedPacketUIView
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.teamavchat.test.teamavchat.activity.TeamAVChatActivity
import com.hn.d.valley.service.ContactService
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.widget.MsgThumbImageView
import com.lzy.imagepicker.ImagePickerHelper
import org.json.JSONObject

/**
 * 聊天界面 (单聊或群聊): 历史消息 (下拉加载更早的), 文字和表情, "+" 面板 (图片, 名片), 收到的新消息, 已读
 * @param sessionId 单聊是对方的 uid, 群聊是群 id
 */
class ChatUIView(val sessionId: String, val sessionType: SessionTypeEnum) : BaseContentUIView(), SessionProxy {

    companion object {
        /**一页历史消息*/
        const val PAGE = 20

        /**会话 id (OpenIM 的格式: 单聊 si_小的uid_大的uid, 群聊 sg_群id)*/
        @JvmStatic
        fun conversationID(sessionId: String, team: Boolean): String {
            val me = UserCache.getUserAccount()
            // The ids are compared as strings, so the order does not depend on who sends. For
            // example, me "100" and sessionId "99" give "si_100_99", because "1" sorts before "9".
            return if (team) "sg_$sessionId" else if (me < sessionId) "si_${me}_$sessionId" else "si_${sessionId}_$me"
        }
    }

    val isTeam = sessionType.int == SessionTypeEnum.Team.int
    /**
     * Built once per view. conversationID never changes, while latestMsgInfo is reset by every
     * loadHistory call to page backwards.
     */
    val recentContact = RecentContact().apply {
        conversationID = conversationID(sessionId, isTeam)
        if (isTeam) groupID = sessionId else userID = sessionId
    }
    lateinit var msgAdapter: BaseMultiAdapter<RBaseViewHolder>
    private lateinit var recyclerView: RRecyclerView
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var inputView: ExEditText
    /**
     * Adding hashCode gives each instance its own key for putListener and removetListener.
     */
    private val listenerKey = "ChatUIView" + hashCode()

    override fun getTitleBar(): TitleBarPattern {
        val pattern = super.getTitleBar()
        // Only group chats get the group-info title button.
        if (isTeam) {
            pattern.addRightItem(TitleBarPattern.buildText("群资料") { startIView(GroupInfoUIVIew(sessionId)) })
        }
        return pattern
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_chat_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        recyclerView = mViewHolder.v(R.id.recycler_view)
        refreshLayout = mViewHolder.v(R.id.refresh_layout)
        inputView = mViewHolder.v(R.id.input_view)
        msgAdapter = MsgAdapter(mActivity, this)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = msgAdapter
        // Pulling from the top triggers loadHistory, which fetches older messages.
        refreshLayout.setRefreshDirection(RefreshLayout.TOP)
        refreshLayout.addOnRefreshListener { loadHistory() }

        mViewHolder.click(R.id.send_button) {
            val text = inputView.text.toString().trim()
            // The input is cleared only when sendMessage accepts the message. sendMessage returns
            // false while the adapter is not yet built.
            if (text.isNotEmpty() && sendMessage(MessageBuilder.createTextMessage(text))) {
                inputView.setText("")
            }
        }
        //表情
        EmojiLayoutControl(mViewHolder, object : IEmoticonSelectedListener {
            override fun onEmojiSelected(emoji: String) {
                // The DEL entry removes text through the del() extension instead of inserting
                // anything.
                if (emoji == EmojiLayoutControl.DEL) {
                    inputView.del()
                } else {
                    // The cursor is set after MoonUtil.show so it lands just past the inserted
                    // emoji text. For example, start 3 plus a 4-character emoji string puts the
                    // cursor at 7.
                    val start = inputView.selectionStart
                    inputView.text?.insert(start, emoji)
                    MoonUtil.show(mActivity, inputView, inputView.text.toString())
                    inputView.setSelection(start + emoji.length)
                }
            }

            override fun onStickerSelected(categoryName: String, stickerName: String) {
            }
        }).showEmoji()
        // The emoji and command panels exclude each other: toggling one always hides the other.
        mViewHolder.click(R.id.ico_emoji) { toggle(R.id.emoji_control_layout, R.id.command_control_layout) }
        //"+" 面板
        val container = Container(mActivity as com.angcyo.uiview.base.UILayoutActivity, sessionId, sessionType, mParentILayout, this)
        // Six commands are shared by both chat types. Group chats then add a red packet command,
        // and single chats add red packet and skill rent. onEach gives every item the same
        // container.
        val commands = listOf(ImageCommandItem(), VideoCommandItem(), PersonCardCommandItem(), VoiceCommandItem(R.drawable.command_voice, "语音"),
                AVChatCommandItem(R.drawable.command_avchat_video, R.string.avchat_video, AVChatType.VIDEO),
                AVChatCommandItem(R.drawable.command_avchat_audio, R.string.avchat_audio, AVChatType.AUDIO))
                .plus(if (isTeam) listOf(RedPacketCommandItem()) else listOf(RedPacketCommandItem(), SkillRentCommandItem())).onEach { it.container = container }
        val commandView: RRecyclerView = mViewHolder.v(R.id.command_control_layout)
        // Four columns, matching the 4 passed to CommandBaseAdapter.
        commandView.layoutManager = GridLayoutManager(mActivity, 4)
        commandView.adapter = object : CommandBaseAdapter<CommandItemInfo>(commandView, commands, 4) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_headimg_name_view

            override fun onBindRawView(holder: RBaseViewHolder, position: Int, item: CommandItemInfo) {
                holder.imgV(R.id.image_view).setImageResource(item.icon)
                holder.tv(R.id.tv_username).text = item.text
                holder.itemView.setOnClickListener { item.onClick() }
            }
        }
        mViewHolder.click(R.id.input_command_view) { toggle(R.id.command_control_layout, R.id.emoji_control_layout) }

        //新消息
        IMEventListener.putListener(listenerKey, object : IMEventListener.advanceMsgListener {
            override fun onRecvNewMessage(message: IMMessage) {
                // The incoming message's conversation id is rebuilt with the same rule as
                // recentContact, and a non-empty groupID means a team chat. Only messages for this
                // chat are appended, scrolled to and marked read at once, since they are on
                // screen.
                if (recentContact.conversationID == conversationID(message.getSessionId(UserCache.getUserAccount()), !message.orgMsg.groupID.isNullOrEmpty())) {
                    msgAdapter.addLastItem(message)
                    scrollToLast()
                    IMSDK.IMAgent.markConversationMessageAsRead(recentContact.conversationID)
                }
            }

            override fun onRecvMessageRevokedV2() {
            }
        })
        // IMMarkCode gets this chat's account, type and recentContact. onViewUnload later calls
        // clearUnreadCount on the same object.
        IMMarkCode.INSTANCE.setChattingAccount(sessionId, sessionType.int)
        IMMarkCode.recentContact = recentContact
        loadTitle()
        // The first call runs with an empty adapter, so it has no anchor and scrolls to the end
        // once data arrives.
        loadHistory()
        IMSDK.IMAgent.markConversationMessageAsRead(recentContact.conversationID)
    }

    private fun toggle(showId: Int, hideId: Int) {
        val view = mViewHolder.v<View>(showId)
        // Pressing the control of a visible panel hides it. Either way, the other panel is hidden.
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        mViewHolder.v<View>(hideId).visibility = View.GONE
    }

    private fun loadTitle() {
        if (isTeam) {
            IMSDK.IMAgent.getGroupsInfo(listOf(sessionId), object : IMbaseAgent.IMResult<List<Team>> {
                override fun invoke(method: String, value: HashMap<String, List<Team>>?) {
                    // Only the first team under "data" is used. It is cached in TeamDataCache and
                    // its name becomes the title. On error the title stays as it was.
                    value?.get("data")?.firstOrNull()?.let {
                        TeamDataCache.getInstance().addOrUpdateTeam(it)
                        setTitleString(it.name)
                    }
                }

                override fun error(code: Int, msg: String) {
                }
            })
        } else {
            //资料缓存也认识聊天的对方 (红包通知里的名字)
            NimUserInfoCache.getInstance().getUserInfo(sessionId)
            // The title takes the nickname of the first returned user. On error the title stays as
            // it was.
            IMSDK.IMAgent.getUsersInfo(listOf(sessionId), object : IMbaseAgent.IMResult<ArrayList<PublicUserInfo>> {
                override fun invoke(method: String, value: HashMap<String, ArrayList<PublicUserInfo>>?) {
                    value?.get("data")?.firstOrNull()?.let { setTitleString(it.nickname) }
                }

                override fun error(code: Int, msg: String) {
                }
            })
        }
    }

    /**更早的一页 (从已显示的第一条往前)*/
    fun loadHistory() {
        // The oldest shown message is the paging anchor. With nothing shown yet, latestMsgInfo is
        // set to null.
        val first = msgAdapter.allDatas.firstOrNull()
        recentContact.latestMsgInfo = first?.orgMsg
        IMSDK.IMAgent.getAdvancedHistoryMessageList(recentContact, PAGE, ViewType.History, object : IMbaseAgent.IMResult<List<IMMessage>> {
            override fun invoke(method: String, value: HashMap<String, List<IMMessage>>?) {
                // The refresh ends in both callbacks, even when the data is null, so the pull
                // indicator does not stay open.
                refreshLayout.setRefreshEnd()
                val list = value?.get("data") ?: return
                // Older messages are inserted in front of the current ones. Only the first load
                // (first == null) scrolls to the bottom.
                msgAdapter.allDatas.addAll(0, list)
                msgAdapter.notifyDataSetChanged()
                if (first == null) {
                    scrollToLast()
                }
            }

            override fun error(code: Int, msg: String) {
                refreshLayout.setRefreshEnd()
            }
        })
    }

    private fun scrollToLast() {
        // Skips scrolling on an empty list, where the target would be -1.
        if (msgAdapter.itemCount > 0) {
            recyclerView.scrollToPosition(msgAdapter.itemCount - 1)
        }
    }

    override fun getRelationType(): Int = sessionType.int

    /**
     * Single chats report an empty gid.
     */
    override fun getGid(): String = if (isTeam) sessionId else ""

    /**先显示 (发送中), 发送的结果回来后替换; 失败时提示*/
    override fun sendMessage(message: IMMessage): Boolean {
        // Returns false before initOnShowContentLayout has built the adapter, so callers know
        // nothing was shown or sent.
        if (!::msgAdapter.isInitialized) {
            return false
        }
        message.orgMsg.sendID = UserCache.getUserAccount()
        message.orgMsg.sessionType = if (isTeam) 3 else 1
        msgAdapter.addLastItem(message)
        scrollToLast()
        // The receiver goes in the second argument for single chats and the third for groups. The
        // unused one is empty.
        IMSDK.IMAgent.sendMessage(message, if (isTeam) "" else sessionId, if (isTeam) sessionId else "", object : IMbaseAgent.MsgSendCallback {
            override fun onSuccess(s: IMMessage) {
                // The pending object is located with indexOf and replaced by the message the SDK
                // returned. If it is no longer in the list (index -1), nothing changes.
                val index = msgAdapter.allDatas.indexOf(message)
                if (index >= 0) {
                    msgAdapter.allDatas[index] = s
                    msgAdapter.notifyItemChanged(index)
                }
            }

            override fun onError(code: Int, error: String) {
                // On error the item stays in the list and is only redrawn, and the error text is
                // shown.
                msgAdapter.notifyItemChanged(msgAdapter.allDatas.indexOf(message))
                T_.error(error)
            }
        })
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked image is sent as its own message. The ?. skips the loop when getImages
        // returns null.
        ImagePickerHelper.getImages(mActivity, requestCode, resultCode, data)?.forEach {
            sendMessage(ImageCommandItem.makePicAndGifMsg(it, sessionId, sessionType))
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Removes the listener registered on show, so a closed chat no longer appends incoming
        // messages.
        IMEventListener.removetListener(listenerKey)
        IMMarkCode.INSTANCE.clearUnreadCount()
    }

    /**名片: 选一个好友, 确认后发送*/
    inner class PersonCardCommandItem : CommandItemInfo(R.drawable.command_card, "名片") {
        override fun onClick() {
            add(Api.api(ContactService::class.java)
                    .friends(Param.buildMap("uid:" + UserCache.getUserAccount()))
                    .compose(Rx.transformer(FriendListModel::class.java))
                    .subscribe(object : BaseSingleSubscriber<FriendListModel>() {
                        override fun onSucceed(bean: FriendListModel?) {
                            val dialog = UIItemDialog.build()
                            // Each friend becomes one item labelled with trueName. A null model or
                            // list leaves the dialog with no items.
                            bean?.data_list?.forEach { friend ->
                                dialog.addItem(friend.trueName) { sendCard(friend) }
                            }
                            dialog.showDialog(mParentILayout)
                        }
                    }))
        }

        private fun sendCard(friend: FriendBean) {
            startIView(SendPersonCardUIDialog(sessionId, sessionType, friend) {
                // ex carries uid and sex as JSON. A null sex becomes "0" and a null avatar becomes
                // "".
                val ex = JSONObject().put("uid", friend.uid).put("sex", friend.sex ?: "0").toString()
                sendMessage(MessageBuilder.createCardMessage(friend.uid, friend.trueName, friend.avatar ?: "", ex))
            })
        }
    }

    /**音视频通话: 单聊呼叫对方, 群聊呼叫群里的其他成员*/
    /**红包 (群里是群红包): 付款后的红包消息发到这个聊天*/
    inner class RedPacketCommandItem : CommandItemInfo(R.drawable.command_redpacket, "红包") {
        override fun onClick() {
            // sessionId is passed in both constructor positions. The created red packet message
            // comes back through the callback and goes out through sendMessage.
            startIView(if (isTeam) NewGroupRedPacketUIView(sessionId, sessionId) { sendMessage(it) } else NewRedPacketUIView(sessionId, sessionId) { sendMessage(it) })
        }
    }

    inner class AVChatCommandItem(icon: Int, text: Int, val type: AVChatType) : CommandItemInfo(icon, mActivity.getString(text)) {
        override fun onClick() {
            // Camera and microphone are both requested, even for audio calls. If they are refused,
            // only a toast is shown.
            container.activity.checkPermissions(arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)) { granted ->
                if (!granted) {
                    T_.show("请打开对应权限")
                } else if (!isTeam) {
                    // A single chat calls the peer with a null account list and 0 as the last
                    // argument. A group chat passes the member ids and 1.
                    TeamAVChatActivity.startCall(mActivity, sessionId, null, type.value, 0)
                } else {
                    add(Api.api(GroupChatService::class.java)
                            .groupMember(Param.buildMap("uid:" + UserCache.getUserAccount(), "gid:" + sessionId))
                            .compose(Rx.transformer(GroupMemberModel2.GroupMemberList::class.java))
                            .subscribe(object : BaseSingleSubscriber<GroupMemberModel2.GroupMemberList>() {
                                override fun onSucceed(bean: GroupMemberModel2.GroupMemberList?) {
                                    // The userId of every returned member is passed. A null model
                                    // or list gives an empty list.
                                    val accounts = ArrayList(bean?.data_list?.map { it.userId } ?: emptyList())
                                    TeamAVChatActivity.startCall(mActivity, sessionId, accounts, type.value, 1)
                                }
                            }))
                }
            }
        }
    }

    /**消息和它的 holder*/
    class MsgAdapter(context: Context, uiView: UIBaseView) : BaseMultiAdapter<RBaseViewHolder>(context, uiView) {
        override fun getViewHolderClass(message: IMMessage): Class<out MsgViewHolderBase<*, *>> {
            // With no custom element the data is "", so the contains checks below see empty text.
            val customData = message.orgMsg.customElem?.data ?: ""
            // Text and TA share TextHolder, and Custom is resolved by its extension. Any other
            // type at or above Tip gets the tip holder; the rest get the unknown holder.
            return when (message.msgType) {
                MessageType.Text.int, MessageType.TA.int -> TextHolder::class.java
                MessageType.Image.int -> MsgViewHolderPicture::class.java
                MessageType.Video.int -> VideoHolder::class.java
                MessageType.Audio.int -> MsgVHForwardAudio::class.java
                MessageType.Card.int -> MsgViewHolderPersonCard::class.java
                MessageType.Location.int -> MsgViewHolderLocation::class.java
                MessageType.Custom.int -> customHolder(message.orgMsg.customElem?.extension, customData)
                else -> if (message.msgType >= MessageType.Tip.int) MsgViewHolderTip::class.java else MsgViewHolderUnknown::class.java
            }
        }

        /**自定义消息: extension 是附件的类型 (3 推送, 5 红包被领取, 7 退款或到账, 9 表情, 12 话题推荐, 13 分享的动态, 14 邀请完善资料, 17 消费, 19 分享的资讯, 23 社区的通知,
         * 24 租赁订单, 26 分享的链接 (有 uid_ask 的是视频问答), 28 问答红包 (chat_answer 是回答了的通知), 27 分享的网络图片, 34 租赁订单的状态, 50 分享的游戏) 和 data 是附件的 json; 红包的 extension 是 RedPacket 的 json*/
        private fun customHolder(type: String?, data: String): Class<out MsgViewHolderBase<*, *>> = when {
            // The checks run top to bottom and the first match wins. A "26" carrying uid_ask
            // reaches video QA before the plain "26" rule. The caller_name and extend_type checks
            // catch any extension not matched above them, so a "3" whose data holds caller_name
            // gets MsgVHTextTip, not a push holder.
            type == "24" -> MsgVHRentOrderChat::class.java
            type == "26" && data.contains("uid_ask") -> MsgVHVideoQA::class.java
            type == "28" -> if (data.contains("chat_answer")) MsgVHQAGrabed::class.java else MsgVHQARedBeg::class.java
            type == "5" || type == "-1" -> MsgViewHolderLootoutRedbagMsg::class.java
            // Data with a "reason" key is a refund; anything else is a receipt notice.
            type == "7" -> if (data.contains("\"reason\"")) MsgVHRefundMsg::class.java else MsgVHReceiptsNoticeMsg::class.java
            type == "12" -> MsgVHDiscussRecommend::class.java
            type == "13" || type == "19" -> if (data.contains("\"media_type\"")) MsgVHDynamicShareDetail2::class.java else MsgVHDynamicShareDetail::class.java
            type == "14" -> MsgVHInviteUploadProfile::class.java
            type == "17" -> MsgVHKLGCoinConsume::class.java
            // A null parse result, or any sub_type other than "comment", falls to MsgVHRentOrder2.
            type == "34" -> if (Json.from(data, RentOrderStatusMsg::class.java)?.sub_type == "comment") MsgVHRentOrder::class.java else MsgVHRentOrder2::class.java
            type == "50" -> MsgVHActivityShare::class.java
            type == "26" -> TextHolder::class.java
            type == "27" -> MsgVHThirdShareNetImage::class.java
            type == "23" -> MsgViewHolderCommunityApply::class.java
            data.contains("caller_name") -> MsgVHTextTip::class.java
            data.contains("extend_type") -> MsgVHAVChat::class.java
            // Red packets match on an extension containing newredbag, because their extension is
            // JSON rather than a number.
            type?.contains("newredbag") == true -> MsgViewHolderRedPacket::class.java
            type == "3" -> if (Json.from(data, SystemPush::class.java)?.tpl_type == "2") MsgViewHolderPushPictureText::class.java else MsgViewHolderMessagePush::class.java
            type == "9" -> if (Json.from(data, CustomExpressionMsg::class.java)?.type == 4) MsgVHPokerExpression::class.java else MsgVHDiceExpression::class.java
            else -> MsgViewHolderUnknown::class.java
        }

        /**系统账号 (13 小助手, 18 红包街) 打开它的介绍, 别人打开资料*/
        override fun onAvatarClicked(view: View, message: IMMessage) {
            mUIBaseView.startIView(if (message.fromAccount == "13" || message.fromAccount == "18")
                KLJUIView().apply { sessionId = message.fromAccount } else UserDetailUIView2(message.fromAccount))
        }
    }

    /**视频: 像图片一样显示, 图是它的封面 (发送时截的图)*/
    class VideoHolder(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderPicture(adapter) {
        /**
         * Shows the video's snapshot URL, or "" when the video element or snapshot is missing.
         */
        override fun bindContentView() {
            (findViewById<View>(R.id.msg_image_view) as MsgThumbImageView).setUrl(message.orgMsg.videoElem?.snapshotUrl ?: "")
        }
    }

    /**文字 (和表情)*/
    class TextHolder(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderBase<BaseMultiAdapter<RBaseViewHolder>, RBaseViewHolder>(adapter) {
        override fun getContentResId(): Int = R.layout.msg_text_layout

        /**
         * Nothing is prepared here; the text view is looked up on every bind.
         */
        override fun inflateContentView() {
        }

        override fun bindContentView() {
            // MoonUtil renders the emoji in message.content into the text view.
            MoonUtil.show(context, findViewById(R.id.msg_text_view), message.content)
        }
    }
}

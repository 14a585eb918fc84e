package com.hn.d.valley.main.message

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.uiview.base.UIBaseView.LayoutState
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIItemDialog
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.bl.agent.IMCounstanType
import com.bl.agent.IMSDK
import com.bl.agent.IMbaseAgent
import com.bl.agent.MessageType
import com.bl.agent.RecvMsgOpt
import com.bl.agent.SessionTypeEnum
import com.bl.agent.entity.RecentContact
import com.bl.agent.openim.event.message.IMEventListener
import com.bl.agent.openim.implement.HideConversationImpl
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.cache.RecentContactsCache
import com.hn.d.valley.main.friend.ItemTypes
import com.hn.d.valley.main.message.search.GlobalSearchUIView2
import com.hn.d.valley.main.message.session.SessionHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 聊天: the chat list page of HomeMessageUIView: the recent conversations of the IM layer (pinned
 * first, then the latest), with their last message, time and unread count; a tap opens the chat,
 * a long press pins, mutes, hides, clears or deletes. The total unread count shows on the main
 * tab. Search and scroll-to-top work.
 */
class MessageUIView : BaseContentUIView() {

    private lateinit var recyclerView: RRecyclerView
    private lateinit var adapter: RBaseAdapter<RecentContact>
    private val listenerKey = "MessageUIView"

    /**The page sits in HomeMessageUIView's pager, under its title.*/
    override fun getTitleBar(): TitleBarPattern? = null

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        recyclerView = RRecyclerView(mActivity)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        adapter = object : RBaseAdapter<RecentContact>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_recent_contact

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: RecentContact) {
                holder.giv(R.id.image_view).setUrl(bean.orgInfo?.faceURL ?: "")
                holder.tv(R.id.tv_username).text = (if (bean.pinned) "[置顶] " else "") + (bean.showName ?: "")
                holder.tv(R.id.msg_text_view).text = lastMessage(bean)
                holder.tv(R.id.time_view).text = if (bean.latestMsgSendTime == 0L) "" else
                    SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(bean.latestMsgSendTime))
                val unread = holder.tv(R.id.unread_view)
                unread.text = if (bean.recvMsgOpt != RecvMsgOpt.normal.value) "免打扰" else bean.unreadCount.toString()
                unread.visibility = if (bean.unreadCount > 0 || bean.recvMsgOpt != RecvMsgOpt.normal.value) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener { open(bean) }
                holder.itemView.setOnLongClickListener { showMenu(bean); true }
            }
        }
        recyclerView.adapter = adapter
        baseContentLayout.addView(recyclerView, FrameLayout.LayoutParams(-1, -1))
        //会话有变化 (新消息, 已读, 置顶...)
        IMEventListener.putListener(listenerKey, IMEventListener.conversationListener { loadData() })
    }

    override fun getEmptyTipString(): String = "暂无会话"

    /**Empty until the conversations are loaded.*/
    override fun getDefaultLayoutState(): LayoutState = LayoutState.EMPTY

    override fun onShowInPager(viewPager: UIViewPager?) {
        super.onShowInPager(viewPager)
        loadData()
    }

    override fun onViewUnload() {
        super.onViewUnload()
        IMEventListener.removetListener(listenerKey)
    }

    fun loadData() {
        IMSDK.IMAgent.queryRecentContacts(object : IMbaseAgent.IMResult<ArrayList<RecentContact>> {
            override fun invoke(method: String, value: HashMap<String, ArrayList<RecentContact>>?) {
                val list = value?.get("data") ?: return
                RecentContactsCache.instance().setRecentContacts(list)
                adapter.resetData(list)
                if (list.isEmpty()) showEmptyLayout() else showContentLayout()
                showTotalUnread(list.sumOf { it.unreadCount })
            }

            override fun error(code: Int, msg: String) {
            }
        })
    }

    /**未读总数显示在主界面的消息 tab 上*/
    private fun showTotalUnread(count: Int) {
        mActivity.findViewById<TextView>(R.id.main_tab_message)?.text =
                getString(R.string.消息) + if (count > 0) "($count)" else ""
    }

    private fun lastMessage(bean: RecentContact): String {
        val msg = bean.latestMsgInfo ?: return ""
        val prefix = if (bean.conversationType == IMCounstanType.SUPER_GROUP_CHAT.int && !msg.senderNickname.isNullOrEmpty()) msg.senderNickname + ": " else ""
        return prefix + when (msg.contentType) {
            MessageType.Text.int -> msg.textElem?.content
            MessageType.TA.int -> msg.atTextElem?.text
            MessageType.Image.int -> "[图片]"
            MessageType.Audio.int -> "[语音]"
            MessageType.Video.int -> "[视频]"
            MessageType.Card.int -> "[个人名片]"
            MessageType.Location.int -> "[位置]"
            MessageType.Group.int -> "群聊已创建"
            else -> msg.customElem?.description ?: "[消息]"
        }
    }

    private fun open(bean: RecentContact) {
        if (bean.conversationType == IMCounstanType.SUPER_GROUP_CHAT.int) {
            SessionHelper.startTeamSession(mParentILayout, bean.groupID, SessionTypeEnum.Team)
        } else {
            SessionHelper.startP2PSession(mParentILayout, bean.userID)
        }
    }

    private fun showMenu(bean: RecentContact) {
        val agent = IMSDK.IMAgent
        val id = bean.conversationID
        val muted = bean.recvMsgOpt != RecvMsgOpt.normal.value
        UIItemDialog.build()
                .addItem(if (bean.pinned) "取消置顶" else "置顶") { agent.setConversationPinned(id, !bean.pinned) }
                .addItem(if (muted) "取消免打扰" else "消息免打扰") {
                    agent.setConversationRecvMsgOpt(id, if (muted) RecvMsgOpt.normal.value else RecvMsgOpt.notNotify.value)
                }
                .addItem("隐藏会话") { HideConversationImpl(agent, agent.context).hideConversation(id) }
                .addItem("清空聊天记录") {
                    agent.clearConversationAndDeleteAllMsg(id, object : IMbaseAgent.IMResult<String> {
                        override fun invoke(method: String, value: HashMap<String, String>?) {
                        }

                        override fun error(code: Int, msg: String) {
                        }
                    })
                }
                .addItem("删除会话") { agent.deleteConversationAndDeleteAllMsg(id) }
                .showDialog(mParentILayout)
    }

    /**搜索聊天: chat messages, friends and groups*/
    fun startSearch() {
        GlobalSearchUIView2.start(mParentILayout, GlobalSearchUIView2.Options.sOptions,
                intArrayOf(ItemTypes.MSG, ItemTypes.FRIEND, ItemTypes.GROUP))
    }

    fun scrollToTop() {
        if (::recyclerView.isInitialized) {
            recyclerView.scrollToPosition(0)
        }
    }
}

/*
 * Base holder for chat message rows. It binds what every message row shares and hands the message
 * body to subclasses through bindChatContentView. For rows that are not full width, it picks the
 * bubble side from BaseMessageBean.receive, loads the sender's avatar and name, and opens the user
 * page when the avatar is clicked. When the hosting view's community reports isOwner, a long press
 * on the avatar also opens a menu. Full-width rows skip all of this and only get
 * bindChatContentView. communityChatUIView is set once in onCreateItemHolderAfter and read later
 * during binding.
 */
package com.hn.d.valley.community.chat.holder

import com.angcyo.uiview.iview.BaseChatItemHolder
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.longClick
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IChatDataType
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.chat.ChatHeadMenuDialog
import com.hn.d.valley.community.chat.CommunityChatUIView
import com.hn.d.valley.community.chat.bean.BaseMessageBean
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.main.me.UserDetailUIView2

/**
 * 所有item的基类
 */

open class BaseHolder : BaseChatItemHolder() {

    var communityChatUIView: CommunityChatUIView? = null

    override fun onCreateItemHolderAfter() {
        super.onCreateItemHolderAfter()
        // The cast allows null; in that case the community context passed to the user page is null
        // and no owner long-press is attached.
        communityChatUIView = exUIView as CommunityChatUIView?
    }

    override fun isReceiveItemLayout(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?): Boolean {
        // Uses a non-null cast, so dataBean must be a non-null BaseMessageBean here.
        return (dataBean as BaseMessageBean).receive
    }

    override fun onBindChatItemView(holder: RBaseViewHolder, posInData: Int, dataBean: IChatDataType?) {
        super.onBindChatItemView(holder, posInData, dataBean)
        (dataBean as BaseMessageBean?)?.let { bean ->
            if (!isFullItemLayout(holder, posInData, dataBean)) {
                if (isReceiveItemLayout(holder, posInData, dataBean)) {
                    // Received messages get the left bubble and the user's own messages get the
                    // right blue bubble.
                    chatContentWrapLayout.setBackgroundResource(R.drawable.bubble_box_left_n)
                } else {
                    chatContentWrapLayout.setBackgroundResource(R.drawable.bubble_box_right_n_blue)
                }
                if (!bean.uid.isNullOrEmpty()) {
                    if (!UserDetailUIView2.isMe(bean.uid)) {
                        try {
                            if (!bean.avatar.isNullOrEmpty()) {
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                holder.giv(R.id.base_chat_avatar_view).apply {
                    reset()
                    setPlaceholderRes(R.drawable.default_avatar)
                    setUrl(bean.avatar)
                    // Opens the sender's user page and passes along the hosting view's community
                    // detail, if there is one.
                    clickIt {
                        //点击操作
                        startIView(UserDetailUIView2(bean.uid).apply {
                            mCommunityDetailBean = communityChatUIView?.communityDetailBean
                        })
                    }
                    communityChatUIView?.let {
                        it.communityDetailBean?.let { detailBean ->
                            if (detailBean.isOwner) {
                                //会长长按操作
                                longClick {
                                    // Opens ChatHeadMenuDialog on a long press. Its
                                    // onToBlackAction sends chatroomBlacklistOperate with this
                                    // room's rid, type 0 and the sender's uid, registers the
                                    // subscription with the holder through add, and shows a toast
                                    // on success.
                                    startIView(ChatHeadMenuDialog(this).apply {
                                        onToBlackAction = {
                                            this@BaseHolder.add(Api.service(ChatroomService::class.java)
                                                .chatroomBlacklistOperate(Param.buildInfoMap("rid:${detailBean.rid}", "type:0", "to_uid:${bean.uid}"))
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        T_.show("操作成功")
                                                    }
                                                }))
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
                chatNameView.text = bean.userName
            }
            // Also runs for full-width rows, so every subclass receives the bean.
            bindChatContentView(holder, posInData, bean)
        }
    }

    /**
     * Hook for message bodies; the base version draws nothing.
     */
    open fun bindChatContentView(holder: RBaseViewHolder, posInData: Int, dataBean: BaseMessageBean) {

    }

}

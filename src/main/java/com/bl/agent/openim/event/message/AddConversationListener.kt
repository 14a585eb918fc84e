/*
 * Bridges OpenIM conversation events to IMEventListener by converting each SDK ConversationInfo
 * into the app's RecentContact. The singleton's addObConversationListener registers one listener
 * on IMEvent, guarded by isOb. Both changed and new conversation batches go through obtain and
 * then to the same onRecvConver call, so the receiver cannot tell the two apart. The sync start,
 * progress, finish and failure callbacks, along with total-unread and input-status changes, only
 * log under TAG and forward nothing.
 */
package com.bl.agent.openim.event.message

import android.util.Log

import com.bl.agent.IMCounstanType
import com.bl.agent.RecvMsgOpt
import com.bl.agent.entity.RecentContact

import io.openim.android.ouicore.im.IMEvent
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.utils.JsonUtil

// 会话变更转发给 IMEventListener
class AddConversationListener private constructor() {
    fun addObConversationListener() {
        if (isOb) {
            return
        }
        isOb = true
        IMEvent.getInstance().addConversationListener(object : OnConversationListener {
            override fun onConversationChanged(list: List<ConversationInfo>) {
                super.onConversationChanged(list)
                // The list is rebuilt in SDK order; an empty input still forwards an empty list to
                // onRecvConver.
                val arrayList = ArrayList<RecentContact>()
                list.forEach {
                    arrayList.add(obtain(it))
                }
                IMEventListener.onRecvConver(arrayList)
            }

            override fun onNewConversation(list: List<ConversationInfo>) {
                super.onNewConversation(list)
                val arrayList = ArrayList<RecentContact>()
                list.forEach {
                    arrayList.add(obtain(it))
                }
                IMEventListener.onRecvConver(arrayList)
            }

            override fun onSyncServerFailed(reinstalled: Boolean) {
                super.onSyncServerFailed(reinstalled)
                Log.e(TAG, "onSyncServerFailed... ")
            }

            override fun onSyncServerFinish(reinstalled: Boolean) {
                super.onSyncServerFinish(reinstalled)
                Log.d(TAG, "onSyncServerFinish......")
            }

            override fun onSyncServerStart(reinstalled: Boolean) {
                super.onSyncServerStart(reinstalled)
                Log.d(TAG, "onSyncServerStart.....")
            }

            override fun onSyncServerProgress(progress: Long) {
                super.onSyncServerProgress(progress)
                Log.i(TAG, "onSyncServerProgress......")
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int) {
                super.onTotalUnreadMessageCountChanged(totalUnreadCount)
                Log.d(TAG, "onTotalUnreadMessageCountChanged ..... ")
            }

            override fun onConversationUserInputStatusChanged(conversationID: String) {
                super.onConversationUserInputStatusChanged(conversationID)
                Log.d(TAG, "onConversationUserInputStatusChanged ..... ")
            }

        })
    }

    /**
     * 转化为RecentContact
     */
    fun obtain(data: ConversationInfo): RecentContact {
        val contact = RecentContact()
        contact.orgInfo = data
        contact.userID = data.userID
        contact.groupID = data.groupID
        contact.conversationID = data.conversationID
        contact.conversationType = data.conversationType
        // Maps the SDK's numeric type to IMCounstanType: 1 becomes SINGLE_CHAT, both 2 and 3
        // become SUPER_GROUP_CHAT, and 4 becomes NOTIFICATION; any other number, such as 5, keeps
        // the raw value assigned just above.
        when (data.conversationType) {
            1 -> contact.conversationType = IMCounstanType.SINGLE_CHAT.int
            2 -> contact.conversationType = IMCounstanType.SUPER_GROUP_CHAT.int
            3 -> contact.conversationType = IMCounstanType.SUPER_GROUP_CHAT.int
            4 -> contact.conversationType = IMCounstanType.NOTIFICATION.int
        }
        contact.showName = data.showName
        contact.recvMsgOpt = data.recvMsgOpt
        // The unread count is kept only when the receive option equals RecvMsgOpt.normal; for any
        // other option the contact reports 0 unread, even if the SDK counted messages.
        if (data.recvMsgOpt == RecvMsgOpt.normal.value) {
            contact.unreadCount = data.unreadCount
        } else {
            contact.unreadCount = 0
        }

        contact.groupAtType = data.groupAtType
        contact.latestMsg = data.latestMsg
        // latestMsg is a JSON string; it is parsed into an SDK Message so that the sender,
        // receiver, status and content type of the last message can be copied below.
        contact.latestMsgInfo = JsonUtil.toObj(data.latestMsg, Message::class.java)

        // When parsing gives null, these four fields keep RecentContact's defaults.
        if (null != contact.latestMsgInfo) {
            contact.sendID = contact.latestMsgInfo.sendID
            contact.recvID = contact.latestMsgInfo.recvID
            contact.status = contact.latestMsgInfo.status
            contact.msgType = contact.latestMsgInfo.contentType
        }
        contact.latestMsgSendTime = data.latestMsgSendTime
        contact.pinned = data.isPinned
        contact.privateChat = data.isPrivateChat
        return contact
    }



    var isOb: Boolean = false

    val TAG: String = "openIM-ConversationListener-action"

    companion object {

        @Volatile
        private var instance: AddConversationListener? = null

        /**
         * 获取单例
         */
        fun getInstance(): AddConversationListener {
            // Same double-checked locking as AddAdvanceMsgListener: a volatile fast path, then a
            // locked second check, so only one instance is built.
            return instance ?: synchronized(this) {
                instance ?: AddConversationListener().also { instance = it }
            }
        }
    }
}

/*
 * Registers at most one OpenIM advanced-message listener on IMEvent, through the singleton, and
 * forwards only newly received messages to IMEventListener. Nothing is forwarded until
 * addAdvanceMsgListener has been called. Each new Message is wrapped by obtain into an IMMessage
 * that carries only the original in orgMsg. The other callbacks just run the interface defaults,
 * so receipts, revokes, deletions, extension changes and offline batches are not forwarded.
 */
package com.bl.agent.openim.event.message

import com.bl.agent.entity.IMMessage

import io.openim.android.ouicore.im.IMEvent
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.GroupMessageReceipt
import io.openim.android.sdk.models.KeyValue
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.RevokedInfo

// onRecvNewMessage 新消息转发给 IMEventListener
class AddAdvanceMsgListener private constructor() {
    fun addAdvanceMsgListener() {
        // The isOb check turns repeat calls into no-ops; without it each call would add another
        // listener, and every new message would reach IMEventListener once per registration.
        if (isOb) {
            return
        }
        isOb = true
        IMEvent.getInstance().addAdvanceMsgListener(object : OnAdvanceMsgListener {
            override fun onRecvC2CReadReceipt(list: List<C2CReadReceiptInfo>) {
                super.onRecvC2CReadReceipt(list)
            }

            override fun onRecvGroupMessageReadReceipt(groupMessageReceipt: GroupMessageReceipt?) {
                super.onRecvGroupMessageReadReceipt(groupMessageReceipt)
            }

            override fun onRecvMessageExtensionsChanged(msgID: String?, list: List<KeyValue>?) {
                super.onRecvMessageExtensionsChanged(msgID, list)
            }

            override fun onRecvMessageExtensionsDeleted(msgID: String?, list: MutableList<String>?) {
                super.onRecvMessageExtensionsDeleted(msgID, list)
            }

            override fun onRecvMessageExtensionsAdded(msgID: String?, list: List<KeyValue>?) {
                super.onRecvMessageExtensionsAdded(msgID, list)
            }

            override fun onMsgDeleted(message: Message?) {
                super.onMsgDeleted(message)
            }

            override fun onRecvNewMessage(msg: Message) {
                super.onRecvNewMessage(msg)
                IMEventListener.callRecvNewMessage(obtain(msg))
            }

            override fun onRecvOfflineNewMessage(msg: List<Message>) {
                super.onRecvOfflineNewMessage(msg)
            }

            override fun onRecvOnlineOnlyMessage(msg: String?) {
                super.onRecvOnlineOnlyMessage(msg)
            }

            override fun onRecvMessageRevokedV2(info: RevokedInfo) {
                super.onRecvMessageRevokedV2(info)

            }

        })
    }

    /**
     * 转化为IMMessage
     */
    fun obtain(message: Message): IMMessage {
        // Only orgMsg is filled; IMMessage's own header fields keep their defaults, unlike the
        // fuller copy made by AdvancedHistoryMessageImpl.obtain(Message).
        val imMessage = IMMessage()
        imMessage.orgMsg = message
        return imMessage
    }

    /**
     * Public and never reset here; setting it back to false lets the next addAdvanceMsgListener
     * call register a second listener.
     */
    var isOb: Boolean = false

    companion object {

        @Volatile
        private var instance: AddAdvanceMsgListener? = null

        /**
         * 获取单例
         */
        fun getInstance(): AddAdvanceMsgListener {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second null check inside synchronized stops two threads from both
            // constructing one.
            return instance ?: synchronized(this) {
                instance ?: AddAdvanceMsgListener().also { instance = it }
            }
        }
    }
}

/*
 * Fetches a conversation's message history from the OpenIM message manager and converts messages
 * between the SDK's Message and the app's IMMessage. The RecentContact overload maps the app
 * ViewType to the SDK one, requests count messages and hands the wrapped list to callBack. The
 * string-ID overload first turns an IMMessage back into an SDK Message. Conversion toward the SDK
 * copies header fields directly and deep-copies each element object through a Jackson JSON round
 * trip in convert. Conversion from the SDK copies the headers and keeps the original in orgMsg.
 */
package com.bl.agent.openim.implement

import android.content.Context

import com.bl.agent.IMbaseAgent
import com.bl.agent.ViewType
import com.bl.agent.entity.IMMessage
import com.bl.agent.entity.RecentContact
import com.fasterxml.jackson.databind.ObjectMapper

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.AttachedInfoElem
import io.openim.android.sdk.models.CardElem
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.FaceElem
import io.openim.android.sdk.models.FileElem
import io.openim.android.sdk.models.LocationElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.NotificationElem
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.models.PictureElem
import io.openim.android.sdk.models.QuoteElem
import io.openim.android.sdk.models.TextElem
import io.openim.android.sdk.models.TypingElem
import io.openim.android.sdk.models.VideoElem

import java.io.IOException

/**
 * 获取历史消息
 */
class AdvancedHistoryMessageImpl(currAgent: IMbaseAgent, context: Context) :
    baseImpl(currAgent, context) {

    /**
     * Loads history for recentContact, starting from its latestMsgInfo. A null recentContact
     * passes null for both the conversation ID and the start message. callBack gets the list, or the
     * SDK's error.
     */
    fun getAdvancedHistoryMessageList(
        recentContact: RecentContact?,
        count: Int,
        viewType: ViewType,
        callBack: IMbaseAgent.IMResult<List<IMMessage>>
    ) {
        // Only a viewType whose int equals the SDK Search value selects Search; every other value,
        // including unknown ones, falls back to History.
        var type = io.openim.android.sdk.enums.ViewType.History
        if (viewType.int == io.openim.android.sdk.enums.ViewType.Search.value) {
            type = io.openim.android.sdk.enums.ViewType.Search
        }
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(object :
            OnBase<AdvancedMessage> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                callBack.error(code, error)
            }

            override fun onSuccess(data: AdvancedMessage) {
                super.onSuccess(data)
                var list = arrayListOf<IMMessage>()
                // Each SDK message becomes an IMMessage via obtain(Message), keeping list order;
                // an empty messageList yields an empty list.
                data.messageList.forEach() {
                    list.add(obtain(it!!))
                }
                // The list is wrapped by the agent's getResultMap and delivered under the key
                // "data".
                callBack.invoke("data", _agent.getResultMap(list))
            }
        }, recentContact?.conversationID, recentContact?.latestMsgInfo, count, type)
    }

    /**
     * obtain(startMsg) runs while the arguments are built, so an IOException from its JSON
     * conversion reaches the caller before any request goes to the SDK; both callbacks here only
     * call the interface defaults.
     */
    @Throws(IOException::class)
    fun getAdvancedHistoryMessageList(
        conversationID: String, count: Int,
        startMsg: IMMessage, viewType: ViewType
    ) {
        var type = io.openim.android.sdk.enums.ViewType.History
        if (viewType.int == io.openim.android.sdk.enums.ViewType.Search.value) {
            type = io.openim.android.sdk.enums.ViewType.Search
        }
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(object :
            OnBase<AdvancedMessage> {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
            }

            override fun onSuccess(data: AdvancedMessage) {
                super.onSuccess(data)
            }
        }, conversationID, obtain(startMsg), count, type)
    }

    /**
     * 转化为消息
     */
    @Throws(IOException::class)
    fun obtain(startMsg: IMMessage): Message {
        // Header fields are assigned directly, while every element field below is rebuilt as a new
        // object of the SDK class.
        val message = Message()
        message.sendID = startMsg.sendID
        message.contentType = startMsg.contentType
        message.serverMsgID = startMsg.serverMsgID
        message.senderFaceUrl = startMsg.senderFaceUrl
        message.recvID = startMsg.recvID
        message.clientMsgID = startMsg.clientMsgID
        message.groupID = startMsg.groupID
        message.ex = startMsg.ex
        message.ext = startMsg.ext
        message.isRead = startMsg.isRead
        message.attachedInfo = startMsg.attachedInfo
        message.createTime = startMsg.createTime
        message.platformID = startMsg.platformID

        // Each app-side element is serialized to JSON and read back as the matching SDK class, so
        // both types must share JSON property names; one failing element aborts the whole
        // conversion with an IOException.
        message.offlinePush = convert(startMsg.offlinePush,OfflinePushInfo::class.java)
        message.attachedInfoElem = convert(startMsg.attachedInfoElem,AttachedInfoElem::class.java)
        message.cardElem = convert(startMsg.cardElem,CardElem::class.java)
        message.customElem = convert(startMsg.customElem,CustomElem::class.java)
        message.faceElem = convert(startMsg.faceElem,FaceElem::class.java)
        message.fileElem = convert(startMsg.fileElem,FileElem::class.java)
        message.locationElem = convert(startMsg.locationElem,LocationElem::class.java)
        message.quoteElem = convert(startMsg.quoteElem,QuoteElem::class.java)
        message.notificationElem = convert(startMsg.notificationElem,NotificationElem::class.java)
        message.pictureElem = convert(startMsg.pictureElem,PictureElem::class.java)
        message.videoElem = convert(startMsg.videoElem,VideoElem::class.java)
        message.typingElem = convert(startMsg.typingElem,TypingElem::class.java)
        message.textElem = convert(startMsg.textElem,TextElem::class.java)

        return message
    }

    /**
     * 转化为消息
     */
    fun obtain(startMsg: Message): IMMessage {
        // Copies header fields only; element content stays reachable through orgMsg, which holds
        // the SDK message itself.
        val imMessage = IMMessage()
        imMessage.orgMsg = startMsg
        imMessage.sendID = startMsg.sendID
        imMessage.contentType = startMsg.contentType
        imMessage.serverMsgID = startMsg.serverMsgID
        imMessage.senderFaceUrl = startMsg.senderFaceUrl
        imMessage.recvID = startMsg.recvID
        imMessage.clientMsgID = startMsg.clientMsgID
        imMessage.groupID = startMsg.groupID
        // The safe-call toString keeps null as null and otherwise stores the string form of ex and
        // ext.
        imMessage.ex = startMsg.ex?.toString()
        imMessage.ext = startMsg.ext?.toString()
        imMessage.isRead = startMsg.isRead
        imMessage.attachedInfo = startMsg.attachedInfo
        imMessage.createTime = startMsg.createTime
        imMessage.platformID = startMsg.platformID
        return imMessage
    }

    /**
     * 类型转化
     */
    @Throws(IOException::class)
    fun <T1, T2> convert(from: T1, toClass: Class<T2>): T2 {

        // A new ObjectMapper is made per call. With default settings, a JSON property that toClass
        // does not declare makes readValue throw, and Jackson's JsonProcessingException is an
        // IOException, which matches the declared throws.
        val mapper = ObjectMapper()
        return mapper.readValue(mapper.writeValueAsString(from), toClass)
    }
}

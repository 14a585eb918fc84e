/*
 * Event keys for message operations; implementing BaseEventName lets them share the agent's
 * listener map with IMEventName keys.
 */
package com.bl.agent

enum class MessageEventName(name: String) : BaseEventName {
    sendMessage("sendMessage"),
    revokeMessage("revokeMessage"),
    typingStatusUpdate("typingStatusUpdate"),
    deleteMessage("deleteMessage"),
    deleteMessageFromLocalStorage("deleteMessageFromLocalStorage"),
    deleteAllMsgFromLocal("deleteAllMsgFromLocal"),
    sendMessageNotOss("sendMessageNotOss"),
    getAllConversationList("getAllConversationList");
}

/*
 * Event keys for the agent's listener map; Connect is the key that setConnectListener registers
 * under.
 */
package com.bl.agent

//回调接口返回的方法
enum class IMEventName(name: String) : BaseEventName {
    login("login"),
    Conversation("Conversation"),
    GroupConversation("GroupConversation"),
    Connect("Connect"),
    AdvancedHistoryMessageList("AdvancedHistoryMessageList");
}

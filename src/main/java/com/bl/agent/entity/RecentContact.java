/*
 * A recent conversation converted from an SDK ConversationInfo, which is kept in orgInfo.
 */
package com.bl.agent.entity;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

/**
 * 一个最近会话 (由 SDK 的 ConversationInfo 转换)
 */
public class RecentContact {
    public ConversationInfo orgInfo;
    public String userID;
    public String groupID;
    public String conversationID;
    public int conversationType;
    public String showName;
    public int recvMsgOpt;
    public int unreadCount;
    public int groupAtType;
    public String latestMsg;
    public Message latestMsgInfo;
    public String sendID;
    public String recvID;
    public int status;
    public int msgType;
    public long latestMsgSendTime;
    public boolean pinned;
    public boolean privateChat;

    public String getConversationID() {
        return conversationID;
    }

    /**单聊是对方的 uid, 群聊是群 id*/
    public String getContactId() {
        // A null or empty groupID means a one-to-one chat: groupID "" with userID "u1" gives "u1",
        // groupID "g1" gives "g1".
        return groupID == null || groupID.isEmpty() ? userID : groupID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}

/*
 * One conversation in a local message search result, with the messages found in it. messages
 * starts as an empty list so it can be filled directly; sessionId stays null when it has no
 * messages.
 */
package com.bl.agent.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果里的一个会话: 会话 id, 对方 (或群) 的 id 和名字, 找到的消息
 */
public class IndexRecordEx {
    public String conversationID;
    public String sessionId;
    public int sessionType;
    public String nickName;
    public String faceURL;
    public List<IMMessage> messages = new ArrayList<>();

    public String getSessionId() {
        return sessionId;
    }

    public String getNickName() {
        return nickName;
    }
}

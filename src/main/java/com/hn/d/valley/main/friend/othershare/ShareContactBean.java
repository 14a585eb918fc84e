package com.hn.d.valley.main.friend.othershare;

import com.bl.agent.SessionTypeEnum;

/**
 * Whom a share goes to: a chat session (one-to-one or group). toString gives the session id, so a
 * list of them joins into the ids.
 */
public class ShareContactBean {

    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;

    public ShareContactBean(String sessionId) {
        this.sessionId = sessionId;
    }

    public ShareContactBean(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String toString() {
        return sessionId;
    }
}

package com.hn.d.valley.main.friend.othershare;

/**
 * Whom a share goes to: a chat session. toString gives the session id, so a list of them joins into
 * the ids.
 */
public class ShareContactBean {

    private String sessionId;

    public ShareContactBean(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return sessionId;
    }
}

/*
 * Mutable holder of a single tips string with plain accessors.
 */
package com.bl.agent.entity.message;

public class TypingElem {
    private String msgTips;

    public String getMsgTips() {
        return msgTips;
    }

    public void setMsgTips(String msgTips) {
        this.msgTips = msgTips;
    }
}

/*
 * Adds two plain string properties, uid_ask and msg, to what BaseCustomMsg carries, each with a
 * matching getter and setter.
 */
package com.hn.d.valley.main.message.attachment.msg;

import com.hn.d.valley.main.message.attachment.BaseCustomMsg;

/**
 * 视屏问答
 */
public class VideoQAMsg extends BaseCustomMsg {
    private String uid_ask;
    private String msg;

    public String getUid_ask() {
        return uid_ask;
    }

    public void setUid_ask(String uid_ask) {
        this.uid_ask = uid_ask;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Holds the text (msg) and item_id of a forwarded video as two string fields, each filled and read
 * through its own getter and setter.
 */
package com.hn.d.valley.main.message.attachment;

/**
 * A forwarded online video.
 */
public class OnlineVideoForwardMsg extends BaseCustomMsg {

    private String msg;
    private String item_id;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}

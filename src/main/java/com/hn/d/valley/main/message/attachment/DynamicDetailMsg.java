/*
 * A plain bean with the shared discussion's item_id and its text; the kind is in extend_type from
 * BaseCustomMsg.
 */
package com.hn.d.valley.main.message.attachment;

/**
 * A shared discussion: the discussion (item_id).
 */
public class DynamicDetailMsg extends BaseCustomMsg {

    private String item_id;
    private String msg;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

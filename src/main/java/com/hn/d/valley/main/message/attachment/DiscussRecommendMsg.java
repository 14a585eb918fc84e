/*
 * A plain bean with the recommended discussion's id and its text; the kind is in extend_type from
 * BaseCustomMsg.
 */
package com.hn.d.valley.main.message.attachment;

/**
 * A recommended discussion.
 */
public class DiscussRecommendMsg extends BaseCustomMsg {

    private String discuss_id;
    private String msg;

    public String getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(String discuss_id) {
        this.discuss_id = discuss_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

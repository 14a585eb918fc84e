package com.hn.d.valley.main.message.attachment;

/**
 * An invitation to upload a profile, from the user uid.
 */
public class InviteUploadMsg extends BaseCustomMsg {

    private String msg;
    private String uid;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

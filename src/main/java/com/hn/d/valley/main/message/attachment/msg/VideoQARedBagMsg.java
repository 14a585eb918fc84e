package com.hn.d.valley.main.message.attachment.msg;

import com.hn.d.valley.main.message.attachment.BaseCustomMsg;

/**
 * A video question with a red packet in a chat (extend_type chat_new_question / chat_answer): the
 * question (qid), its text and the money in cents.
 */
public class VideoQARedBagMsg extends BaseCustomMsg {

    private String qid;
    private String msg;
    private int money;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}

package com.hn.d.valley.main.message.attachment;

/**
 * A notice of a recharge of the wallet.
 */
public class RechargeMsg extends BaseCustomMsg {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

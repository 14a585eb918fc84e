package com.hn.d.valley.main.message.attachment;

/**
 * A notice of a rent order changing state; sub_type says which (comment, skill_confirm,
 * skill_refuse ...).
 */
public class RentOrderStatusMsg extends BaseCustomMsg {

    private String msg;
    private String sub_type;
    private long orderid;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }
}

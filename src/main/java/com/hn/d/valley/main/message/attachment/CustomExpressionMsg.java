package com.hn.d.valley.main.message.attachment;

/**
 * An expression message: its text, its kind (type 3 dice, 4 poker) and the data of the throw
 * (extend, json).
 */
public class CustomExpressionMsg extends BaseCustomMsg {

    private String msg;
    private int type;
    private String extend;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}

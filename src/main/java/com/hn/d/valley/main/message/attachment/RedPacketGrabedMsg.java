/*
 * Holds a notice that the red packet named by rid was taken: owner and graber are ints, msg is the
 * shown text. All four fields are set and read through plain accessors.
 */
package com.hn.d.valley.main.message.attachment;

/**
 * A notice that a red packet of owner was grabbed by graber.
 */
public class RedPacketGrabedMsg extends BaseCustomMsg {

    private String msg;
    private String rid;
    private int owner;
    private int graber;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getGraber() {
        return graber;
    }

    public void setGraber(int graber) {
        this.graber = graber;
    }
}

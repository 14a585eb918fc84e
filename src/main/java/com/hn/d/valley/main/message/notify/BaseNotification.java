/*
 * A plain data holder for notification payloads, with comm_id, an int created value, extend_type,
 * gid and yx_gid, each with a getter and setter. DiscussPush and NewVisitor extend it.
 */
package com.hn.d.valley.main.message.notify;

public class BaseNotification {
    private String comm_id;
    private int created;

    /**
     * The field name matches the key held in SystemNotifyParser.EXTEND_TYPE.
     */
    private String extend_type;
    private String gid;
    private String yx_gid;

    public String getExtend_type() {
        return extend_type;
    }

    public void setExtend_type(String extend_type) {
        this.extend_type = extend_type;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getYx_gid() {
        return yx_gid;
    }

    public void setYx_gid(String yx_gid) {
        this.yx_gid = yx_gid;
    }

    public String getComm_id() {
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }
}

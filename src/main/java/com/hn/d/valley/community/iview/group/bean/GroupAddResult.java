package com.hn.d.valley.community.iview.group.bean;

/**
 * The group just built: its id and the id of its IM team.
 */
public class GroupAddResult {

    private String gid;
    private String yx_gid;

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
}

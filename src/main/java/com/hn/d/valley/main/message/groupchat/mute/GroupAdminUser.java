/*
 * A serializable holder for one group admin record: gid, yx_gid, an admin flag and an int
 * adminType. The constructor sets all four fields, and each field has a plain getter and setter.
 */
package com.hn.d.valley.main.message.groupchat.mute;

import java.io.Serializable;

public class GroupAdminUser implements Serializable {
    String gid;
    String yx_gid;
    boolean isAdmin;
    int adminType;

    public GroupAdminUser(String gid, String yx_gid, boolean isAdmin, int adminType) {
        this.gid = gid;
        this.yx_gid = yx_gid;
        this.isAdmin = isAdmin;
        this.adminType = adminType;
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

    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * The setter is named setAdmin and not setIsAdmin, so it pairs with the isAdmin() getter under
     * the boolean bean naming pattern.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }
}

package com.hn.d.valley.community.iview.group.bean;

/**
 * A row of the community side menu: a command (type "command"), the tip over the groups
 * ("group_tip") or a group of the community (type "group", as the server sends it).
 * newOwernUserBean is the new owner chosen for the group on the owner-change screen; it is not
 * sent.
 */
public class GroupBean {

    private String gid;
    private String yx_gid;
    private String name;
    private String avatar;
    private String is_private;

    private transient String type = "group";
    private transient String typeItemName;
    private transient CommunityUserBean newOwernUserBean;

    public GroupBean() {
    }

    public GroupBean(String type, String typeItemName) {
        this.type = type;
        this.typeItemName = typeItemName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeItemName() {
        return typeItemName;
    }

    public void setTypeItemName(String typeItemName) {
        this.typeItemName = typeItemName;
    }

    public CommunityUserBean getNewOwernUserBean() {
        return newOwernUserBean;
    }

    public void setNewOwernUserBean(CommunityUserBean newOwernUserBean) {
        this.newOwernUserBean = newOwernUserBean;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }
}

/*
 * Describes one member of a group chat for a list that can mix kinds of items. Besides the
 * member's own fields, it reports a fixed type string through IExStringDataType. All fields are
 * text that starts null, so memberType, is_mute and join_type are compared as strings.
 */
package com.hn.d.valley.bean;

import com.angcyo.uiview.recycler.adapter.IExStringDataType;

/**
 * A member of a group chat: id, avatar, name in the group, type (memberType "3" owner, "2" admin),
 * mute state and how the member joined.
 */
public class GroupMemberBean implements IExStringDataType {

    private String userId;
    private String userAvatar;
    private String dispalyName;
    private String is_auth;
    /**
     * Any value other than "3" or "2", null included, marks the member as neither owner nor admin.
     */
    private String memberType;
    private String is_mute;
    private String join_type;

    /**
     * Returns "member" for every instance whatever its fields, so owners, admins and plain members
     * share one item type and can only be told apart by memberType.
     */
    @Override
    public String getItemType() {
        return "member";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getDispalyName() {
        return dispalyName;
    }

    public void setDispalyName(String dispalyName) {
        this.dispalyName = dispalyName;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(String is_mute) {
        this.is_mute = is_mute;
    }

    public String getJoin_type() {
        return join_type;
    }

    public void setJoin_type(String join_type) {
        this.join_type = join_type;
    }
}

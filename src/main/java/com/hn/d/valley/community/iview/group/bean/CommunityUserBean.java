package com.hn.d.valley.community.iview.group.bean;

import android.text.TextUtils;

/**
 * A user of a community or of a group. The group list sends user_id / user_avatar, the others uid /
 * avatar. Two beans of the same user are equal, so selections find the users they were built from.
 */
public class CommunityUserBean {

    private String uid;
    private String user_id;
    private String username;
    private String avatar;
    private String user_avatar;
    private String is_auth;
    private String sex;
    private String grade;
    private int comm_role;//1 管理员
    private int is_contact;//1 联系人

    /**
     * The letter group in the list (filled by the list, not sent).
     */
    private transient String groupText = "";
    /**
     * Whether the user may be added to a group: 3 checked, canResultStatusCode the answer.
     */
    private transient int canResultStatus;
    private transient int canResultStatusCode;

    public String getGroupText() {
        return groupText;
    }

    public void setGroupText(String groupText) {
        this.groupText = groupText;
    }

    public int getCanResultStatus() {
        return canResultStatus;
    }

    public void setCanResultStatus(int canResultStatus) {
        this.canResultStatus = canResultStatus;
    }

    public int getCanResultStatusCode() {
        return canResultStatusCode;
    }

    public void setCanResultStatusCode(int canResultStatusCode) {
        this.canResultStatusCode = canResultStatusCode;
    }

    /**
     * The id, whichever key it came in.
     */
    private String id() {
        return TextUtils.isEmpty(uid) ? user_id : uid;
    }

    /**
     * The name to show, never null.
     */
    public String getShowNameString() {
        return username == null ? "" : username;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommunityUserBean)) {
            return false;
        }
        String id = id();
        return id != null && id.equals(((CommunityUserBean) o).id());
    }

    @Override
    public int hashCode() {
        String id = id();
        return id == null ? 0 : id.hashCode();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getComm_role() {
        return comm_role;
    }

    public void setComm_role(int comm_role) {
        this.comm_role = comm_role;
    }

    public int getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(int is_contact) {
        this.is_contact = is_contact;
    }
}

/*
 * Holds one search hit as three text fields, set and read only through plain accessors with no
 * checks, so any of uid, username and avatar may be null until set.
 */
package com.hn.d.valley.bean;

/**
 * A user found by a search.
 */
public class SearchUserBean {

    private String uid;
    private String username;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
}

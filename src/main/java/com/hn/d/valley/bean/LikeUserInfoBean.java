/*
 * Stores one user for lists such as likes as a Realm model, so Realm persists its fields instead
 * of them living only in memory. All fields are text that start null, and the class has no logic
 * beyond its accessors.
 */
package com.hn.d.valley.bean;

import io.realm.RealmObject;

/**
 * A user as a like list (or the nearby users on the home page) shows it.
 */
public class LikeUserInfoBean extends RealmObject {

    private String uid;
    private String username;
    private String avatar;
    private String sex;
    /**
     * charm is text like the other fields, so it must be parsed before it can be compared as a
     * number.
     */
    private String charm;
    private String constellation;
    private String birthday;

    /**
     * Realm needs a public no-argument constructor to create instances, so this one must stay if
     * other constructors are added.
     */
    public LikeUserInfoBean() {
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}

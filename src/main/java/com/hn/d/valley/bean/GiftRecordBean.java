/*
 * Records one received gift as the gift's id, name and thumbnail, plus a nested object holding the
 * sender's id, name and avatar. Both classes only store values, and every field starts null.
 */
package com.hn.d.valley.bean;

/**
 * A received gift in the gift record: the gift and who sent it.
 */
public class GiftRecordBean {

    private String gift_id;
    private String uid;
    private String name;
    private String thumb;
    /**
     * This object stays null until it is set, so reading the sender needs a null check. Its uid
     * and the outer uid are separate fields, and nothing keeps them equal.
     */
    private UserInfoBean user_info;

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Holds the sender's id, name and avatar; these fields start null like the outer ones.
     */
    public static class UserInfoBean {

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
}

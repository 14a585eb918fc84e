/*
 * Turns either a friend entry or a user profile into a user card message. Both factories tag the
 * card with extend_type "user" and fill the same six fields, so a card looks the same whatever it
 * came from. Only the shown name is taken differently. Setters let any field change after
 * building.
 */
package com.hn.d.valley.main.message.attachment;

import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.bean.realm.UserInfoBean;

/**
 * A personal card message: the user (uid, username, avatar) and what the card shows (sex,
 * constellation, tags joined by ",").
 */
public class PersonalCard extends BaseCustomMsg {

    private String uid;
    private String username;
    private String avatar;
    private String sex;
    private String constellation;
    private String tags;

    /**
     * Builds the card from a friend entry; bean must not be null, as its getters are called at
     * once.
     */
    public static PersonalCard friend2PerCard(FriendBean bean) {
        PersonalCard card = new PersonalCard();
        card.setExtend_type("user");
        card.uid = bean.getUid();
        // The shown name is what getDefaultMark returns, not the raw username as in
        // userInfo2PerCard.
        card.username = bean.getDefaultMark();
        card.avatar = bean.getAvatar();
        card.sex = bean.getSex();
        card.constellation = bean.getConstellation();
        card.tags = bean.getTags();
        return card;
    }

    /**
     * Builds the card from a user profile, taking its username as it stands for the shown name.
     */
    public static PersonalCard userInfo2PerCard(UserInfoBean bean) {
        PersonalCard card = new PersonalCard();
        card.setExtend_type("user");
        card.uid = bean.getUid();
        card.username = bean.getUsername();
        card.avatar = bean.getAvatar();
        card.sex = bean.getSex();
        card.constellation = bean.getConstellation();
        card.tags = bean.getTags();
        return card;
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

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}

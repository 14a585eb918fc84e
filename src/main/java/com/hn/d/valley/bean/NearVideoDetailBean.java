/*
 * Holds one video's detail record as a Realm-persisted object: identifiers, media address, poster
 * name and avatar, like, attention, comment and reward figures, a title, plus a linked question
 * and music record. Callers fill it through the setters and read it back through the getters. No
 * method here computes or checks anything, so every value is exactly what was last set.
 */
package com.hn.d.valley.bean;

import com.hn.d.valley.bean.realm.MusicRealm;

import io.realm.RealmObject;

/**
 * Extends RealmObject, so Realm stores each field as a column and the two object-typed fields as
 * links to other stored records.
 */
public class NearVideoDetailBean extends RealmObject {
    private String vid;
    private String uid;
    private String url;
    /**
     * The like count is kept as a String while the comment and reward counts are ints, so callers
     * must parse it before doing arithmetic.
     */
    private String like_cnt;
    private String username;
    private String avatar;
    private int is_like;
    private int is_attention;
    private int comment_cnt;
    private int reward_cnt;
    private String title;
    /**
     * Both nested records stay null until their setters are called, so readers must handle a
     * missing question or music entry.
     */
    private QuestionBean question;
    private MusicRealm music_info;

    /**
     * Starts the title at an empty string so a fresh object returns "" rather than null from
     * getTitle; the other String and object fields begin null and the ints begin at 0.
     */
    public NearVideoDetailBean() {
        title = "";
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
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

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(int comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public int getReward_cnt() {
        return reward_cnt;
    }

    public void setReward_cnt(int reward_cnt) {
        this.reward_cnt = reward_cnt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public MusicRealm getMusic_info() {
        return music_info;
    }

    public void setMusic_info(MusicRealm music_info) {
        this.music_info = music_info;
    }
}

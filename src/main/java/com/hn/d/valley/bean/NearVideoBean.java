/*
 * Stores one video entry as a Realm model, so each field that is not ignored is a persisted
 * column, and the object can be saved or read through Realm as well as filled by setters. The
 * nested QuestionBean and NearVideoDetailBean are held as references, while fromClass lives only
 * on the in-memory instance. Counts and distance are text, so a caller wanting arithmetic must
 * parse them first.
 */
package com.hn.d.valley.bean;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * A nearby video as the lists show it: the video (vid, url, title), its author, counts (as text), the
 * viewer's like/follow state (1 yes), its question and, once loaded, its detail. fromClass names the
 * screen that shows it and is not stored.
 */
public class NearVideoBean extends RealmObject {

    /**
     * Fields stay private and are reached through the accessors, which Realm's generated proxy
     * overrides for managed objects; reading a field directly inside this class would see only the
     * unmanaged value.
     */
    private String vid;
    private String uid;
    private String username;
    private String avatar;
    private String url;
    private String title;
    /**
     * Counts come as strings, and an unset count is null rather than "0", so parsing it needs a
     * null check first.
     */
    private String like_cnt;
    private String comment_cnt;
    private String reward_cnt;
    private String distance;
    /**
     * Flags read 0 until set; is_like and like_cnt are independent, so changing one leaves the
     * other as it was.
     */
    private int is_like;
    private int is_attention;
    private QuestionBean question;
    private NearVideoDetailBean videoDetailBean;
    /**
     * Realm skips this field, so its value is lost once the object is stored and read back.
     */
    @Ignore
    private String fromClass;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public NearVideoBean() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public String getReward_cnt() {
        return reward_cnt;
    }

    public void setReward_cnt(String reward_cnt) {
        this.reward_cnt = reward_cnt;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public NearVideoDetailBean getVideoDetailBean() {
        return videoDetailBean;
    }

    public void setVideoDetailBean(NearVideoDetailBean videoDetailBean) {
        this.videoDetailBean = videoDetailBean;
    }

    public String getFromClass() {
        return fromClass;
    }

    public void setFromClass(String fromClass) {
        this.fromClass = fromClass;
    }
}

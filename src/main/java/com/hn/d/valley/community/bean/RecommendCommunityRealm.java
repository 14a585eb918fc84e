/*
 * One recommended-community entry, stored as a Realm object. Gson reads the JSON key "private"
 * into is_private. Two comparisons are kept apart. equals treats two entries as the same community
 * when their comm_id values match. areContentsTheSame checks eleven fields, so a caller can tell a
 * changed entry from a different one. The constructor stamps each new instance with the account
 * from UserCache and an is_attention of 0. getItemDataType always returns 4.
 */
package com.hn.d.valley.community.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hn.d.valley.cache.UserCache;

import io.realm.RealmObject;

public class RecommendCommunityRealm extends RealmObject implements IExItemData {

    private String name;
    private String uid;
    private String comm_id;
    /**
     * "private" is a Java keyword and cannot be a field name, so the annotation maps that JSON key
     * onto is_private.
     */
    @SerializedName("private")
    private String is_private;
    private String cover;
    private String avatar;
    private String type;
    private String brief;
    private String company;
    private String discuss_cnt;
    private String attention_cnt;
    private int btn_join;
    private int is_attention;
    private int attention_role;

    /**
     * 审核状态
     */
    private String check_status;


    /**
     * 登录者id
     */
    private String login_uid;

    /**
     * setLogin_uid is private, so login_uid is only ever set here. It records whatever
     * UserCache.getUserAccount() returns at the moment of construction. Setting is_attention to 0
     * matches the int default.
     */
    public RecommendCommunityRealm() {
        setIs_attention(0);
        setLogin_uid(UserCache.getUserAccount());
    }

    private void setLogin_uid(String login_uid) {
        this.login_uid = login_uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getComm_id() {
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public String getAttention_cnt() {
        return attention_cnt;
    }

    public void setAttention_cnt(String attention_cnt) {
        this.attention_cnt = attention_cnt;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDiscuss_cnt() {
        return discuss_cnt;
    }

    public void setDiscuss_cnt(String discuss_cnt) {
        this.discuss_cnt = discuss_cnt;
    }

    /**
     * The argument must not be null, because its getters are called directly. TextUtils.equals
     * counts two null strings as equal. avatar, is_attention, attention_role, check_status and
     * login_uid are not compared. For example, two entries that differ only in avatar or
     * is_attention still compare as the same.
     */
    public boolean areContentsTheSame(RecommendCommunityRealm recommendCommunityRealm) {
        return TextUtils.equals(getName(),recommendCommunityRealm.getName())
                && TextUtils.equals(getUid(),recommendCommunityRealm.getUid())
                && TextUtils.equals(getComm_id(),recommendCommunityRealm.getComm_id())
        && TextUtils.equals(getCover(),recommendCommunityRealm.getCover())
        && TextUtils.equals(getType(),recommendCommunityRealm.getType())
        && TextUtils.equals(getCompany(),recommendCommunityRealm.getCompany())
        && getBtn_join() == recommendCommunityRealm.getBtn_join()
        && TextUtils.equals(getBrief(),recommendCommunityRealm.getBrief())
        && TextUtils.equals(getIs_private(),recommendCommunityRealm.getIs_private())
        && TextUtils.equals(getDiscuss_cnt(),recommendCommunityRealm.getDiscuss_cnt())
        && TextUtils.equals(getAttention_cnt(),recommendCommunityRealm.getAttention_cnt());
    }


    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getAttention_role() {
        return attention_role;
    }

    public void setAttention_role(int attention_role) {
        this.attention_role = attention_role;
    }

    /**
     * The instanceof test returns false for null and for other types. Only comm_id is compared, so
     * two entries with different names but the same comm_id are equal. Two entries whose comm_id
     * is null for both are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RecommendCommunityRealm)) return false;
        RecommendCommunityRealm recommendCommunityModel = (RecommendCommunityRealm) o;
        return TextUtils.equals(getComm_id(),recommendCommunityModel.getComm_id());
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public int getBtn_join() {
        return btn_join;
    }

    public void setBtn_join(int btn_join) {
        this.btn_join = btn_join;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }


    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    /**
     * True only for the exact string "1". A value of null, "0" or anything else gives false.
     */
    public boolean isPrivate(){
        return TextUtils.equals("1", getIs_private());
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Fixed item type, independent of any field, unlike CreateCommunityRealm, whose type depends
     * on status.
     */
    @Override
    public int getItemDataType() {
        return 4;
    }
}

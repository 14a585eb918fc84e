/*
 * Realm-persisted community record, also mapped through Gson, that implements IExItemData with
 * type code 2. The constructor stamps the current account into login_uid. getAvatar falls back to
 * the cover image. areContentsTheSame checks a subset of the fields so that two records can be
 * compared for changed content.
 */
package com.hn.d.valley.community.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hn.d.valley.cache.UserCache;

import io.realm.RealmObject;

public class CommunityRealm extends RealmObject implements IExItemData {
    private String login_uid;//登录用户id

    private String company;
    private String avatar;

    /**
     * Gson reads the JSON key "private" into this field, since private is a Java keyword and
     * cannot be a field name.
     */
    @SerializedName("private")
    private String is_private;
    private String name;
    private String type;
    private String status;
    private String brief;
    private String discuss_cnt;
    private String cover;
    private String check_status;

    private String comm_id;
    private String attention_cnt;

    private String uid;

    /**
     * Unlike the other fields this is an int, so it defaults to 0 when never set.
     */
    private int btn_join;

    /**
     * Every new instance, including one made by Realm or Gson through this no-argument
     * constructor, records the account from UserCache at creation time.
     */
    public CommunityRealm() {
        this.login_uid = UserCache.getUserAccount();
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

    public String getLogin_uid() {
        return login_uid;
    }

    public void setLogin_uid(String login_uid) {
        this.login_uid = login_uid;
    }

    /**
     * Seven fields take part in the comparison. type, status, avatar, check_status, btn_join,
     * is_private, company and login_uid are ignored, so a change in any of those alone reports the
     * same content.
     */
    public boolean areContentsTheSame(CommunityRealm item) {
        return TextUtils.equals(name, item.getName())
                && TextUtils.equals(uid, item.getUid())
                && TextUtils.equals(comm_id, item.getComm_id())
                && TextUtils.equals(cover, item.getCover())
                && TextUtils.equals(brief, item.getBrief())
                && TextUtils.equals(discuss_cnt, item.getDiscuss_cnt())
                && TextUtils.equals(attention_cnt, item.getAttention_cnt());
    }

    @Override
    public int getItemDataType() {
        // Type code 2 separates this from CommunityNewsModel, which returns 3.
        return 2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * When avatar is null or empty the cover is returned instead. For example, avatar "" and cover
     * "c.jpg" gives "c.jpg", and if both are empty the result is the empty cover.
     */
    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            return cover;
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}

/*
 * Holds a community-creation draft together with the review result returned for it, stored as a
 * Realm object. Fields marked @Ignore (isChange, coverUrl, extraImgUrl, avatarUrl) are not
 * persisted by Realm and exist only on the in-memory instance. The constructor fills the form
 * fields with empty strings and sets type "1" and is_private "0", so isEmpty() and
 * getItemDataType() see empty text rather than null for those fields. isEmpty() reports whether
 * any of the main form fields has content, and getItemDataType() picks one of two item types
 * depending on whether a review status is present.
 */
package com.hn.d.valley.community.bean;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class CreateCommunityRealm extends RealmObject implements IExItemData {

    /**
     * Not persisted by Realm, so a copy reloaded from the store never carries this flag; the
     * constructor starts it at false.
     */
    @Ignore
    public boolean isChange;
    private String tag;
    private String name;
    private String brief;
    private String cover;
    private String extra_desc;
    private String extra_img;
    private String type;
    /**
     * Like extraImgUrl and avatarUrl below, this is ignored by Realm, so only the persisted cover,
     * extra_img and avatar strings survive a reload.
     */
    @Ignore
    public String coverUrl;
    @Ignore
    public String extraImgUrl;
    private String extra_img_raw; //选择网络图片地址
    private String is_private;


    //====================以下为审核信息相关字段===============

    /**
     * 审核信息 创建社群的状态
     */
    private String status;
    private String created; //审核时间
    private String check_reason;  //不通过(拒绝)原因
    private String com_id; //通过社群id
    private String com_status;
    private String extra_name;

    private String tag_name;
    private String avatar;
    @Ignore
    public String avatarUrl;

    /**
     * The setters run in a fixed order, but none of them reads another field, so the order does
     * not matter. created, check_reason, com_id, com_status and tag_name are not seeded and stay
     * null until set.
     */
    public CreateCommunityRealm() {
        isChange = false;
        coverUrl = "";
        extraImgUrl = "";
        avatarUrl ="";
        setName("");
        setBrief("");
        setCover("");
        setAvatar("");
        setExtra_desc("");
        setExtra_name("");
        setExtra_img("");
        setExtra_img_raw("");
        setType("1");
        setIs_private("0");
        setStatus("");
        setTag("");
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getExtra_desc() {
        return extra_desc;
    }

    public void setExtra_desc(String extra_desc) {
        this.extra_desc = extra_desc;
    }

    public String getExtra_img() {
        return extra_img;
    }

    public void setExtra_img(String extra_img) {
        this.extra_img = extra_img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra_img_raw() {
        return extra_img_raw;
    }

    public void setExtra_img_raw(String extra_img_raw) {
        this.extra_img_raw = extra_img_raw;
    }

    /**
     * True only when all five of name, brief, cover, extra_desc and extra_img are null or empty.
     * type, is_private, tag, avatar, extra_name and extra_img_raw are not checked, so a fresh
     * instance with type "1" and is_private "0" counts as empty. An instance with only an avatar
     * set also counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getName()) && TextUtils.isEmpty(getBrief())
                && TextUtils.isEmpty(getCover())
                && TextUtils.isEmpty(getExtra_desc()) && TextUtils.isEmpty(getExtra_img());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCheck_reason() {
        return check_reason;
    }

    public void setCheck_reason(String check_reason) {
        this.check_reason = check_reason;
    }

    public String getCom_id() {
        return com_id;
    }

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }

    public String getCom_status() {
        return com_status;
    }

    public void setCom_status(String com_status) {
        this.com_status = com_status;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A fresh instance has status "", which gives 11. Once any non-empty status string is stored,
     * the result is 12. TextUtils.isEmpty also treats a null status as empty, which again gives
     * 11.
     */
    @Override
    public int getItemDataType() {
        //尚无审核状态
        if(TextUtils.isEmpty(getStatus())){
            return 11;
        }
        return 12;
    }
}

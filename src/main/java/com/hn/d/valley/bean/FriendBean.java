/*
 * Friend record that is both a Realm-persisted object and a list or chat data item. Gson fills it,
 * with three fields mapped from snake_case keys. The IFriendBean methods expose uid as the session
 * id and introduce as the content. Display names fall back from mark to defaultMark, toJson builds
 * a compact user payload, and create copies a GroupBean's name, id and introduction into a new
 * instance.
 */
package com.hn.d.valley.bean;

import android.text.TextUtils;

import com.angcyo.uiview.recycler.adapter.IExBaseDataType;
import com.google.gson.annotations.SerializedName;
import com.hn.d.valley.main.friend.GroupBean;
import com.hn.d.valley.main.message.groupchat.bean.IFriendBean;

import io.realm.RealmObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending RealmObject means instances can be managed by Realm, which needs the public no-arg
 * constructor below.
 */
public class FriendBean extends RealmObject implements IExBaseDataType, IFriendBean {

    private String uid;

    /**
     * SerializedName maps the keys is_auth, is_star and default_mark onto camelCase fields. The
     * other fields, such as is_vip, use their own name as the key.
     */
    @SerializedName("is_auth")
    private String isAuth;//认证
    private String avatar;//头像
    private String grade;//等级
    private String sex;//性别
    private String mark;//备注
    private String birthday;//生日
    private String constellation;//星座
    @SerializedName("is_star")
    private String isStar;//标星
    private String status;//状态
    private String introduce;//介绍
    private String signature;//签名
    @SerializedName("default_mark")
    private String defaultMark;//默认昵称
    private String created;//创建日期
    private String tags;//标签

    private String is_vip;

    /**
     * tags and is_vip start as empty strings, so toJson writes tags as "" instead of dropping the
     * key when none was set.
     */
    public FriendBean() {
        tags = "";
        is_vip = "";
    }

    /**
     * Writes a fixed set of keys. constellation is always written empty whatever the field holds,
     * sex is concatenated with "" so a null sex becomes the text "null", and username comes from
     * defaultMark, not getMark. A null avatar or uid drops its key, because org.json removes a key
     * put with null. A JSONException is only logged, so whatever was put before it is still
     * returned.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("avatar", getAvatar());
            jsonObject.put("constellation", "");
            jsonObject.put("extend_type", "user");
            jsonObject.put("sex", "" + getSex());
            jsonObject.put("tags", getTags());
            jsonObject.put("username", getDefaultMark());
            jsonObject.put("uid", getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Puts the group's getTrueName into mark and getYxGid into uid, leaving other fields at their
     * defaults. As a result, getTrueName returns that name and getSessionId returns that group id.
     */
    public static FriendBean create(GroupBean bean) {
        FriendBean friendBean = new FriendBean();
        friendBean.setMark(bean.getTrueName());

        friendBean.setUid(bean.getYxGid());

        friendBean.setIntroduce(bean.getIntroduce());
        return friendBean;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Returns mark when it is non-empty, else defaultMark. For example, mark "" with defaultMark
     * "abc" yields "abc". getMark applies the same fallback.
     */
    public String getTrueName() {
        if (!TextUtils.isEmpty(mark)) {
            return mark;
        }

        return defaultMark;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsStar() {
        return isStar;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public String getDefaultMark() {
        return defaultMark;
    }

    public void setDefaultMark(String defaultMark) {
        this.defaultMark = defaultMark;
    }

    /**
     * Returns an empty or null value only when defaultMark is also empty or null; no getter
     * returns the raw mark field unchanged.
     */
    public String getMark() {
        if (TextUtils.isEmpty(mark)) {
            return defaultMark;
        }
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }


    /**
     * Identifies the friend by uid only, so anything that prints the bean shows just the id.
     */
    @Override
    public String toString() {
        return getUid();
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    public String getSessionId() {
        return uid;
    }

    @Override
    public String getContent() {
        return introduce;
    }
}

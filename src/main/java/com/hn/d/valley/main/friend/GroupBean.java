/*
 * Holds one chat group's record, stored through Realm as a RealmObject and filled from JSON, where
 * some fields take snake_case keys through SerializedName. The display getters fall back to the
 * default values when the custom value is empty, and the comm_id getter turns an empty value into
 * "0". Equality and hashing rest on gid alone, while the session id handed to IFriendBean callers
 * is yxGid, so the two ids serve different roles.
 */
package com.hn.d.valley.main.friend;

import android.text.TextUtils;

import com.angcyo.uiview.recycler.adapter.IExBaseDataType;
import com.google.gson.annotations.SerializedName;
import com.hn.d.valley.main.message.groupchat.bean.IFriendBean;

import io.realm.RealmObject;

/**
 * 群组信息
 */

public class GroupBean extends RealmObject implements IExBaseDataType, IFriendBean {

    private String is_mute;
    /**
     * Kept as an int, unlike the string flags around it, so an unset value reads as 0, which is
     * neither of the listed codes 1 and 2.
     */
    private int is_member;//用户是否是群成员，1=是，2=否

    private String comm_id;

    private String invite_mode;//0：所有群成员皆可拉人 1：只有群管理员和群主可以拉人
    private String join_mode;//0：成员加群需要群验证 1：申请就直接入群
    private String join_time;//成员加入群组的时间，服务器时间


    /**
     * 云信的group id
     */
    private String yxGid;

    /**
     * 悦谷群的group id
     */
    private String gid;

    /**
     * 群头像
     */
    private String avatar;

    /**
     * 群名称
     */
    private String name;

    /**
     * 群名称 默认，
     * 收到云信通知, 返回的直接就是群名称的第一个汉字, 默认是 "群聊"
     */
    @SerializedName("default_name")
    private String defaultName;

    /**
     * 群简介，60字
     */
    private String introduce;

    /**
     * 群头像 默认
     * team/contact 默认群,命名未分配.png
     */
    @SerializedName("default_avatar")
    private String defaultAvatar;

    /**
     * 默认管理员
     */
    private String admin;

    /**
     * 群创建时间
     */
    private String created;

    /**
     * 群成员数
     */
    @SerializedName("member_count")
    private String memberCount;

    private String uid;

    /**
     * 是否是私密群, 云信里面没有该属性
     * 是否开放群，1=是，0=否
     */
    private String is_private;

    /**
     * Returns name, or defaultName when name is null or empty. For example, name "" with
     * defaultName "群聊" gives "群聊". getContent returns this same value, while getName gives the raw
     * field.
     */
    public String getTrueName() {
        if (TextUtils.isEmpty(name)) {
            return defaultName;
        }
        return name;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getYxGid() {
        return yxGid;
    }

    public void setYxGid(String yxGid) {
        this.yxGid = yxGid;
    }

    /**
     * Uses the same fallback as the display name: an empty avatar yields defaultAvatar, which may
     * itself be null. getDefaultAvatar still reads the raw default.
     */
    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            return defaultAvatar;
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDefaultAvatar() {
        return defaultAvatar;
    }

    public void setDefaultAvatar(String defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(String is_mute) {
        this.is_mute = is_mute;
    }

    public String getInvite_mode() {
        return invite_mode;
    }

    public void setInvite_mode(String invite_mode) {
        this.invite_mode = invite_mode;
    }

    public String getJoin_mode() {
        return join_mode;
    }

    public void setJoin_mode(String join_mode) {
        this.join_mode = join_mode;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    /**
     * A null or empty comm_id is replaced by "0" and written back into the field, so this getter
     * changes state. It also covers a value cleared later through setComm_id, after the
     * constructor's default.
     */
    public String getComm_id() {
        if (TextUtils.isEmpty(comm_id)) {
            comm_id = "0";
        }
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    /**
     * Seeds comm_id with "0" so a newly built bean starts with the same value the getter would
     * fill in.
     */
    public GroupBean() {
        //初始化默认值
        setComm_id("0");
    }

    /**
     * Two beans are equal when their gid strings match, and a null gid matches a null gid through
     * TextUtils.equals. Every other field, yxGid included, is ignored, so beans with the same gid
     * collapse in sets and list lookups.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupBean)) {
            return false;
        }
        return TextUtils.equals(gid, ((GroupBean) obj).gid);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null gid hashes to 0, and the hash otherwise comes from
        // gid alone.
        return gid == null ? 0 : gid.hashCode();
    }

    /**
     * The session id exposed to IFriendBean users is the yxGid, not the gid used for equality.
     */
    @Override
    public String getSessionId() {
        return getYxGid();
    }

    @Override
    public String getContent() {
        return getTrueName();
    }
}

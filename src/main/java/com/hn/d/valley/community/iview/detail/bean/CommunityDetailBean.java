/*
 * Models a community for its detail screen and lists, together with the user's relation to it and,
 * when asked for, its groups. The role helpers read only attention_role: isAdmin holds for 1 and 2
 * and isOwner only for 2, so a test for "admin or owner" uses isAdmin. The areContentsTheSame
 * methods let a list diff decide whether a row must be redrawn, and they compare only the fields
 * those rows show. Most counts and flags are strings, so comparisons on them are by text.
 */
package com.hn.d.valley.community.iview.detail.bean;

import android.text.TextUtils;
import com.angcyo.uiview.recycler.adapter.IExBaseDataType;
import com.google.gson.annotations.SerializedName;
import com.hn.d.valley.community.iview.detail.IDetailItemDataType;
import java.util.ArrayList;
import java.util.List;

/**
 * A community: who owns it, how it looks, its counts (as text) and the user's relation to it
 * (attention_role -1 not a member, 0 member, 1 admin, 2 owner). The levels say who may post news,
 * discussions and photos. data_list holds its groups when the group list is asked for.
 */
public class CommunityDetailBean implements IDetailItemDataType, IExBaseDataType {

    private String comm_id;
    private String rid;//聊天广场id
    private String uid;
    private String name;
    private String avatar;
    private String cover;
    /**
     * Starts as "" so an unset brief is not null, though setBrief can still put null in.
     */
    private String brief = "";
    private String type;//1 元界认证
    private String company;
    private String attention_cnt;
    private String discuss_cnt;
    /**
     * Defaults to "0", so an unset group count shows zero.
     */
    private String group_cnt = "0";
    private String status;//0 禁用
    /**
     * Defaults to -1, not a member, so an unset role makes isAdmin and isOwner false.
     */
    private int attention_role = -1;
    /**
     * A separate int flag, compared beside attention_role in areContentsTheSame.
     */
    private int is_attention;
    private String comm_check_status;//审核状态
    /**
     * Only news_level has a default. discuss_level and gallery_level may be null, so code reading
     * them must allow for that.
     */
    private String news_level = "0";
    private String discuss_level;
    private String gallery_level;
    private String push_group;
    private OwnerBean owner;
    /**
     * Starts empty, so a detail without groups gives none. It is not compared in
     * areContentsTheSame, so a change in the groups alone does not mark the row changed.
     */
    private List<GroupListBean> data_list = new ArrayList<>();

    /**
     * Gson maps the JSON key "private", a Java keyword, onto this field.
     */
    @SerializedName("private")
    private String is_private;//1 私有

    /**
     * Set from the chat square detail; not sent.
     */
    private transient boolean isInBlackList;

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public boolean isInBlackList() {
        return isInBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        isInBlackList = inBlackList;
    }

    public boolean isPrivate() {
        // Only exactly "1" counts: null, "0" and " 1" all give false.
        return "1".equals(is_private);
    }

    /**
     * Admins and the owner.
     */
    public boolean isAdmin() {
        // Example: role 1 gives true here and false in isOwner; roles 0 and -1 give false in both.
        return attention_role >= 1;
    }

    public boolean isOwner() {
        return attention_role == 2;
    }

    /**
     * What the detail row shows did not change.
     */
    public boolean areContentsTheSame(CommunityDetailBean other) {
        // Returns false for null. TextUtils.equals treats two nulls as equal. rid, uid, type,
        // status, group_cnt, comm_check_status, the levels, push_group, owner, data_list and
        // isInBlackList are left out, so a change in only those keeps the old row.
        return other != null
                && TextUtils.equals(comm_id, other.comm_id)
                && TextUtils.equals(name, other.name)
                && TextUtils.equals(avatar, other.avatar)
                && TextUtils.equals(cover, other.cover)
                && TextUtils.equals(brief, other.brief)
                && TextUtils.equals(company, other.company)
                && TextUtils.equals(attention_cnt, other.attention_cnt)
                && TextUtils.equals(discuss_cnt, other.discuss_cnt)
                && TextUtils.equals(is_private, other.is_private)
                && attention_role == other.attention_role
                && is_attention == other.is_attention;
    }

    public String getComm_id() {
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getAttention_cnt() {
        return attention_cnt;
    }

    public void setAttention_cnt(String attention_cnt) {
        this.attention_cnt = attention_cnt;
    }

    public String getDiscuss_cnt() {
        return discuss_cnt;
    }

    public void setDiscuss_cnt(String discuss_cnt) {
        this.discuss_cnt = discuss_cnt;
    }

    public String getGroup_cnt() {
        return group_cnt;
    }

    public void setGroup_cnt(String group_cnt) {
        this.group_cnt = group_cnt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAttention_role() {
        return attention_role;
    }

    public void setAttention_role(int attention_role) {
        this.attention_role = attention_role;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getComm_check_status() {
        return comm_check_status;
    }

    public void setComm_check_status(String comm_check_status) {
        this.comm_check_status = comm_check_status;
    }

    public String getNews_level() {
        return news_level;
    }

    public void setNews_level(String news_level) {
        this.news_level = news_level;
    }

    public String getDiscuss_level() {
        return discuss_level;
    }

    public void setDiscuss_level(String discuss_level) {
        this.discuss_level = discuss_level;
    }

    public String getGallery_level() {
        return gallery_level;
    }

    public void setGallery_level(String gallery_level) {
        this.gallery_level = gallery_level;
    }

    public String getPush_group() {
        return push_group;
    }

    public void setPush_group(String push_group) {
        this.push_group = push_group;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public List<GroupListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<GroupListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * The owner of the community.
     */
    public static class OwnerBean {

        /**
         * Only the owner's id, name and avatar.
         */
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

    /**
     * A group of the community.
     */
    public static class GroupListBean implements IDetailItemDataType {

        /**
         * Only gid, not yx_gid, takes part in areContentsTheSame.
         */
        private String gid;
        private String yx_gid;
        private String name;
        private String avatar;

        /**
         * Compares gid, name and avatar and returns false for null, so a change in yx_gid alone
         * counts as the same row.
         */
        public boolean areContentsTheSame(GroupListBean other) {
            return other != null
                    && TextUtils.equals(gid, other.gid)
                    && TextUtils.equals(name, other.name)
                    && TextUtils.equals(avatar, other.avatar);
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getYx_gid() {
            return yx_gid;
        }

        public void setYx_gid(String yx_gid) {
            this.yx_gid = yx_gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

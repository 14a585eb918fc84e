/*
 * Models one discussion post in a community and serves both the detail list and the shared like
 * handling through ILikeData. The ILikeData methods read and write the same is_like and like_cnt
 * fields as the plain getters, so a like changed through either path shows in the other.
 * areContentsTheSame decides whether the row is redrawn. Counts and most flags are text; is_like
 * and the author's role are ints.
 */
package com.hn.d.valley.community.iview.detail.bean;

import android.text.TextUtils;
import com.hn.d.valley.bean.ILikeData;
import com.hn.d.valley.community.iview.detail.IDetailItemDataType;

/**
 * A discussion in a community: author (user_info, role 2 owner, 1 admin), text, media (media_type 2
 * video, 3 images), place, counts (as text) and flags (is_top / is_essence "1", is_like 1).
 */
public class CommunityDiscussDetailBean implements IDetailItemDataType, ILikeData {

    private String discuss_id;
    private String uid;
    private String content;
    private String media;
    private String media_type;
    private String address;
    private String show_time;
    private String view_cnt;
    /**
     * like_cnt and comment_cnt start at "0", so unset counts show zero; view_cnt has no default
     * and may be null.
     */
    private String like_cnt = "0";
    private String comment_cnt = "0";
    /**
     * An int, so a missing like flag reads 0, not liked.
     */
    private int is_like;
    /**
     * is_top and is_essence are strings, so test them with "1".equals(...) rather than as numbers.
     */
    private String is_top;
    private String is_essence;
    private UserInfoBean user_info;

    @Override
    public String getDiscussId(String dir) {
        // Returns discuss_id whatever dir holds.
        return discuss_id;
    }

    @Override
    public int getIsLike() {
        return is_like;
    }

    @Override
    public void setIsLike(int isLike) {
        // Writes the same field as setIs_like, so either setter changes what getIsLike returns.
        is_like = isLike;
    }

    @Override
    public String getLikeCount() {
        return like_cnt;
    }

    @Override
    public void setLikeCount(String likeCount) {
        // Shares like_cnt with setLike_cnt. The count stays text: going from "4" to "5" means
        // parsing it, adding 1 and writing the string back.
        like_cnt = likeCount;
    }

    public boolean areContentsTheSame(CommunityDiscussDetailBean other) {
        // Returns false for null. uid, media_type, address, show_time, view_cnt and user_info are
        // left out, so a change in only those, such as a new view count, keeps the old row.
        return other != null
                && TextUtils.equals(discuss_id, other.discuss_id)
                && TextUtils.equals(content, other.content)
                && TextUtils.equals(media, other.media)
                && TextUtils.equals(like_cnt, other.like_cnt)
                && TextUtils.equals(comment_cnt, other.comment_cnt)
                && TextUtils.equals(is_top, other.is_top)
                && TextUtils.equals(is_essence, other.is_essence)
                && is_like == other.is_like;
    }

    public String getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(String discuss_id) {
        this.discuss_id = discuss_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getView_cnt() {
        return view_cnt;
    }

    public void setView_cnt(String view_cnt) {
        this.view_cnt = view_cnt;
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

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_essence() {
        return is_essence;
    }

    public void setIs_essence(String is_essence) {
        this.is_essence = is_essence;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * The author and the role in the community.
     */
    public static class UserInfoBean {

        private String uid;
        private String username;
        private String avatar;
        /**
         * An int, so a missing role reads 0, which is neither owner nor admin.
         */
        private int role;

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

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }
}

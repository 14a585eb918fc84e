/*
 * Holds one page of discussions as a list of rows plus a total count. Each row carries its text,
 * media, counts and the viewer's state, and links to its author and, when forwarded, to the
 * forwarded discussion. Rows also implement ILikeData, so like handling reads and writes is_like
 * and like_cnt through the interface methods, and a row built with isEmpty true serves as a
 * placeholder.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of discussions (dynamics): data_list holds the items, data_count the total.
 */
public class UserDiscussListBean {

    /**
     * Starts empty, not null, so an empty page can be looped over without a check.
     */
    private List<DataListBean> data_list = new ArrayList<>();
    /**
     * data_count is a total and may exceed data_list.size(), e.g. 57 in all with 20 on this page.
     */
    private int data_count;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    public int getData_count() {
        return data_count;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

    /**
     * A discussion: its text, media (media_type 1 text, 2 video as "cover?video", 3 pictures joined
     * by ",", 4 voice as "cover?voice"), counts, the viewer's like and collect state and its author
     * (user_info); forwarded ones carry the original (original_info). An empty one (isEmpty) stands
     * for "no discussions" and only carries the tip in content.
     */
    public static class DataListBean implements ILikeData {

        private String discuss_id;
        private String uid;
        private String content;
        /**
         * How media is read depends on media_type: for "2" and "4" the cover comes before "?" and
         * the video or voice after it, e.g. "a.jpg?b.mp4" gives cover a.jpg and video b.mp4, and
         * for "3" the pictures are split at ",".
         */
        private String media;
        /**
         * media_type is text, so compare it with "2" and not with the int 2.
         */
        private String media_type;
        private String allow_download;
        private String created;
        /**
         * The four counts are text defaulting to "0", so a row whose counts are never set still
         * reads as zero; parse them before doing arithmetic.
         */
        private String like_cnt = "0";
        private String comment_cnt = "0";
        private String forward_cnt = "0";
        private String view_cnt = "0";
        /**
         * is_like and is_collect are plain ints, 0 until set.
         */
        private int is_like;
        private int is_collect;
        /**
         * user_info and original_info are null until set, so check original_info before reading a
         * forward.
         */
        private UserInfo user_info;
        private OriginalInfo original_info;

        /**
         * transient keeps this flag out of serialization that honours the keyword; it is set only
         * through the one-argument constructor and has no setter.
         */
        private transient boolean isEmpty;

        /**
         * Leaves isEmpty false, so a row built this way counts as a real discussion.
         */
        public DataListBean() {
        }

        /**
         * Passing true gives a placeholder row whose other fields are all null or default; only
         * content needs setting for the tip.
         */
        public DataListBean(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }

        public boolean isEmpty() {
            return isEmpty;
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

        public String getAllow_download() {
            return allow_download;
        }

        public void setAllow_download(String allow_download) {
            this.allow_download = allow_download;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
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

        public String getForward_cnt() {
            return forward_cnt;
        }

        public void setForward_cnt(String forward_cnt) {
            this.forward_cnt = forward_cnt;
        }

        public String getView_cnt() {
            return view_cnt;
        }

        public void setView_cnt(String view_cnt) {
            this.view_cnt = view_cnt;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public OriginalInfo getOriginal_info() {
            return original_info;
        }

        public void setOriginal_info(OriginalInfo original_info) {
            this.original_info = original_info;
        }

        /**
         * dir is ignored: any value, null included, returns discuss_id.
         */
        @Override
        public String getDiscussId(String dir) {
            return discuss_id;
        }

        /**
         * getIsLike and setIsLike share the is_like field with getIs_like and setIs_like, so a
         * change through either pair shows in both.
         */
        @Override
        public int getIsLike() {
            return is_like;
        }

        @Override
        public void setIsLike(int isLike) {
            is_like = isLike;
        }

        /**
         * getLikeCount and setLikeCount work on like_cnt, the same field as getLike_cnt and
         * setLike_cnt; setting null replaces the "0" default.
         */
        @Override
        public String getLikeCount() {
            return like_cnt;
        }

        @Override
        public void setLikeCount(String likeCount) {
            like_cnt = likeCount;
        }

        /**
         * The author of a discussion.
         */
        public static class UserInfo {

            /**
             * sex and grade are kept as text, null until set.
             */
            private String uid;
            private String username;
            private String avatar;
            private String sex;
            private String grade;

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

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }

        /**
         * The forwarded discussion and its author.
         */
        public static class OriginalInfo {

            /**
             * Holds its own uid, discuss_id, content and media, apart from the forwarding row's
             * fields, so reading the forwarded item means going through original_info.
             */
            private String uid;
            private String username;
            private String avatar;
            private String discuss_id;
            private String content;
            private String media;
            private String media_type;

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

            public String getDiscuss_id() {
                return discuss_id;
            }

            public void setDiscuss_id(String discuss_id) {
                this.discuss_id = discuss_id;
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
        }
    }
}

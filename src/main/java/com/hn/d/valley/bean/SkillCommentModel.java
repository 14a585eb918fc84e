/*
 * Holds a seller's rent summary together with the first comments on it, as plain values read and
 * written through accessors. The comment count and the comment list are separate: comment_num is a
 * total, while comment_list holds only the entries that came with this summary. Times are in
 * seconds, with 0 meaning none, so they need scaling before use as milliseconds.
 */
package com.hn.d.valley.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rent profile of a seller with the comments on it: score of 100, orders booked and taken,
 * average response time and last taken order (seconds, 0 none), the comment count and the first
 * comments.
 */
public class SkillCommentModel {

    private String uid;
    private String username;
    private String avatar;
    private int score;
    private int order_num;
    private int pick_num;
    /**
     * response_time is an int and last_pick_time a long; neither is checked, and a last_pick_time
     * of 0 means no order was taken yet.
     */
    private int response_time;
    private long last_pick_time;
    /**
     * comment_num can be larger than comment_list.size(), e.g. 35 comments with only 3 listed, so
     * show the count from this field rather than from the list.
     */
    private int comment_num;
    /**
     * Starts empty, not null, so a summary with no comments still loops without a check.
     */
    private List<CommentListBean> comment_list = new ArrayList<>();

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getPick_num() {
        return pick_num;
    }

    public void setPick_num(int pick_num) {
        this.pick_num = pick_num;
    }

    public int getResponse_time() {
        return response_time;
    }

    public void setResponse_time(int response_time) {
        this.response_time = response_time;
    }

    public long getLast_pick_time() {
        return last_pick_time;
    }

    public void setLast_pick_time(long last_pick_time) {
        this.last_pick_time = last_pick_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * A comment: the buyer (uid), grade of 100, text, time in seconds (0 none) and whether it is
     * anonymous (is_anon 1).
     */
    public static class CommentListBean {

        /**
         * id has a getter but no setter, so code outside the class cannot change it.
         */
        private long id;
        /**
         * uid is an int here while the summary's uid is text, so comparing them needs a conversion
         * first.
         */
        private int uid;
        private String username;
        private String avatar;
        /**
         * grade is out of 100, as an int with no range check.
         */
        private int grade;
        private String comment;
        /**
         * Seconds as a long, 0 when none; multiply by 1000 to get milliseconds.
         */
        private long comment_time;
        /**
         * Only 1 marks the comment anonymous; any other value, 0 included, means it is not.
         */
        private int is_anon;

        public long getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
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

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getComment_time() {
            return comment_time;
        }

        public void setComment_time(long comment_time) {
            this.comment_time = comment_time;
        }

        public int getIs_anon() {
            return is_anon;
        }

        public void setIs_anon(int is_anon) {
            this.is_anon = is_anon;
        }
    }
}

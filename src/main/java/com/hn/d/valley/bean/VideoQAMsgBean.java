/*
 * Carries one video question through plain getters and setters. A nested class holds the asker.
 * Money, pay id and state are strings that start at "0", while the question, answer fields and
 * asker start as null. No method parses, checks or links one field to another.
 */
package com.hn.d.valley.bean;

/**
 * A video question with a red packet: the question, the asker, the money (in cents, as text), its
 * pay id, the state and, once answered, the answer video (vid, url).
 */
public class VideoQAMsgBean {

    /**
     * Identifies the question. It has no default, so it is null until it is set.
     */
    private String qid;
    private String question;
    /**
     * Starts at "0", so a bean built without a money value still parses as the number 0. A later
     * setMoney(null) makes the getter return null again.
     */
    private String money = "0";
    /**
     * Starts at "0" like money, so an unset bean reads "0" and not null.
     */
    private String pay_id = "0";
    /**
     * State is text starting at "0", so callers compare it against strings.
     */
    private String status = "0";
    /**
     * Null until set; the answer video fields are only filled when a value is given.
     */
    private String vid;
    private String url;
    /**
     * Null until set, so callers that read the asker's fields must check for null first.
     */
    private UserInfoBean user_info_ask;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserInfoBean getUser_info_ask() {
        return user_info_ask;
    }

    public void setUser_info_ask(UserInfoBean user_info_ask) {
        this.user_info_ask = user_info_ask;
    }

    /**
     * The asker.
     */
    public static class UserInfoBean {

        /**
         * The asker's id, name and avatar are plain strings, all null until set.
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
}

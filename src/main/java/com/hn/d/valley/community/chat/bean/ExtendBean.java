/*
 * Holds extra data parsed from a chat message's JSON body, such as room online count, user id and
 * name, a background picture and two permission flags. Callers read only the fields that apply to
 * the received message; the rest keep their defaults. The two int flags start at -1, which lies
 * outside their documented 0/1 values, so -1 marks a value that was never set.
 */
package com.hn.d.valley.community.chat.bean;

/**
 * 扩展实体, 需要根据接收的消息, 本地判断解析成具体的实体.
 */
public class ExtendBean {
    private String reason;
    private String extend_type;
    /**
     * 房间的在线人数
     */
    private int onlines;
    /**
     * 如果是用户, 则有用户的id, 用户名
     */
    private String uid;
    private String username;
    /**
     * 0对游客不显示用户名, 1显示用户名
     */
    private int visitor_joinable = -1;
    /**
     * 是否允许发送语音, 0允许, 1不允许
     */
    private int word_not_allow = -1;
    /**
     * 切换背景
     */
    private String bg_picture;

    /**
     * Returns -1 when no value was set, as distinct from 0 (allowed) or 1 (not allowed).
     */
    public int getWord_not_allow() {
        return word_not_allow;
    }

    public String getBg_picture() {
        return bg_picture;
    }

    public void setBg_picture(String bg_picture) {
        this.bg_picture = bg_picture;
    }

    public void setWord_not_allow(int word_not_allow) {
        this.word_not_allow = word_not_allow;
    }

    /**
     * Returns -1 when no value was set; otherwise 0 hides the user name from visitors and 1 shows
     * it.
     */
    public int getVisitor_joinable() {
        return visitor_joinable;
    }

    public void setVisitor_joinable(int visitor_joinable) {
        this.visitor_joinable = visitor_joinable;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExtend_type() {
        return extend_type;
    }

    public void setExtend_type(String extend_type) {
        this.extend_type = extend_type;
    }

    public int getOnlines() {
        return onlines;
    }

    public void setOnlines(int onlines) {
        this.onlines = onlines;
    }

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


}

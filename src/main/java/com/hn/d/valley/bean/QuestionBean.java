/*
 * Stores one question as a Realm-persisted object: who asked it, its text, weight, creation value,
 * the linked video id, and answer details such as content, answer time, status, video address and
 * money. Accessors simply read and write fields. The only logic is isNull, which reports whether
 * the question text is missing.
 */
package com.hn.d.valley.bean;

import android.text.TextUtils;

import io.realm.RealmObject;

/**
 * Fields are declared both above and below the accessors; their position in the class does not
 * matter, and all of them are stored alike.
 */
public class QuestionBean extends RealmObject {
    /**
     * weight, created and money are Strings, so any numeric use needs parsing by the caller.
     */
    private String weight;
    private String vid;

    private String qid;
    private String uid ;
    private String question;
    private String username;
    private String created;
    private String avator;
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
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

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    /**
     * Returns true when question is null or has length 0, as TextUtils.isEmpty treats both alike,
     * while a blank string such as " " counts as present. Only the question text is checked, so a
     * bean with a qid but empty text still reports true.
     */
    public boolean isNull() {
        if (TextUtils.isEmpty(question)) {
            return true;
        }
        return false;
    }

    private String content;

    /**
     * answer_time and status are ints that read 0 until set.
     */
    private int answer_time;

    private int status;

    private String video_url;

    private String money;

    public String getContent()
    {
        return this.content;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    public int getAnswer_time()
    {
        return this.answer_time;
    }
    public void setAnswer_time(int answer_time)
    {
        this.answer_time = answer_time;
    }
    public int getStatus()
    {
        return this.status;
    }
    public void setStatus(int status)
    {
        this.status = status;
    }
    public String getVideo_url()
    {
        return this.video_url;
    }
    public void setVideo_url(String video_url)
    {
        this.video_url = video_url;
    }
    public String getMoney()
    {
        return this.money;
    }
    public void setMoney(String money)
    {
        this.money = money;
    }

}

/*
 * Realm-persisted news entry whose fields are all strings, including view_cnt, so counts are kept
 * as text. Besides plain accessors it offers areContentsTheSame, which CommunityNewsModel calls
 * item by item to decide whether two lists hold the same content.
 */
package com.hn.d.valley.community.bean;

import android.text.TextUtils;

import io.realm.RealmObject;

public class CommunityNewsRealm extends RealmObject {

    private String view_cnt;

    private String news_id;

    private String uid;
    private String comm_owner;
    private String comm_id;

    private String content;
    private String title;
    private String media_type;
    private String media;


    public String getView_cnt() {
        return view_cnt;
    }

    public void setView_cnt(String view_cnt) {
        this.view_cnt = view_cnt;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * TextUtils.equals treats two nulls as equal and null versus a value as different. Only six
     * fields are compared: uid, comm_owner and comm_id are left out. So two entries that differ
     * only in those three fields still report the same content.
     */
    public boolean areContentsTheSame(CommunityNewsRealm item) {

        return TextUtils.equals(news_id, item.getNews_id())
                && TextUtils.equals(content, item.getContent())
                && TextUtils.equals(media_type, item.getMedia_type())
                && TextUtils.equals(media, item.getMedia())
                && TextUtils.equals(view_cnt, item.getView_cnt())
                && TextUtils.equals(title, item.getTitle());
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getComm_id() {
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public String getComm_owner() {
        return comm_owner;
    }

    public void setComm_owner(String comm_owner) {
        this.comm_owner = comm_owner;
    }
}

package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * One of a user's newest posts, as the profile shows it: media_type 2 is a video, 3 a picture; url is
 * the media.
 */
public class NewestDiscussPicBean extends RealmObject {

    private String discuss_id;
    private int media_type;
    private String url;

    public NewestDiscussPicBean() {
    }

    public String getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(String discuss_id) {
        this.discuss_id = discuss_id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.hn.d.valley.bean;

import io.realm.RealmObject;

/**
 * What a user seeks, as the profile shows it: tags (tags_name, joined), a brief and pictures (joined
 * urls).
 */
public class SeekBean extends RealmObject {

    private String tags_name = "";
    private String brief = "";
    private String images = "";

    public SeekBean() {
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = tags_name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}

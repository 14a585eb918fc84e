package com.hn.d.valley.bean.realm;

import io.realm.RealmObject;

/**
 * An advertisement: its image, title and what a tap opens (value, a link when content_type says so).
 */
public class AdRealm extends RealmObject {

    private String content_type;
    private String image;
    private String title;
    private String value;
    private String filePath;

    public AdRealm() {
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The advertisement's picture (the same as image).
     */
    public String getImg() {
        return image;
    }
}

/*
 * Plain bean for shared content, with a getter and setter for each field and no logic.
 */
package com.hn.d.valley.auth;

/**
 * What another app shares into a discussion: title, text, link and media (media_type 1 text/link, 3
 * images).
 */
public class ShareToKlgBean {

    private String title;
    private String content;
    private String link;
    /**
     * Holds the shared media; its meaning depends on media_type.
     */
    private String media;
    /**
     * Stored as text although its values are numeric codes, so compare it as a String, for example
     * "3".
     */
    private String media_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

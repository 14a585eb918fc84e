/*
 * Stand-in for Umeng share's UMWeb (com.umeng.socialize.media), whose share artifacts are not
 * served: a web page to share (url, title, description).
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Holds a system push as five strings: tpl_type picks the layout, title and msg give the text,
 * images the pictures and url the link. tpl_type is kept as a string, so it is compared as text
 * such as "1", not as an int.
 */
package com.hn.d.valley.main.message.attachment;

/**
 * A system push: its template (tpl_type 1 text, 2 text and picture, 3 pictures), title, text,
 * pictures and link.
 */
public class SystemPush extends BaseCustomMsg {

    private String tpl_type;
    private String title;
    private String msg;
    private String images;
    private String url;

    public String getTpl_type() {
        return tpl_type;
    }

    public void setTpl_type(String tpl_type) {
        this.tpl_type = tpl_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

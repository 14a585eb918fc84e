package com.hn.d.valley.bean;

import android.text.TextUtils;

/**
 * The new-year ad: a cover, the share image (content) and the button text.
 */
public class NewAdBean {

    private String cover;
    private String content;//分享图
    private String btn_name;

    /**
     * An ad with neither a cover nor a share image has nothing to show.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(cover) && TextUtils.isEmpty(content);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }
}

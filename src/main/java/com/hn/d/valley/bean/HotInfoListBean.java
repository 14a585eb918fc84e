package com.hn.d.valley.bean;

/**
 * A piece of hot news, as a shared message opens it.
 */
public class HotInfoListBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

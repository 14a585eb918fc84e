/*
 * Holds a single title string for a header row; it is set at construction and can be changed
 * later.
 */
package com.hn.d.valley.main.message.groupchat.bean;

import com.angcyo.uiview.recycler.adapter.IExBaseDataType;

/**
 * A header row with its text.
 */
public class TipBean implements IExBaseDataType {

    private String title;

    public TipBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

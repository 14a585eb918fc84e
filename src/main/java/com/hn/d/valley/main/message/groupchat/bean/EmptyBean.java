/*
 * A list row that carries only an optional title. The no-argument constructor leaves the title
 * null, so code that shows it must allow for null.
 */
package com.hn.d.valley.main.message.groupchat.bean;

import com.angcyo.uiview.recycler.adapter.IExBaseDataType;
import com.hn.d.valley.community.iview.detail.IDetailItemDataType;

/**
 * An empty-state row with its tip.
 */
public class EmptyBean implements IExBaseDataType, IDetailItemDataType {

    private String title;

    public EmptyBean() {
    }

    public EmptyBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds a row's text and the click listener it runs, so an adapter can render and wire the entry
 * from this bean alone. Both can be replaced after construction through the setters.
 */
package com.hn.d.valley.main.message.groupchat.bean;

import android.view.View;
import com.angcyo.uiview.recycler.adapter.IExBaseDataType;

/**
 * An entry row of the contact selector: its text and what a tap does.
 */
public class FuncBean implements IExBaseDataType {

    private String title;
    private View.OnClickListener listener;

    public FuncBean(String title, View.OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}

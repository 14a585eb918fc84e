package com.hn.d.valley.main.message.groupchat.bean;

import com.angcyo.uiview.recycler.adapter.IExStringDataType;

/**
 * The "-" tile after the group members.
 */
public class RemoveBean implements IExStringDataType {

    @Override
    public String getItemType() {
        return "remove";
    }
}

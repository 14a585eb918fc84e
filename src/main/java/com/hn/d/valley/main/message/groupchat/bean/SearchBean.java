package com.hn.d.valley.main.message.groupchat.bean;

import com.angcyo.uiview.recycler.adapter.IExBaseDataType;

/**
 * The search row of the contact selector.
 */
public class SearchBean implements IExBaseDataType {
}

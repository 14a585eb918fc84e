/*
 * Detail-list data item that carries only a tip text for display.
 */
package com.hn.d.valley.community.iview.detail.bean;

import com.hn.d.valley.community.iview.detail.IDetailItemDataType;

/**
 * 简单提示数据用的类型
 */

public class TipBean implements IDetailItemDataType {
    public String tip;

    public TipBean(String tip) {
        this.tip = tip;
    }
}

package com.hn.d.valley.community.iview.detail.bean;

import com.hn.d.valley.community.iview.detail.IDetailItemDataType;

/**
 * 当前留言没用的时候的置灰状态
 */
public class DisableBean implements IDetailItemDataType {

}

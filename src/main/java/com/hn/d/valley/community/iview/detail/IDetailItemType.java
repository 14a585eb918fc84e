package com.hn.d.valley.community.iview.detail;

/**
 * 详情列表的布局类型
 * 提取这些布局的相同属性
 */

public interface IDetailItemType {
}

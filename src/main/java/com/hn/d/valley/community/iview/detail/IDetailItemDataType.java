package com.hn.d.valley.community.iview.detail;

/**
 * 一个实现这个接口的类, 将是一个详细列表的数据类型.
 */

public interface IDetailItemDataType {
}

package com.angcyo.uiview.recycler.adapter;

/**
 * RExItemAdapter中数据的标记接口, item类型由RExItemFactory从数据中获取
 */
public interface IExBaseDataType {
}

/*
 * Pairs any data object with an extra object as one IExBaseDataType item.
 */
package com.angcyo.uiview.recycler.adapter;

/**
 * 包装任意数据, 用于RExItemAdapter
 */
public class ExBaseData implements IExBaseDataType {

    /*包装的数据*/
    public Object data;
    /*附加的对象*/
    public Object obj;

    public ExBaseData(Object data, Object obj) {
        this.data = data;
        this.obj = obj;
    }
}

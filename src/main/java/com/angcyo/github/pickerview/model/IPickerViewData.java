/*
 * Items implementing this supply their own text for wheel rows.
 */
package com.angcyo.github.pickerview.model;

/**
 * 滚轮中显示的数据
 */
public interface IPickerViewData {
    String getPickerViewText();
}

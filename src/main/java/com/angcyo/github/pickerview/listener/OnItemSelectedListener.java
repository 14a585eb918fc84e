/*
 * Callback with the index the wheel picks when a snap begins.
 */
package com.angcyo.github.pickerview.listener;

/**
 * 滚轮停止时选中的位置
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener), which is not
 * served: told when the user taps a tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * 选中了另一个标签
     */
    void onTabSelect(int position);

    /**
     * 再次点击了当前标签
     */
    void onTabReselect(int position);
}

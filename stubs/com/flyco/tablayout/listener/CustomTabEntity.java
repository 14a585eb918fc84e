/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener), which is not
 * served: one tab of a CommonTabLayout, its title and its icons.
 */
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    /**
     * 选中时的图标, 0 表示没有
     */
    @DrawableRes
    int getTabSelectedIcon();

    /**
     * 未选中时的图标, 0 表示没有
     */
    @DrawableRes
    int getTabUnselectedIcon();
}

/*
 * Extension point whose onInitLayout does nothing unless a subclass overrides it.
 */
package com.angcyo.uiview.model;

import com.angcyo.uiview.widget.RTitleCenterLayout;

/**
 * 初始化标题栏中间的布局, 可以替换标题为自定义的视图
 */
public abstract class SingleTitleInit {

    public void onInitLayout(RTitleCenterLayout parent) {
    }
}

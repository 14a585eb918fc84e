package com.angcyo.uiview.view;

/**
 * 界面启动/关闭的动画类型
 */
public enum IViewAnimationType {
    /**
     * 默认的水平平移
     */
    NONE,
    /**
     * 水平平移
     */
    TRANSLATE_HORIZONTAL,
    /**
     * 垂直平移
     */
    TRANSLATE_VERTICAL,
    /**
     * 启动时从小放大, 关闭时无缩放
     */
    SCALE_TO_MAX,
    /**
     * 启动时从小放大, 关闭时缩小
     */
    SCALE_TO_MAX_AND_END,
    /**
     * 透明度
     */
    ALPHA
}

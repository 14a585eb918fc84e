/*
 * Plain holder for an animation's own view and the related view from the other screen; any field a
 * constructor is not given stays null.
 */
package com.angcyo.uiview.model;

import android.view.View;

/**
 * 加载动画时的参数
 */
public class AnimParam {

    /**
     * 执行动画的视图
     */
    public View targetView;

    /**
     * 动画相关的另一个界面的视图 (启动时是上一个界面, 关闭时是下一个界面)
     */
    public View otherView;

    public AnimParam() {
    }

    public AnimParam(View targetView) {
        this.targetView = targetView;
    }

    public AnimParam(View targetView, View otherView) {
        this.targetView = targetView;
        this.otherView = otherView;
    }
}

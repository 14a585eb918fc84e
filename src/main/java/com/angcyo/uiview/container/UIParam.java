/*
 * Holds the options passed when a view is opened or closed: animation, async posting, quiet mode,
 * launch mode, an optional Bundle, hiding of the previous view, dialog overlay and a Runnable for
 * after unload. Instances start with the field defaults and are changed through the constructors
 * or through setters that return the same object. This lets callers build one in a single chained
 * expression such as UIParam.get().setAnim(false).setLaunchMode(SINGLE_TOP).
 */
package com.angcyo.uiview.container;

import android.os.Bundle;

/**
 * 启动/关闭界面时的参数
 */
public class UIParam {

    /**
     * 启动模式
     */
    public static final int NORMAL = 0;
    /**
     * 顶部是同类界面时, 不启动新的, 顶部界面 onViewReShow
     */
    public static final int SINGLE_TOP = 1;
    /**
     * 栈中有同类界面时, 关闭它上面的界面, 它 onViewReShow
     */
    public static final int SINGLE_TASK = 2;

    /**
     * 是否需要动画
     */
    public boolean mAnim = true;
    /**
     * 是否异步执行 (post 到下一帧)
     */
    public boolean mAsync = false;
    /**
     * 安静模式: 启动时不隐藏上一个界面, 关闭时不回调上一个界面的显示
     */
    public boolean isQuiet = false;

    /**
     * Stays null unless setBundle is called, so readers of getBundle must handle null.
     */
    public Bundle mBundle;

    /**
     * Meant to hold one of NORMAL, SINGLE_TOP or SINGLE_TASK, but setLaunchMode stores any int as
     * given.
     */
    public int mLaunchMode = NORMAL;

    /**
     * 启动时, 隐藏上一个界面而不是保留它的显示
     */
    public boolean hideLastIView = false;

    /**
     * 在对话框之上启动时, 下层仍视为显示
     */
    public boolean showOnDialog = false;

    /**
     * 界面卸载之后执行
     */
    public Runnable mUnloadRunnable;

    /**
     * Leaves the defaults: animation on, not async, not quiet, launch mode NORMAL, no Bundle and
     * no unload Runnable.
     */
    public UIParam() {
    }

    public UIParam(boolean anim) {
        mAnim = anim;
    }

    public UIParam(boolean anim, boolean async) {
        mAnim = anim;
        mAsync = async;
    }

    public UIParam(boolean anim, boolean async, boolean quiet) {
        mAnim = anim;
        mAsync = async;
        isQuiet = quiet;
    }

    /**
     * Returns a new instance on every call, so two callers never share or change each other's
     * parameters.
     */
    public static UIParam get() {
        return new UIParam();
    }

    /**
     * This and every other setter below return this, so calls can be chained.
     */
    public UIParam setAnim(boolean anim) {
        mAnim = anim;
        return this;
    }

    public UIParam setAsync(boolean async) {
        mAsync = async;
        return this;
    }

    public UIParam setQuiet(boolean quiet) {
        isQuiet = quiet;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public UIParam setBundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public UIParam setLaunchMode(int launchMode) {
        mLaunchMode = launchMode;
        return this;
    }

    public UIParam setHideLastIView(boolean hideLastIView) {
        this.hideLastIView = hideLastIView;
        return this;
    }

    public UIParam setShowOnDialog(boolean showOnDialog) {
        this.showOnDialog = showOnDialog;
        return this;
    }

    public UIParam setUnloadRunnable(Runnable unloadRunnable) {
        mUnloadRunnable = unloadRunnable;
        return this;
    }
}

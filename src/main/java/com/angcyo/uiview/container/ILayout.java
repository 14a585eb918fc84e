/*
 * Contract for the container that keeps a stack of IView screens. Callers start, finish, replace,
 * show and hide screens, each with an optional boolean or UIParam form. They can look screens up
 * by class or reach the stack entries as ViewPattern objects. The container also exposes its own
 * host view and activity, and answers the back key for the screen on top.
 */
package com.angcyo.uiview.container;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.angcyo.uiview.view.IView;

import java.util.List;

/**
 * 管理 IView 栈的布局
 */
public interface ILayout {

    void startIView(IView iView);

    void startIView(IView iView, boolean needAnim);

    void startIView(IView iView, UIParam param);

    /**
     * 关闭最顶上的界面
     */
    void finishIView();

    void finishIView(IView iView);

    void finishIView(IView iView, boolean needAnim);

    void finishIView(IView iView, UIParam param);

    /**
     * 关闭栈中所有此类的界面
     */
    void finishIView(Class<?> clz);

    /**
     * 用 iView 替换最顶上的界面
     */
    void replaceIView(IView iView);

    void replaceIView(IView iView, boolean needAnim);

    void replaceIView(IView iView, UIParam param);

    /**
     * 显示一个已经在栈中的界面, 不在栈中时启动它
     */
    void showIView(IView iView);

    void showIView(IView iView, UIParam param);

    void hideIView(IView iView);

    <T extends IView> T findIViewByClass(Class<T> clz);

    ViewPattern findViewPatternByClass(Class<?> clz);

    ViewPattern getLastViewPattern();

    List<ViewPattern> getAttachViews();

    /**
     * 返回键, 返回 true 表示没有可以关闭的界面了
     */
    boolean onBackPressed();

    View getLayout();

    AppCompatActivity getLayoutActivity();
}

package com.angcyo.uiview.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.widget.viewpager.UIViewPager;

/**
 * 一个界面 (UIView) 的接口, 由 {@link ILayout} 管理它的生命周期.
 * <p>
 * 启动时的调用顺序: onAttachedToILayout -> inflateContentView -> loadContentView -> onViewCreate
 * -> onViewLoad -> onViewShow; 关闭时: onViewHide -> onViewUnload.
 */
public interface IView {

    /**
     * 界面的显示状态
     */
    enum IViewShowState {
        STATE_NORMAL,
        STATE_VIEW_CREATE,
        STATE_VIEW_LOAD,
        STATE_VIEW_SHOW,
        STATE_VIEW_HIDE,
        STATE_VIEW_UNLOAD
    }

    /**
     * 被添加到 ILayout 之前调用
     */
    void onAttachedToILayout(ILayout iLayout);

    /**
     * 创建根视图, 并添加到 container 中, 返回根视图
     */
    View inflateContentView(AppCompatActivity activity, ILayout iLayout, FrameLayout container, LayoutInflater inflater);

    /**
     * 根视图创建之后调用
     */
    void loadContentView(View rootView);

    void onViewCreate(View rootView, UIParam param);

    void onViewLoad();

    /**
     * 界面显示, fromClz 是之前显示在顶部的界面的类 (可能为 null)
     */
    void onViewShow(Bundle bundle, Class<?> fromClz);

    /**
     * 被重新启动 (launchMode 为 SINGLE_TOP/SINGLE_TASK 时)
     */
    void onViewReShow(Bundle bundle);

    /**
     * 上层的对话框关闭后调用 (对话框不会触发下层界面的 onViewHide/onViewShow)
     */
    void onViewShowOnDialogFinish();

    void onViewHide();

    void onViewUnload(UIParam param);

    /**
     * 视图从布局中移除之后调用
     */
    void onViewUnloadDelay();

    /**
     * @return true 表示可以关闭, false 表示拦截了返回键
     */
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 根视图
     */
    View getView();

    /**
     * 需要执行动画的视图
     */
    View getAnimView();

    /**
     * 对话框的背景视图
     */
    View getDialogDimView();

    Animation loadStartAnimation(AnimParam animParam);

    Animation loadFinishAnimation(AnimParam animParam);

    /**
     * 其他界面启动时, 当前界面的退出动画
     */
    Animation loadOtherExitAnimation(AnimParam animParam);

    /**
     * 其他界面关闭时, 当前界面的进入动画
     */
    Animation loadOtherEnterAnimation(AnimParam animParam);

    /**
     * 是否是对话框, 对话框显示时, 下面的界面不会隐藏
     */
    boolean isDialog();

    boolean isDimBehind();

    /**
     * 对话框显示在下层界面之上时, 下层是否仍被视为显示
     */
    boolean showOnDialog();

    /**
     * 是否全屏显示
     */
    boolean isFullScreen();

    /**
     * 是否使用亮色状态栏 (深色图标)
     */
    boolean isLightStatusBar();

    /**
     * 是否可以滑动返回
     */
    boolean canTryCaptureView();

    /**
     * 是否需要在启动时隐藏键盘
     */
    boolean needHideSoftInputForStart();

    boolean needHideSoftInputForFinish();

    boolean isIViewShow();

    /**
     * 在 ViewPager 中显示时调用
     */
    void onShowInPager(UIViewPager viewPager);

    void onHideInPager(UIViewPager viewPager);

    /**
     * 设置启动新界面时使用的 ILayout
     */
    IView bindParentILayout(ILayout iLayout);

    void setOnUIViewListener(OnUIViewListener listener);
}

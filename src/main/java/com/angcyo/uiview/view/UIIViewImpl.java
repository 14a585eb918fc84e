/*
 * Base IView screen. An ILayout drives it through attach, inflate (subclasses build the root in
 * inflateBaseView), loadContentView (wraps the root in a view holder), create, load, show, hide
 * and unload. Each step records mIViewStatus, which isIViewShow and isIViewUnload read. Navigation
 * uses two layouts: mILayout hosts this screen, and mParentILayout is where new screens start; it
 * defaults to mILayout at attach unless bindParentILayout set it first. mAnimationType picks the
 * start, finish and covering animations, and all of them share one 300 ms decelerating setup.
 * Resource helpers use the Application context until an Activity is attached.
 */
package com.angcyo.uiview.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.angcyo.uiview.base.UILayoutActivity;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.viewpager.UIViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.functions.Action1;

/**
 * IView 的基础实现: 保存 Activity/ILayout, 生命周期的分发, 动画, 常用的资源方法
 */
public abstract class UIIViewImpl implements IView {

    /**
     * Used by setDefaultConfig for every animation this class builds.
     */
    public static final long DEFAULT_ANIM_TIME = 300;
    public static final long DEFAULT_DIALOG_ANIM_TIME = 200;

    /**
     * 性能很低的设备: 低端机, 并且不超过 2 个核心
     */
    public static boolean isLowLowDevice() {
        // Both conditions must hold: a device marked low with 4 cores gives false, and the same
        // device with 2 cores gives true.
        return com.angcyo.uiview.RApplication.isLowDevice && Runtime.getRuntime().availableProcessors() <= 2;
    }

    /**
     * Set from the ILayout at attach only when still null, and replaced by the activity passed to
     * inflateContentView.
     */
    public AppCompatActivity mActivity;
    /**
     * 界面所在的 ILayout
     */
    protected ILayout mILayout;
    /**
     * 启动新界面使用的 ILayout, 默认和 mILayout 相同; 在 ViewPager 中时, 是外层的 ILayout
     */
    protected ILayout mParentILayout;
    /**
     * 界面内部嵌套的 ILayout
     */
    protected ILayout mChildILayout;

    protected View mRootView;
    public RBaseViewHolder mViewHolder;
    /**
     * Once set to true, onViewShow only records the show state and skips the show callbacks, the
     * count and the status bar update.
     */
    private boolean interruptTask = false;
    protected LayoutInflater mLayoutInflater;

    /**
     * NONE falls into the default branches, so it slides horizontally just like
     * TRANSLATE_HORIZONTAL.
     */
    protected IViewAnimationType mAnimationType = IViewAnimationType.NONE;
    protected OnUIViewListener mOnUIViewListener;

    /**
     * Moves through CREATE, LOAD, SHOW, HIDE and UNLOAD as the lifecycle methods below are called.
     */
    protected IViewShowState mIViewStatus = IViewShowState.STATE_NORMAL;

    /**
     * 界面显示的次数
     */
    protected long viewShowCount = 0;
    /**
     * 最后一次显示的时间
     */
    protected long mLastShowTime = 0;

    /**
     * 在 ViewPager 中, 是否是从右边切换到左边
     */
    protected boolean isRightJumpLeft = false;

    /**
     * 是否显示在 ViewPager 中
     */
    public boolean showInViewPager = false;

    /**
     * 拦截所有的触摸事件 (引导图显示时)
     */
    protected boolean isInterceptTouchEvent = false;

    /**
     * 界面加载/卸载时执行
     */
    protected Function0<Unit> onIViewLoad;
    /**
     * Called after the OnUIViewListener when the screen unloads; onIViewLoad runs from onViewLoad.
     */
    protected Function0<Unit> onIViewUnload;

    /**
     * 启动时的参数
     */
    protected UIParam mUIParam;

    //<editor-fold desc="生命周期">

    @Override
    public void onAttachedToILayout(ILayout iLayout) {
        mILayout = iLayout;
        // A parent layout bound earlier through bindParentILayout is kept; only an unset one falls
        // back to the hosting layout.
        if (mParentILayout == null) {
            mParentILayout = iLayout;
        }
        // An activity given earlier is not replaced by the layout's activity.
        if (mActivity == null) {
            mActivity = iLayout.getLayoutActivity();
        }
    }

    @Override
    public View inflateContentView(AppCompatActivity activity, ILayout iLayout, FrameLayout container, LayoutInflater inflater) {
        mActivity = activity;
        mLayoutInflater = inflater;
        // Lets inflateContentView run without an earlier onAttachedToILayout call.
        if (mILayout == null) {
            onAttachedToILayout(iLayout);
        }
        View view = inflateBaseView(container, inflater);
        // A subclass may already have attached its root to the container; adding a view that has a
        // parent again would throw IllegalStateException.
        if (view.getParent() == null) {
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /**
     * 创建根视图, 子类实现
     */
    protected abstract View inflateBaseView(FrameLayout container, LayoutInflater inflater);

    @Override
    public void loadContentView(View rootView) {
        mRootView = rootView;
        // v() looks up views through this holder first, so lookups by id only go through it after
        // this call.
        mViewHolder = new RBaseViewHolder(rootView);
    }

    @Override
    public void onViewCreate(View rootView, UIParam param) {
        mUIParam = param;
        mIViewStatus = IViewShowState.STATE_VIEW_CREATE;
        // Subclasses override the one-argument onViewCreate; the launch parameters are already
        // stored in mUIParam.
        onViewCreate(rootView);
    }

    public void onViewCreate(View rootView) {
    }

    /**
     * 中断界面的显示流程: 之后的 onViewShow 不再走 onViewShowFirst 等 (例如参数不对, 界面在创建时就关闭)
     */
    public void setInterruptTask(boolean interruptTask) {
        this.interruptTask = interruptTask;
    }

    @Override
    public void onViewLoad() {
        mIViewStatus = IViewShowState.STATE_VIEW_LOAD;
        if (onIViewLoad != null) {
            onIViewLoad.invoke();
        }
    }

    @Override
    public void onViewShow(Bundle bundle, Class<?> fromClz) {
        onViewShow(bundle);
    }

    public void onViewShow(Bundle bundle) {
        mIViewStatus = IViewShowState.STATE_VIEW_SHOW;
        // The state is set to SHOW even when interrupted, so isIViewShow still reports true.
        if (interruptTask) {
            return;
        }
        // The first show gives count 1 and calls onViewShowFirst; coming back after another screen
        // closes gives 2 and calls onViewShowNotFirst.
        viewShowCount++;
        onViewShow(viewShowCount);
        if (viewShowCount == 1) {
            onViewShowFirst(bundle);
        } else {
            onViewShowNotFirst(bundle);
        }
        mLastShowTime = System.currentTimeMillis();
        // The status bar style is applied again on each show, so returning to this screen restores
        // its own setting.
        if (mActivity instanceof UILayoutActivity) {
            ((UILayoutActivity) mActivity).lightStatusBar(isLightStatusBar());
        }
    }

    public void onViewShow(long viewShowCount) {
        onViewShow();
    }

    public void onViewShow() {
    }

    /**
     * 第一次显示
     */
    public void onViewShowFirst(Bundle bundle) {
    }

    /**
     * 不是第一次显示
     */
    public void onViewShowNotFirst(Bundle bundle) {
    }

    @Override
    public void onViewReShow(Bundle bundle) {
    }

    @Override
    public void onViewShowOnDialogFinish() {
        //盖在上面的对话框 (引导) 关了: 不再拦截触摸, 内部 ILayout 栈顶的界面也露出来了
        isInterceptTouchEvent = false;
        // Passes the notice down to the top screen of the nested layout, which in turn passes it
        // to its own nested layout.
        if (mChildILayout != null && mChildILayout.getLastViewPattern() != null) {
            mChildILayout.getLastViewPattern().mIView.onViewShowOnDialogFinish();
        }
        if (mActivity instanceof UILayoutActivity) {
            ((UILayoutActivity) mActivity).lightStatusBar(isLightStatusBar());
        }
    }

    @Override
    public void onViewHide() {
        mIViewStatus = IViewShowState.STATE_VIEW_HIDE;
    }

    @Override
    public void onViewUnload(UIParam param) {
        onViewUnload();
        //启动时的参数里的 unloadRunnable: 界面关闭之后执行
        if (mUIParam != null && mUIParam != param && mUIParam.mUnloadRunnable != null) {
            mUIParam.mUnloadRunnable.run();
        }
    }

    /**
     * 用户取消了正在进行的操作 (如关闭了加载框), 子类按需处理
     */
    public void onCancel() {
    }

    public void onViewUnload() {
        mIViewStatus = IViewShowState.STATE_VIEW_UNLOAD;
        // The external listener is told before the onIViewUnload callback runs.
        if (mOnUIViewListener != null) {
            mOnUIViewListener.onViewUnload(this);
        }
        if (onIViewUnload != null) {
            onIViewUnload.invoke();
        }
    }

    @Override
    public void onViewUnloadDelay() {
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onShowInPager(UIViewPager viewPager) {
        showInViewPager = true;
        // The cast picks the one-argument overload, so each page switch counts as a show with a
        // null bundle.
        onViewShow((Bundle) null);
    }

    @Override
    public void onHideInPager(UIViewPager viewPager) {
        onViewHide();
    }

    //</editor-fold>

    //<editor-fold desc="属性">

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public View getAnimView() {
        return mRootView;
    }

    @Override
    public View getDialogDimView() {
        return null;
    }

    @Override
    public boolean isDialog() {
        return false;
    }

    @Override
    public boolean isDimBehind() {
        return false;
    }

    @Override
    public boolean showOnDialog() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public boolean canTryCaptureView() {
        return true;
    }

    /**
     * 侧滑返回时是否可以关闭界面 (这里的 ILayout 没有侧滑返回, 只有返回键)
     */
    public boolean canSwipeBackPressed() {
        return true;
    }

    /**
     * 界面是否要求每次都重新测量 (这里的 ILayout 每次布局都测量所有界面)
     */
    public boolean needForceMeasure() {
        return false;
    }

    @Override
    public boolean needHideSoftInputForStart() {
        return true;
    }

    @Override
    public boolean needHideSoftInputForFinish() {
        return true;
    }

    /**
     * 是否可以下拉关闭
     */
    public boolean enableTouchBack() {
        return false;
    }

    /**
     * 关闭时是否需要退出动画
     */
    public boolean needTransitionExitAnim() {
        return false;
    }

    /**
     * 播放声音时获取音频焦点 (其他播放暂停), 结束时释放
     */
    public void audioFocus(boolean focus) {
        android.media.AudioManager manager = (android.media.AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return;
        }
        if (focus) {
            manager.requestAudioFocus(null, android.media.AudioManager.STREAM_MUSIC, android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            manager.abandonAudioFocus(null);
        }
    }

    public ViewGroup vg(@IdRes int id) {
        return v(id);
    }

    @Override
    public boolean isIViewShow() {
        return mIViewStatus == IViewShowState.STATE_VIEW_SHOW;
    }

    public boolean isShowInViewPager() {
        return showInViewPager;
    }

    public void setShowInViewPager(boolean showInViewPager) {
        this.showInViewPager = showInViewPager;
    }

    public IViewShowState getIViewShowState() {
        return mIViewStatus;
    }

    public boolean isIViewUnload() {
        return mIViewStatus == IViewShowState.STATE_VIEW_UNLOAD;
    }

    public Function0<Unit> getOnIViewLoad() {
        return onIViewLoad;
    }

    public void setOnIViewLoad(Function0<Unit> onIViewLoad) {
        this.onIViewLoad = onIViewLoad;
    }

    public Function0<Unit> getOnIViewUnload() {
        return onIViewUnload;
    }

    public void setOnIViewUnload(Function0<Unit> onIViewUnload) {
        this.onIViewUnload = onIViewUnload;
    }

    /**
     * 拦截所有的触摸事件, 下面的视图收不到点击
     */
    public void interceptTouchEvent(boolean intercept) {
        isInterceptTouchEvent = intercept;
    }

    public boolean isInterceptTouchEvent() {
        return isInterceptTouchEvent;
    }

    public boolean isRightJumpLeft() {
        return isRightJumpLeft;
    }

    public void setRightJumpLeft(boolean rightJumpLeft) {
        isRightJumpLeft = rightJumpLeft;
    }

    public long getViewShowCount() {
        return viewShowCount;
    }

    @Override
    public IView bindParentILayout(ILayout iLayout) {
        mParentILayout = iLayout;
        return this;
    }

    /**
     * 同 bindParentILayout
     */
    public void setLayoutParentILayout(ILayout iLayout) {
        bindParentILayout(iLayout);
    }

    public boolean haveParentILayout() {
        // True only when a parent layout is bound and is not the hosting layout.
        return mParentILayout != null && mParentILayout != mILayout;
    }

    public void setChildILayout(ILayout childILayout) {
        mChildILayout = childILayout;
    }

    public ILayout getILayout() {
        return mILayout;
    }

    public ILayout getParentILayout() {
        return mParentILayout;
    }

    @Override
    public void setOnUIViewListener(OnUIViewListener listener) {
        mOnUIViewListener = listener;
    }

    public OnUIViewListener getOnUIViewListener() {
        return mOnUIViewListener;
    }

    public UIIViewImpl setAnimationType(IViewAnimationType animationType) {
        mAnimationType = animationType;
        return this;
    }

    public IViewAnimationType getAnimationType() {
        return mAnimationType;
    }

    //</editor-fold>

    //<editor-fold desc="动画">

    @Override
    public Animation loadStartAnimation(AnimParam animParam) {
        Animation animation;
        switch (mAnimationType) {
            case TRANSLATE_VERTICAL:
                // Offsets are fractions of the view's own size: fromY 1f starts one full height
                // below and slides up into place.
                animation = translate(0f, 0f, 1f, 0f);
                break;
            case SCALE_TO_MAX:
            case SCALE_TO_MAX_AND_END:
                // Both scale types grow from half size around the centre while fading in.
                animation = scaleAlpha(0.5f, 1f, 0f, 1f);
                break;
            case ALPHA:
                animation = new AlphaAnimation(0f, 1f);
                break;
            default:
                // With isRightJumpLeft the screen enters from the left (-1f), otherwise from the
                // right (1f).
                animation = translate(isRightJumpLeft ? -1f : 1f, 0f, 0f, 0f);
                break;
        }
        return setDefaultConfig(animation, false);
    }

    @Override
    public Animation loadFinishAnimation(AnimParam animParam) {
        Animation animation;
        switch (mAnimationType) {
            case TRANSLATE_VERTICAL:
                animation = translate(0f, 0f, 0f, 1f);
                break;
            case SCALE_TO_MAX:
                // SCALE_TO_MAX only fades out on finish, while SCALE_TO_MAX_AND_END also shrinks
                // back to half size.
                animation = new AlphaAnimation(1f, 0f);
                break;
            case SCALE_TO_MAX_AND_END:
                animation = scaleAlpha(1f, 0.5f, 1f, 0f);
                break;
            case ALPHA:
                animation = new AlphaAnimation(1f, 0f);
                break;
            default:
                animation = translate(0f, 1f, 0f, 0f);
                break;
        }
        // isFinish true sets fillAfter, so the closing view stays at its end position instead of
        // snapping back when the animation ends.
        return setDefaultConfig(animation, true);
    }

    @Override
    public Animation loadOtherExitAnimation(AnimParam animParam) {
        // Only horizontal types move the screen underneath, by 30% of its width; every other type
        // returns null.
        if (mAnimationType == IViewAnimationType.NONE || mAnimationType == IViewAnimationType.TRANSLATE_HORIZONTAL) {
            return setDefaultConfig(translate(0f, -0.3f, 0f, 0f), true);
        }
        return null;
    }

    @Override
    public Animation loadOtherEnterAnimation(AnimParam animParam) {
        if (mAnimationType == IViewAnimationType.NONE || mAnimationType == IViewAnimationType.TRANSLATE_HORIZONTAL) {
            return setDefaultConfig(translate(-0.3f, 0f, 0f, 0f), false);
        }
        return null;
    }

    protected static Animation translate(float fromX, float toX, float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    protected static Animation scaleAlpha(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        // The set shares one interpolator, so scale and fade keep pace; setDefaultConfig later
        // replaces it with a decelerating one.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        return set;
    }

    /**
     * 默认的动画时长和插值器
     */
    public static Animation setDefaultConfig(Animation animation, boolean isFinish) {
        if (animation != null) {
            animation.setDuration(DEFAULT_ANIM_TIME);
            animation.setInterpolator(new DecelerateInterpolator());
            if (isFinish) {
                // A null animation is returned unchanged, which is why a null from
                // loadOtherExitAnimation can pass through here.
                animation.setFillAfter(true);
            }
        }
        return animation;
    }

    //</editor-fold>

    //<editor-fold desc="界面操作">

    public void startIView(IView iView) {
        startIView(iView, true);
    }

    public void startIView(IView iView, boolean needAnim) {
        startIView(iView, new UIParam(needAnim));
    }

    public void startIView(IView iView, UIParam param) {
        // New screens start in the parent layout when one is set, otherwise in the hosting layout;
        // with neither set the call does nothing.
        ILayout layout = mParentILayout == null ? mILayout : mParentILayout;
        if (layout != null) {
            layout.startIView(iView, param);
        }
    }

    public void finishIView() {
        finishIView(this);
    }

    /**
     * 关闭自己, 卸载之后执行 runnable
     */
    public void finishIView(Runnable unloadRunnable) {
        finishIView(this, new UIParam().setUnloadRunnable(unloadRunnable));
    }

    public void finishIView(boolean needAnim) {
        finishIView(this, needAnim);
    }

    public void finishIView(IView iView) {
        finishIView(iView, true);
    }

    public void finishIView(IView iView, boolean needAnim) {
        finishIView(iView, new UIParam(needAnim));
    }

    public void finishIView(IView iView, UIParam param) {
        // Finishing itself goes through the hosting layout; finishing another view goes through
        // the parent layout, and falls back to the hosting layout when no parent is set.
        ILayout layout = iView == this ? mILayout : mParentILayout;
        if (layout == null) {
            layout = mILayout;
        }
        if (layout != null) {
            layout.finishIView(iView, param);
        }
    }

    public void finishIView(Class<?> clz) {
        // Finishing by class goes only through the parent layout, with no fallback.
        if (mParentILayout != null) {
            mParentILayout.finishIView(clz);
        }
    }

    /**
     * 用 iView 替换当前界面
     */
    public void replaceIView(IView iView) {
        replaceIView(iView, true);
    }

    public void replaceIView(IView iView, boolean needAnim) {
        replaceIView(iView, new UIParam(needAnim));
    }

    public void replaceIView(IView iView, UIParam param) {
        ILayout layout = mILayout == null ? mParentILayout : mILayout;
        if (layout != null) {
            // This screen is closed first, with fixed UIParam flags, then the new screen starts in
            // the parent layout, or in the same layout when no parent is set.
            layout.finishIView(this, new UIParam(false, false, true));
            ILayout target = mParentILayout == null ? layout : mParentILayout;
            target.startIView(iView, param);
        }
    }

    public void showIView(IView iView) {
        if (mParentILayout != null) {
            mParentILayout.showIView(iView);
        }
    }

    /**
     * 关闭所在的 Activity
     */
    /**
     * 和按返回键一样: onBackPressed 返回 true 时关闭界面
     */
    public void requestBackPressed() {
        // Same rule as the back key: the screen closes only when onBackPressed agrees.
        if (onBackPressed()) {
            finishIView();
        }
    }

    public void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    //</editor-fold>

    //<editor-fold desc="视图">

    /**
     * 布局加载到哪里, 子类决定
     */
    protected ViewGroup getInflateParent() {
        // Null when the root is missing or is not a ViewGroup, which makes inflate return a
        // detached view.
        return mRootView instanceof ViewGroup ? (ViewGroup) mRootView : null;
    }

    /**
     * 加载布局, 并添加到 {@link #getInflateParent()} 中, 返回加载的视图
     */
    public View inflate(@LayoutRes int layoutId) {
        ViewGroup parent = getInflateParent();
        // Before inflateContentView has stored an inflater, one is made from the activity.
        LayoutInflater inflater = mLayoutInflater == null ? LayoutInflater.from(mActivity) : mLayoutInflater;
        if (parent == null) {
            return inflater.inflate(layoutId, null);
        }
        // Inflating with the parent but without attaching builds the parent's layout params from
        // the XML; adding the view afterwards lets this method return the inflated view itself
        // rather than the parent.
        View view = inflater.inflate(layoutId, parent, false);
        parent.addView(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T v(@IdRes int id) {
        if (mViewHolder != null) {
            // The view holder is tried first, then findViewById on the root; null before any root
            // exists.
            return (T) mViewHolder.v(id);
        }
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    public View view(@IdRes int id) {
        return v(id);
    }

    /**
     * 带类型参数的 view, 如 view&lt;TextView&gt;(id)
     */
    @SafeVarargs
    public final <T extends View> T view(@IdRes int id, T... none) {
        // The unused varargs only let callers fix T when calling the method.
        return v(id);
    }

    public void click(@IdRes int id, View.OnClickListener listener) {
        View view = v(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void click(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 两次点击的间隔小于 interval 毫秒时, 后一次不处理
     */
    public void click(View view, final long interval, final View.OnClickListener listener) {
        // The last accepted time lives in the anonymous listener; with interval 500, clicks at
        // 1000 and 1300 forward only the first, and a click at 1600 forwards again.
        click(view, new View.OnClickListener() {
            long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.elapsedRealtime();
                if (now - lastClickTime >= interval) {
                    lastClickTime = now;
                    listener.onClick(v);
                }
            }
        });
    }

    public void post(Runnable runnable) {
        // Falls back to the activity's decor view before the root exists; with neither available
        // the runnable is dropped.
        if (mRootView != null) {
            mRootView.post(runnable);
        } else if (mActivity != null) {
            mActivity.getWindow().getDecorView().post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (mRootView != null) {
            mRootView.postDelayed(runnable, delayMillis);
        } else if (mActivity != null) {
            mActivity.getWindow().getDecorView().postDelayed(runnable, delayMillis);
        }
    }

    public void postDelayed(long delayMillis, Runnable runnable) {
        postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        if (mRootView != null) {
            // Removes only from the root view's queue.
            mRootView.removeCallbacks(runnable);
        }
    }

    public void showSoftInput(View view) {
        if (view == null || mActivity == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }

    public void hideSoftInput() {
        if (mActivity == null) {
            return;
        }
        // The decor view's window token hides the keyboard whichever field in the window has
        // focus.
        View view = mActivity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 全屏 (隐藏状态栏)
     */
    public void fullscreen(boolean enable) {
        if (mActivity == null) {
            return;
        }
        if (enable) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 键盘弹出时平移窗口, 而不是调整大小
     */
    public void adjustPan(boolean pan) {
        if (mActivity == null) {
            return;
        }
        // false switches back to ADJUST_RESIZE, so the window shrinks to make room for the
        // keyboard.
        mActivity.getWindow().setSoftInputMode(pan ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 检查权限, 未授予时向用户请求, 结果在 action 中返回
     */
    public void checkPermissions(String[] permissions, Action1<Boolean> action) {
        if (mActivity instanceof UILayoutActivity) {
            ((UILayoutActivity) mActivity).checkPermissions(permissions, action);
        } else if (action != null) {
            // Outside UILayoutActivity the permissions are only checked, not requested; every one
            // must be granted, and an empty array gives true.
            boolean granted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            action.call(granted);
        }
    }

    //</editor-fold>

    //<editor-fold desc="资源">

    /**
     * 还没有显示时, 使用 Application 的资源
     */
    protected Context getResContext() {
        // Before an activity is attached, strings, colours and dimensions come from the
        // Application context.
        if (mActivity != null) {
            return mActivity;
        }
        return com.angcyo.uiview.RApplication.getApp();
    }

    public Resources getResources() {
        return getResContext().getResources();
    }

    public String getString(@StringRes int id) {
        return getResContext().getString(id);
    }

    public String getString(@StringRes int id, Object... formatArgs) {
        return getResContext().getString(id, formatArgs);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getResContext(), id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getResContext(), id);
    }

    public int getInteger(@IntegerRes int id) {
        return getResources().getInteger(id);
    }

    public int getDimensionPixelOffset(@DimenRes int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    public float density() {
        if (getResContext() == null) {
            // Falls back to the system display metrics when no context is available.
            return Resources.getSystem().getDisplayMetrics().density;
        }
        return getResources().getDisplayMetrics().density;
    }

    //</editor-fold>

    /**
     * 关闭自己 (needAnim 是否有动画), 卸载之后执行 runnable
     */
    public void finishIView(boolean needAnim, Runnable unloadRunnable) {
        // Unlike finishIView(Runnable), this lets the caller choose whether the close is animated.
        finishIView(this, new UIParam(needAnim).setUnloadRunnable(unloadRunnable));
    }

    public android.widget.TextView tv(@IdRes int id) {
        // Needs mViewHolder, which exists only after loadContentView has run.
        return mViewHolder.tv(id);
    }

    /**
     * 按下时是否隐藏键盘
     */
    public boolean hideSoftInputOnTouchDown() {
        return false;
    }

    /**
     * 按下 touchInView 时 (hideSoftInputOnTouchDown 为 true), 返回 true 隐藏键盘
     */
    public boolean onHideSoftInputByTouchDown(View touchInView) {
        return true;
    }

    /**
     * 界面中是否有输入框
     */
    protected boolean haveSoftInput() {
        return false;
    }
}

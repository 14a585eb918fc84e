/*
 * Keeps a stack of ViewPattern entries, each an IView with its root view, in mAttachViews, whose
 * last element is the top. Starting runs the attach, inflate, load, create and load callbacks,
 * delays onViewShow until the first layout, and hides the covered entry once the enter animation
 * ends. Finishing removes the entry at once, calls onViewHide and shows the new top. After the
 * exit animation it removes the view and calls onViewUnload, then onViewUnloadDelay one message
 * later. isIViewHide pairs onViewHide with onViewShow, and isIViewFinishing blocks a second
 * finish.
 */
package com.angcyo.uiview.container;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.view.IView;
import com.angcyo.uiview.view.UIIViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 放在 Activity 中的布局, 管理一个 IView 的栈: 启动, 关闭, 替换, 显示/隐藏, 返回键.
 * 栈顶的界面显示在最上面; 被非对话框界面盖住的界面会被隐藏 (INVISIBLE).
 */
public class UILayoutImpl extends FrameLayout implements ILayout {

    /**
     * 是否显示调试信息的布局 (游戏界面显示时关闭)
     */
    public static boolean showDebugLayout = true;

    /**
     * Index 0 is the bottom of the stack and the last index is the top. getAttachViews returns
     * this live list, so any change a caller makes to it changes the stack.
     */
    protected final List<ViewPattern> mAttachViews = new ArrayList<>();

    protected AppCompatActivity mLayoutActivity;

    public UILayoutImpl(Context context) {
        this(context, null);
    }

    public UILayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the context is not an AppCompatActivity, mLayoutActivity stays null until
        // setLayoutActivity is called; startInner uses it to inflate screens.
        if (context instanceof AppCompatActivity) {
            mLayoutActivity = (AppCompatActivity) context;
        }
    }

    public UILayoutImpl(AppCompatActivity activity) {
        this((Context) activity);
        mLayoutActivity = activity;
    }

    public void setLayoutActivity(AppCompatActivity activity) {
        mLayoutActivity = activity;
    }

    @Override
    public AppCompatActivity getLayoutActivity() {
        return mLayoutActivity;
    }

    @Override
    public View getLayout() {
        return this;
    }

    //<editor-fold desc="启动">

    @Override
    public void startIView(IView iView) {
        startIView(iView, new UIParam());
    }

    @Override
    public void startIView(IView iView, boolean needAnim) {
        startIView(iView, new UIParam(needAnim));
    }

    @Override
    public void startIView(final IView iView, final UIParam param) {
        if (iView == null) {
            return;
        }
        // A null param falls back to the defaults. mAsync posts the start, so it happens after the
        // current code has returned.
        final UIParam uiParam = param == null ? new UIParam() : param;
        if (uiParam.mAsync) {
            post(new Runnable() {
                @Override
                public void run() {
                    startInner(iView, uiParam);
                }
            });
        } else {
            startInner(iView, uiParam);
        }
    }

    protected void startInner(final IView iView, final UIParam param) {
        // Starting a screen that is already on the stack moves it to the top through showIView
        // instead of adding it twice.
        if (findPattern(iView) != null) {
            //已经在栈中了
            showIView(iView, param);
            return;
        }

        ViewPattern lastPattern = getLastViewPattern();

        //启动模式
        if (param.mLaunchMode == UIParam.SINGLE_TOP) {
            // SINGLE_TOP compares exact classes. If the top screen has the same class, it gets the
            // bundle through onViewReShow, and the new instance is never attached.
            if (lastPattern != null && lastPattern.mIView.getClass() == iView.getClass()) {
                lastPattern.mIView.onViewReShow(param.mBundle);
                return;
            }
        } else if (param.mLaunchMode == UIParam.SINGLE_TASK) {
            // SINGLE_TASK takes the topmost screen of that class or a subclass and finishes every
            // entry above it, top first. Going down by index keeps the lower indices valid while
            // entries are removed.
            ViewPattern pattern = findViewPatternByClass(iView.getClass());
            if (pattern != null) {
                for (int i = mAttachViews.size() - 1; i >= 0; i--) {
                    ViewPattern p = mAttachViews.get(i);
                    if (p == pattern) {
                        break;
                    }
                    finishInner(p, new UIParam(false, false, true));
                }
                showPattern(pattern, null, false);
                pattern.mIView.onViewReShow(param.mBundle);
                return;
            }
        }

        if (iView.needHideSoftInputForStart()) {
            hideSoftInput();
        }

        // Lifecycle order for a new screen: attach, inflate the root, load it, then onViewCreate
        // and onViewLoad.
        iView.onAttachedToILayout(this);
        View rootView = iView.inflateContentView(mLayoutActivity, this, this, LayoutInflater.from(mLayoutActivity));
        iView.loadContentView(rootView);

        final ViewPattern newPattern = new ViewPattern(iView, rootView);
        // The entry is pushed before onViewCreate and onViewLoad run, so during them
        // getLastViewPattern already returns the new screen.
        mAttachViews.add(newPattern);

        iView.onViewCreate(rootView, param);
        iView.onViewLoad();

        final ViewPattern hidePattern;
        if (lastPattern != null) {
            // The covered screen is made VISIBLE first so an exit animation can play on it;
            // endAction hides it later when it is really covered.
            lastPattern.mView.setVisibility(VISIBLE);
            // A dialog leaves the screen under it shown unless hideLastIView is set. isQuiet only
            // skips the onViewHide call; the view is still hidden at the end.
            boolean hideLast = !iView.isDialog() || param.hideLastIView;
            if (hideLast && !param.isQuiet) {
                hidePatternLifecycle(lastPattern);
            }
            hidePattern = (!iView.isDialog() || param.hideLastIView) ? lastPattern : null;
            // An exit animation plays only for a covering non-dialog start with animation on and
            // hideLastIView off.
            if (hidePattern != null && param.mAnim && !param.hideLastIView) {
                Animation exit = lastPattern.mIView.loadOtherExitAnimation(new AnimParam(lastPattern.mView, rootView));
                if (exit != null) {
                    exit.setFillAfter(false);
                    lastPattern.mView.startAnimation(exit);
                }
            }
        } else {
            hidePattern = null;
        }

        newPattern.isIViewHide = false;
        //界面布局好之后才显示 (和手机上一样): onViewShow 里能找到布局好的子 View (列表的行)
        final Class<?> fromClz = lastPattern == null ? null : lastPattern.mIView.getClass();
        // The listener removes itself so it fires once. The posted call skips onViewShow if the
        // screen was finished or hidden before it runs, and fromClz tells the screen which class
        // was on top before it.
        rootView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAttachViews.contains(newPattern) && !newPattern.isIViewHide) {
                            iView.onViewShow(param.mBundle, fromClz);
                        }
                    }
                });
            }
        });

        final Runnable endAction = new Runnable() {
            @Override
            public void run() {
                // The covered view is hidden only if it is still stacked and has not come back on
                // top while the animation ran. clearAnimation drops any state left by the exit
                // animation.
                if (hidePattern != null && mAttachViews.contains(hidePattern)
                        && getLastViewPattern() != hidePattern) {
                    hidePattern.mView.clearAnimation();
                    hidePattern.mView.setVisibility(INVISIBLE);
                }
            }
        };

        if (param.mAnim) {
            View animView = iView.getAnimView();
            Animation animation = iView.loadStartAnimation(new AnimParam(animView, lastPattern == null ? null : lastPattern.mView));
            View dimView = iView.getDialogDimView();
            // A dim view separate from the animated view gets its own fade-in over the default
            // dialog animation time.
            if (dimView != null && dimView != animView) {
                AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
                alpha.setDuration(UIIViewImpl.DEFAULT_DIALOG_ANIM_TIME);
                dimView.startAnimation(alpha);
            }
            runAnimation(animView, animation, endAction);
        } else {
            endAction.run();
        }
    }

    //</editor-fold>

    //<editor-fold desc="关闭">

    @Override
    public void finishIView() {
        // An empty stack makes this a no-op.
        ViewPattern last = getLastViewPattern();
        if (last != null) {
            finishIView(last.mIView);
        }
    }

    @Override
    public void finishIView(IView iView) {
        finishIView(iView, new UIParam());
    }

    @Override
    public void finishIView(IView iView, boolean needAnim) {
        finishIView(iView, new UIParam(needAnim));
    }

    @Override
    public void finishIView(final IView iView, final UIParam param) {
        final UIParam uiParam = param == null ? new UIParam() : param;
        //不在主线程时, 到主线程关闭
        if (uiParam.mAsync || android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    ViewPattern pattern = findPattern(iView);
                    if (pattern != null) {
                        finishInner(pattern, uiParam);
                    }
                }
            });
        } else {
            ViewPattern pattern = findPattern(iView);
            if (pattern != null) {
                finishInner(pattern, uiParam);
            }
        }
    }

    @Override
    public void finishIView(Class<?> clz) {
        for (int i = mAttachViews.size() - 1; i >= 0; i--) {
            ViewPattern pattern = mAttachViews.get(i);
            // Matches include subclasses and are finished top first; only an entry that is the top
            // at that moment gets true. With the stack A, B, C where B and C match, C is finished
            // first as the top, and then B has become the top, so it gets true too.
            if (clz.isInstance(pattern.mIView)) {
                finishInner(pattern, new UIParam(getLastViewPattern() == pattern));
            }
        }
    }

    protected void finishInner(final ViewPattern pattern, final UIParam param) {
        // Entries already finishing or no longer stacked are ignored, so a second finish call does
        // nothing.
        if (pattern.isIViewFinishing || !mAttachViews.contains(pattern)) {
            return;
        }
        pattern.isIViewFinishing = true;
        final IView iView = pattern.mIView;
        // isTop is taken before removal, because getLastViewPattern returns the entry below once
        // this one is removed.
        boolean isTop = getLastViewPattern() == pattern;

        if (iView.needHideSoftInputForFinish()) {
            hideSoftInput();
        }

        // The entry leaves the stack and gets onViewHide right away, before any animation, so it
        // no longer counts as the top.
        mAttachViews.remove(pattern);
        hidePatternLifecycle(pattern);

        // Only finishing the top screen without isQuiet reveals the new top. Its enter animation
        // is requested only when the closing screen is not a dialog.
        if (isTop && !param.isQuiet) {
            ViewPattern newTop = getLastViewPattern();
            if (newTop != null) {
                showPattern(newTop, iView.getClass(), param.mAnim && !iView.isDialog());
            }
        }

        // The done flag makes sure removal, onViewUnload and the unload runnable happen once.
        // onViewUnloadDelay comes one message later, after the view has been removed.
        final boolean[] done = {false};
        Runnable endAction = new Runnable() {
            @Override
            public void run() {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                pattern.mView.clearAnimation();
                removeView(pattern.mView);
                iView.onViewUnload(param);
                if (param.mUnloadRunnable != null) {
                    param.mUnloadRunnable.run();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        iView.onViewUnloadDelay();
                    }
                });
            }
        };

        // Only the top screen animates out; entries finished from below it disappear at once.
        if (param.mAnim && isTop) {
            View animView = iView.getAnimView();
            Animation animation = iView.loadFinishAnimation(new AnimParam(animView));
            View dimView = iView.getDialogDimView();
            if (dimView != null && dimView != animView) {
                AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                alpha.setDuration(UIIViewImpl.DEFAULT_DIALOG_ANIM_TIME);
                // fillAfter keeps the dim view transparent until endAction removes the whole view.
                alpha.setFillAfter(true);
                dimView.startAnimation(alpha);
            }
            runAnimation(animView, animation, endAction);
        } else {
            endAction.run();
        }
    }

    //</editor-fold>

    //<editor-fold desc="替换, 显示, 隐藏">

    @Override
    public void replaceIView(IView iView) {
        replaceIView(iView, new UIParam());
    }

    @Override
    public void replaceIView(IView iView, boolean needAnim) {
        replaceIView(iView, new UIParam(needAnim));
    }

    @Override
    public void replaceIView(IView iView, UIParam param) {
        ViewPattern last = getLastViewPattern();
        // The current top is finished before the new screen is started; with mAsync the new start
        // is still posted afterwards.
        if (last != null) {
            finishInner(last, new UIParam(false, false, true));
        }
        startIView(iView, param);
    }

    @Override
    public void showIView(IView iView) {
        showIView(iView, new UIParam());
    }

    @Override
    public void showIView(IView iView, UIParam param) {
        UIParam uiParam = param == null ? new UIParam() : param;
        ViewPattern pattern = findPattern(iView);
        // A screen that is not on the stack is started instead.
        if (pattern == null) {
            startIView(iView, uiParam);
            return;
        }
        ViewPattern last = getLastViewPattern();
        if (last == pattern) {
            // A screen that is already on top is only shown again if it had been hidden.
            if (pattern.isIViewHide) {
                showPattern(pattern, null, false);
            }
            return;
        }
        //移到栈顶
        mAttachViews.remove(pattern);
        mAttachViews.add(pattern);
        pattern.mView.bringToFront();
        // The old top is hidden, as in startInner, only when the shown screen is not a dialog or
        // hideLastIView is set.
        if (last != null && (uiParam.hideLastIView || !iView.isDialog())) {
            hidePatternLifecycle(last);
            last.mView.setVisibility(INVISIBLE);
        }
        showPattern(pattern, last == null ? null : last.mIView.getClass(), uiParam.mAnim);
    }

    @Override
    public void hideIView(IView iView) {
        ViewPattern pattern = findPattern(iView);
        if (pattern != null) {
            hidePatternLifecycle(pattern);
            // Hiding leaves the screen's place in the stack unchanged.
            pattern.mView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 调用界面的 onViewHide (只调用一次)
     */
    protected void hidePatternLifecycle(ViewPattern pattern) {
        // The flag makes repeated hides call onViewHide only once; showPattern clears it again.
        if (!pattern.isIViewHide) {
            pattern.isIViewHide = true;
            pattern.mIView.onViewHide();
        }
    }

    /**
     * 让界面重新显示: 被隐藏过的回调 onViewShow, 只是被对话框盖住的回调 onViewShowOnDialogFinish
     */
    protected void showPattern(ViewPattern pattern, Class<?> fromClz, boolean anim) {
        // clearAnimation first, so leftover animation state cannot keep the view off screen.
        pattern.mView.clearAnimation();
        pattern.mView.setVisibility(VISIBLE);
        // A screen that was hidden gets onViewShow and, if asked, an enter animation; a screen
        // that was only covered by a dialog gets onViewShowOnDialogFinish instead.
        if (pattern.isIViewHide) {
            pattern.isIViewHide = false;
            pattern.mIView.onViewShow(null, fromClz);
            if (anim) {
                Animation enter = pattern.mIView.loadOtherEnterAnimation(new AnimParam(pattern.mView));
                if (enter != null) {
                    pattern.mView.startAnimation(enter);
                }
            }
        } else {
            pattern.mIView.onViewShowOnDialogFinish();
        }
    }

    //</editor-fold>

    //<editor-fold desc="查找">

    protected ViewPattern findPattern(IView iView) {
        for (ViewPattern pattern : mAttachViews) {
            // Screens are matched by identity, not by equals.
            if (pattern.mIView == iView) {
                return pattern;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IView> T findIViewByClass(Class<T> clz) {
        ViewPattern pattern = findViewPatternByClass(clz);
        return pattern == null ? null : (T) pattern.mIView;
    }

    @Override
    public ViewPattern findViewPatternByClass(Class<?> clz) {
        // The search runs from the top down, so the topmost instance of the class or a subclass
        // wins.
        for (int i = mAttachViews.size() - 1; i >= 0; i--) {
            ViewPattern pattern = mAttachViews.get(i);
            if (clz.isInstance(pattern.mIView)) {
                return pattern;
            }
        }
        return null;
    }

    @Override
    public ViewPattern getLastViewPattern() {
        if (mAttachViews.isEmpty()) {
            return null;
        }
        return mAttachViews.get(mAttachViews.size() - 1);
    }

    @Override
    public List<ViewPattern> getAttachViews() {
        return mAttachViews;
    }

    /**
     * 栈中界面的数量
     */
    public int getAttachViewSize() {
        return mAttachViews.size();
    }

    //</editor-fold>

    //<editor-fold desc="Activity 事件">

    /**
     * 栈顶的界面要求拦截触摸事件时, 事件不再分发
     */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        ViewPattern last = getLastViewPattern();
        // When the top screen intercepts touches, every event is consumed here and reaches no
        // child.
        if (last != null && last.mIView instanceof UIIViewImpl && ((UIIViewImpl) last.mIView).isInterceptTouchEvent()) {
            return true;
        }
        // On ACTION_DOWN the keyboard is hidden only if the top screen opts in and agrees for the
        // innermost view under the finger.
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && last != null
                && last.mIView instanceof UIIViewImpl && ((UIIViewImpl) last.mIView).hideSoftInputOnTouchDown()
                && ((UIIViewImpl) last.mIView).onHideSoftInputByTouchDown(findTouchView(last.mView, ev.getRawX(), ev.getRawY()))) {
            hideSoftInput();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onBackPressed() {
        ViewPattern last = getLastViewPattern();
        // An empty stack reports that there is nothing left to close.
        if (last == null) {
            return true;
        }
        // A true result from the top screen lets it close. With only one screen left, true is
        // returned so the activity can handle the back key; a false result means the screen
        // handled the key itself.
        if (last.mIView.onBackPressed()) {
            if (mAttachViews.size() <= 1) {
                return true;
            }
            finishInner(last, new UIParam());
        }
        return false;
    }

    /**
     * Activity 的结果交给栈顶的界面
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ViewPattern last = getLastViewPattern();
        if (last != null) {
            last.mIView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Activity 销毁时, 卸载所有界面
     */
    public void onDestroy() {
        // Entries are unloaded top first and marked as finishing, so later finishInner calls for
        // them do nothing; the views are then removed together, without animation.
        for (int i = mAttachViews.size() - 1; i >= 0; i--) {
            ViewPattern pattern = mAttachViews.get(i);
            pattern.isIViewFinishing = true;
            hidePatternLifecycle(pattern);
            pattern.mIView.onViewUnload(new UIParam(false));
        }
        mAttachViews.clear();
        removeAllViews();
    }

    /**
     * Activity 回到前台/进入后台
     */
    public void onActivityResume() {
        ViewPattern last = getLastViewPattern();
        // Only a top screen that was hidden, for example by onActivityPause, gets onViewShow
        // again.
        if (last != null && last.isIViewHide) {
            showPattern(last, null, false);
        }
    }

    public void onActivityPause() {
        ViewPattern last = getLastViewPattern();
        if (last != null) {
            // Only the top screen gets onViewHide; screens below it were already hidden when they
            // were covered.
            hidePatternLifecycle(last);
        }
    }

    //</editor-fold>

    /**
     * 按下的点上最里层的可见 View
     */
    private static View findTouchView(View view, float rawX, float rawY) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int[] location = new int[2];
            // Children are checked from last to first, the order in which they are drawn on top.
            // The search goes into the first visible child that contains the point and returns the
            // deepest match, or the view itself when no child contains it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                child.getLocationOnScreen(location);
                if (child.getVisibility() == View.VISIBLE && rawX >= location[0] && rawX < location[0] + child.getWidth()
                        && rawY >= location[1] && rawY < location[1] + child.getHeight()) {
                    return findTouchView(child, rawX, rawY);
                }
            }
        }
        return view;
    }

    protected void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The keyboard is hidden for the window that holds this layout.
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * 执行动画, 结束后执行 endAction; 没有动画时直接执行.
     * 动画结束的回调依赖绘制, 所以同时在动画时长之后兜底执行一次 (只执行一次).
     */
    protected void runAnimation(View view, Animation animation, final Runnable endAction) {
        if (view == null || animation == null) {
            // A missing view or animation runs endAction at once.
            endAction.run();
            return;
        }
        final boolean[] done = {false};
        final Runnable once = new Runnable() {
            @Override
            public void run() {
                if (!done[0]) {
                    done[0] = true;
                    endAction.run();
                }
            }
        };
        // This replaces any listener already set on the animation. The end callback posts instead
        // of running directly, so endAction, which may remove the view, runs outside the animation
        // callback.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(once);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        // The fallback fires after duration plus start offset plus 16 ms, so a 300 ms animation
        // with no offset fires at 316 ms; the done flag keeps endAction to a single run.
        postDelayed(once, animation.getDuration() + animation.getStartOffset() + 16);
    }

    /**
     * 保存/恢复状态时不处理子视图 (界面由栈管理)
     */
    @Override
    protected void dispatchRestoreInstanceState(android.util.SparseArray<android.os.Parcelable> container) {
    }

    @Override
    protected void dispatchSaveInstanceState(android.util.SparseArray<android.os.Parcelable> container) {
    }
}

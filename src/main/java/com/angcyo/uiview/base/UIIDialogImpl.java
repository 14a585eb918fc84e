/*
 * Shows a dialog as an IView on top of the current screen. A full-screen root layout, which can be
 * dimmed, holds the content view; the content is placed by gravity and animated in and out
 * according to that gravity. inflateBaseView builds the root, takes the content from
 * inflateDialogView, fixes its layout params and makes clicks outside the content close the dialog
 * when both cancel flags allow it; loadContentView then calls initDialogContentView. The gravity
 * and dim setters update the views directly once they exist. Dismiss listeners run when the view
 * unloads and are then cleared.
 */
package com.angcyo.uiview.base;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.view.UIIViewImpl;

/**
 * 以 IView 的方式显示在当前界面之上的对话框: 背景变暗, 内容按照 gravity 放置, 点击外部可以取消
 */
public abstract class UIIDialogImpl extends UIIViewImpl {

    /**
     * 对话框的根布局, 铺满整个界面
     */
    protected DialogRootLayout mDialogRootLayout;
    /**
     * 放对话框内容的布局 (和根布局相同, 铺满整个界面)
     */
    protected FrameLayout mDialogContentRootLayout;
    /**
     * 对话框的内容
     */
    protected View mDialogContentView;

    /**
     * Bottom by default, which selects the bottom branch in both loadStartAnimation and
     * loadFinishAnimation.
     */
    protected int mGravity = Gravity.BOTTOM;
    protected boolean mDimBehind = true;
    protected boolean mCanCancel = true;
    protected boolean mCanCanceledOnOutside = true;

    /**
     * Elapsed-realtime time of the previous back press; it is read only when canDoubleCancel
     * returns true.
     */
    private long lastBackTime = 0;

    /**
     * Listeners are kept until onViewUnload runs them and empties the list.
     */
    private final java.util.List<OnDismissListener> dismissListeners = new java.util.ArrayList<>();

    public UIIDialogImpl() {
    }

    public UIIDialogImpl(int gravity) {
        mGravity = gravity;
    }

    //<editor-fold desc="布局">

    @Override
    protected View inflateBaseView(FrameLayout container, LayoutInflater inflater) {
        mDialogRootLayout = new DialogRootLayout(mActivity);
        // Both fields point at the same layout, so getInflateParent and the content root refer to
        // mDialogRootLayout.
        mDialogContentRootLayout = mDialogRootLayout;
        mLayoutInflater = inflater;
        View view = inflateDialogView(mDialogRootLayout, inflater);
        // If the subclass inflated into the root and returned the root, or returned null, the last
        // child of the root is taken as the content. With no children, getChildAt(-1) returns null
        // and the dialog has no content view.
        if (view == mDialogRootLayout || view == null) {
            view = mDialogRootLayout.getChildAt(mDialogRootLayout.getChildCount() - 1);
        } else if (view.getParent() == null) {
            mDialogRootLayout.addView(view);
        }
        mDialogContentView = view;

        if (mDialogContentView != null) {
            ViewGroup.LayoutParams layoutParams = mDialogContentView.getLayoutParams();
            FrameLayout.LayoutParams params;
            // Existing FrameLayout params are reused, so values set in XML are kept. Any other
            // params type is converted, and a view without params gets full width and wrapped
            // height.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                params = (FrameLayout.LayoutParams) layoutParams;
            } else if (layoutParams != null) {
                params = new FrameLayout.LayoutParams(layoutParams);
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Reads getGravity rather than the field, so a subclass override of getGravity takes
            // effect.
            params.gravity = getGravity();
            mDialogContentView.setLayoutParams(params);
            //内容中的点击不穿透到根布局
            mDialogContentView.setClickable(true);
        }

        // The dim colour is applied only when the dialog is inflated; setDimBehind changes it
        // afterwards.
        if (isDimBehind()) {
            mDialogRootLayout.setBackgroundColor(getDimColor());
        }
        // The content is clickable, so only taps outside it reach the root. Those taps close the
        // dialog only when canCanceledOnOutside and canCancel are both true.
        mDialogRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canCanceledOnOutside() && canCancel()) {
                    finishDialog();
                }
            }
        });
        return mDialogRootLayout;
    }

    /**
     * 加载对话框的内容, 可以使用 {@link #inflate(int)} 加载到 dialogRootLayout 中
     */
    protected abstract View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater);

    @Override
    protected ViewGroup getInflateParent() {
        return mDialogRootLayout;
    }

    @Override
    public void loadContentView(View rootView) {
        super.loadContentView(rootView);
        initDialogContentView();
    }

    /**
     * 初始化对话框的内容, mViewHolder 已经可以使用
     */
    protected void initDialogContentView() {
    }

    //</editor-fold>

    //<editor-fold desc="属性">

    @Override
    public boolean isDialog() {
        return true;
    }

    public int getGravity() {
        return mGravity;
    }

    public UIIDialogImpl setGravity(int gravity) {
        mGravity = gravity;
        // Before inflation only the field is stored, and inflateBaseView applies it later. After
        // inflation the live params are changed and the layout is requested again.
        if (mDialogContentView != null && mDialogContentView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) mDialogContentView.getLayoutParams()).gravity = gravity;
            mDialogContentView.requestLayout();
        }
        return this;
    }

    @Override
    public boolean isDimBehind() {
        return mDimBehind;
    }

    public UIIDialogImpl setDimBehind(boolean dimBehind) {
        mDimBehind = dimBehind;
        // Before inflation only the flag is stored; inflateBaseView reads it through isDimBehind.
        if (mDialogRootLayout != null) {
            mDialogRootLayout.setBackgroundColor(dimBehind ? getDimColor() : Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * 背景变暗的颜色
     */
    public int getDimColor() {
        // Parsed again on every call: a semi-transparent black in ARGB form.
        return Color.parseColor("#60000000");
    }

    public boolean canCancel() {
        return mCanCancel;
    }

    public boolean isCanCancel() {
        return mCanCancel;
    }

    public UIIDialogImpl setCanCancel(boolean canCancel) {
        mCanCancel = canCancel;
        return this;
    }

    /**
     * 点击对话框外面是否关闭
     */
    public boolean canCanceledOnOutside() {
        return mCanCanceledOnOutside;
    }

    public UIIDialogImpl setCanCanceledOnOutside(boolean canCanceledOnOutside) {
        mCanCanceledOnOutside = canCanceledOnOutside;
        return this;
    }

    /**
     * 不能取消时, 是否允许快速按两次返回键取消
     */
    public boolean canDoubleCancel() {
        // False by default, so back presses do nothing for a dialog that cannot be cancelled.
        return false;
    }

    @Override
    public View getAnimView() {
        return mDialogContentView;
    }

    @Override
    public View getDialogDimView() {
        return mDialogRootLayout;
    }

    @Override
    public boolean canTryCaptureView() {
        // Swipe capture follows enableTouchBack, which is false by default.
        return enableTouchBack();
    }

    @Override
    public boolean onBackPressed() {
        // A cancellable dialog returns true at once, without recording any time.
        if (canCancel()) {
            return true;
        }
        if (canDoubleCancel()) {
            // elapsedRealtime is not affected by wall-clock changes. Example: presses at 5000 and
            // 5600 ms. The first stores 5000 and returns false; the second sees 600 < 1000 and
            // returns true. lastBackTime is not updated on the true path.
            long now = SystemClock.elapsedRealtime();
            if (now - lastBackTime < 1000) {
                return true;
            }
            lastBackTime = now;
        }
        return false;
    }

    //</editor-fold>

    //<editor-fold desc="显示/关闭">

    /**
     * 在 iLayout 上显示对话框
     */
    public UIIDialogImpl showDialog(ILayout iLayout) {
        // The dialog is started like any other IView on the given layout.
        iLayout.startIView(this);
        return this;
    }

    public void finishDialog() {
        finishIView(this);
    }

    /**
     * 对话框关闭 (从界面上移除) 时回调
     */
    public UIIDialogImpl addDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    @Override
    public void onViewUnload() {
        super.onViewUnload();
        // The loop runs over a copy, so a listener that adds another listener during its callback
        // does not break it. The list is cleared afterwards, so each registration fires once.
        for (OnDismissListener listener : new java.util.ArrayList<>(dismissListeners)) {
            listener.onDismiss();
        }
        dismissListeners.clear();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 关闭对话框, 关闭之后执行 runnable
     */
    public void finishDialog(Runnable runnable) {
        // The runnable is handed to finishIView inside a UIParam as its unload runnable.
        finishIView(this, new UIParam().setUnloadRunnable(runnable));
    }

    //</editor-fold>

    //<editor-fold desc="动画">

    @Override
    public Animation loadStartAnimation(AnimParam animParam) {
        Animation animation;
        // The mask keeps only the vertical bits, so BOTTOM|CENTER_HORIZONTAL still counts as
        // bottom. CENTER masks to CENTER_VERTICAL and falls into the scale-and-alpha branch.
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            animation = translate(0f, 0f, 1f, 0f);
        } else if (gravity == Gravity.TOP) {
            animation = translate(0f, 0f, -1f, 0f);
        } else {
            animation = scaleAlpha(0.8f, 1f, 0f, 1f);
        }
        animation.setDuration(DEFAULT_DIALOG_ANIM_TIME);
        return animation;
    }

    @Override
    public Animation loadFinishAnimation(AnimParam animParam) {
        Animation animation;
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            animation = translate(0f, 0f, 0f, 1f);
        } else if (gravity == Gravity.TOP) {
            animation = translate(0f, 0f, 0f, -1f);
        } else {
            // Dialogs that are neither top nor bottom fade out with a plain alpha animation from 1
            // to 0.
            animation = new AlphaAnimation(1f, 0f);
        }
        animation.setDuration(DEFAULT_DIALOG_ANIM_TIME);
        // Fill-after keeps the final frame once the animation ends, so the content does not jump
        // back into view before it is removed.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 对话框内容的布局动画, 默认没有
     */
    public Animation loadLayoutAnimation(AnimParam animParam) {
        return null;
    }

    @Override
    public Animation loadOtherExitAnimation(AnimParam animParam) {
        return null;
    }

    @Override
    public Animation loadOtherEnterAnimation(AnimParam animParam) {
        return null;
    }

    //</editor-fold>

    /**
     * 是否可以滑动关闭
     */
    public boolean enableTouchBack() {
        return false;
    }
}

/*
 * A centered loading dialog kept as a single shared instance in static fields. show2 either
 * refreshes the tip of the instance already showing or creates one and starts it through the given
 * ILayout; hide finishes it on the main thread and clears the statics. onViewUnload also clears
 * them, but only when the unloading instance is the current one.
 */
package com.angcyo.uiview.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;

/**
 * 加载中的对话框, 同一时间只有一个
 */
public class UILoading extends UIIDialogImpl {

    protected static boolean isShowing = false;
    protected static UILoading mUILoading;

    protected String mLoadingTipText;

    public UILoading() {
        mGravity = Gravity.CENTER;
    }

    /**
     * 显示加载中的对话框, 已经显示时刷新提示文本
     */
    public static UILoading show2(ILayout iLayout) {
        return show2(iLayout, true);
    }

    public static UILoading show2(ILayout iLayout, boolean anim) {
        // While showing, the existing instance is reused and anim is ignored, so repeated calls do
        // not stack dialogs.
        if (isShowing && mUILoading != null) {
            mUILoading.initLoadingUI();
        } else {
            mUILoading = new UILoading();
            isShowing = true;
            iLayout.startIView(mUILoading, new UIParam(anim));
        }
        return mUILoading;
    }

    /**
     * 不变暗背景的加载中, 浮在界面上
     */
    public static UILoading flow(ILayout iLayout) {
        UILoading loading = show2(iLayout);
        // Applies to the reused instance too when one is already showing.
        loading.setDimBehind(false);
        return loading;
    }

    /**
     * 隐藏加载中的对话框
     */
    public static void hide() {
        // Called from another thread, it re-posts itself to the main looper and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
            return;
        }
        if (isShowing && mUILoading != null) {
            mUILoading.setCanCancel(true);
            mUILoading.finishDialog();
        }
        // Cleared in every case, so the next show2 creates a fresh instance.
        isShowing = false;
        mUILoading = null;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(R.layout.base_dialog_loading_layout);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        initLoadingUI();
    }

    /**
     * 刷新提示文本
     */
    public void initLoadingUI() {
        // Before the content is built there is no holder; the stored text is applied later by
        // initDialogContentView.
        if (mViewHolder == null) {
            return;
        }
        View view = mViewHolder.v(R.id.base_load_tip_view);
        // A missing view or one that is not a TextView is left alone.
        if (view instanceof TextView) {
            TextView tipView = (TextView) view;
            if (TextUtils.isEmpty(mLoadingTipText)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(mLoadingTipText);
            }
        }
    }

    public UILoading setLoadingTipText(String loadingTipText) {
        mLoadingTipText = loadingTipText;
        initLoadingUI();
        return this;
    }

    @Override
    public UILoading setCanCancel(boolean canCancel) {
        super.setCanCancel(canCancel);
        return this;
    }

    @Override
    public boolean canCanceledOnOutside() {
        return false;
    }

    @Override
    public void onViewUnload(UIParam param) {
        super.onViewUnload(param);
        // The check keeps an older instance that unloads late from wiping the state of a newer
        // one.
        if (mUILoading == this) {
            isShowing = false;
            mUILoading = null;
        }
    }
}

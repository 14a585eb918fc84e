/*
 * Loading dialog kept as one static instance. show returns the current one after updating its
 * cancel flag, or creates and starts a new one; hide closes it from any thread; isShowing reports
 * whether one is recorded.
 */
package com.hn.d.valley.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.container.ILayout;
import com.hn.d.valley.R;

/**
 * 应用的加载中对话框, 同一时间只显示一个
 */
public class HnLoading extends UIIDialogImpl {

    private static HnLoading sLoading;

    public HnLoading() {
        mGravity = Gravity.CENTER;
    }

    public static HnLoading show(ILayout iLayout) {
        return show(iLayout, true);
    }

    /**
     * @param canCancel 是否可以按返回键取消
     */
    public static HnLoading show(ILayout iLayout, boolean canCancel) {
        if (sLoading != null) {
            sLoading.setCanCancel(canCancel);
            return sLoading;
        }
        sLoading = new HnLoading();
        sLoading.setCanCancel(canCancel);
        // With a null layout the instance is recorded but not started.
        if (iLayout != null) {
            iLayout.startIView(sLoading);
        }
        return sLoading;
    }

    public static void hide() {
        // Off the main thread, hide reposts itself to the main looper and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
            return;
        }
        if (sLoading != null) {
            HnLoading loading = sLoading;
            // Cleared before finishDialog, so a show during closing creates a new dialog instead
            // of returning the closing one.
            sLoading = null;
            loading.finishDialog();
        }
    }

    public static boolean isShowing() {
        return sLoading != null;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(R.layout.base_dialog_loading_layout);
    }

    @Override
    public boolean canCanceledOnOutside() {
        // Taps outside never close it.
        return false;
    }

    @Override
    public void onViewUnload() {
        super.onViewUnload();
        // Only the recorded instance clears the field, so an older dialog that unloads late does
        // not erase a newer one.
        if (sLoading == this) {
            sLoading = null;
        }
    }
}

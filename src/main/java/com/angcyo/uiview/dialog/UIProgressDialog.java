/*
 * A centered dialog with a progress bar and an optional tip. Each setter stores its value and
 * calls updateUI, which writes all three values to the views once the holder exists; before that,
 * initDialogContentView applies them. The covariant overrides only return this type so calls can
 * be chained.
 */
package com.angcyo.uiview.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.container.ILayout;

/**
 * 显示进度的对话框
 */
public class UIProgressDialog extends UIIDialogImpl {

    private String tipText;
    /**
     * Kept within 0..100 by setProgress.
     */
    private int progress = 0;
    /**
     * 不确定的进度 (一直转动)
     */
    private boolean incertitudeProgress = false;

    public UIProgressDialog() {
        mGravity = Gravity.CENTER;
    }

    public static UIProgressDialog build() {
        return new UIProgressDialog();
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(R.layout.base_dialog_progress_layout);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        updateUI();
    }

    private void updateUI() {
        // No holder yet: values are kept and applied by initDialogContentView.
        if (mViewHolder == null) {
            return;
        }
        ProgressBar progressBar = mViewHolder.v(R.id.base_progress_bar);
        // An indeterminate bar animates on its own and ignores the progress value.
        progressBar.setIndeterminate(incertitudeProgress);
        progressBar.setProgress(progress);
        TextView tipView = mViewHolder.v(R.id.base_load_tip_view);
        tipView.setText(tipText);
        // An empty or null tip hides the view.
        tipView.setVisibility(TextUtils.isEmpty(tipText) ? View.GONE : View.VISIBLE);
    }

    public String getTipText() {
        return tipText;
    }

    public UIProgressDialog setTipText(String tipText) {
        this.tipText = tipText;
        updateUI();
        return this;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 进度 0-100
     */
    public UIProgressDialog setProgress(int progress) {
        // Clamped to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        updateUI();
        return this;
    }

    public boolean isIncertitudeProgress() {
        return incertitudeProgress;
    }

    public UIProgressDialog setIncertitudeProgress(boolean incertitudeProgress) {
        this.incertitudeProgress = incertitudeProgress;
        updateUI();
        return this;
    }

    @Override
    public UIProgressDialog setCanCancel(boolean canCancel) {
        super.setCanCancel(canCancel);
        return this;
    }

    @Override
    public UIProgressDialog setDimBehind(boolean dimBehind) {
        super.setDimBehind(dimBehind);
        return this;
    }

    @Override
    public UIProgressDialog showDialog(ILayout iLayout) {
        super.showDialog(iLayout);
        return this;
    }

    @Override
    public boolean canCanceledOnOutside() {
        return false;
    }
}

/*
 * Shows a centred confirm dialog made of a message, an OK button and a cancel button, configured
 * through chained setters. When the content view is set up, the stored texts are written into the
 * layout's views and a click handler is attached to each button. A click first calls finishDialog
 * and hands it a Runnable that later calls the user's listener, if any. setOkClick and
 * setCancelClick wrap a callback that also receives the dialog into an ordinary click listener.
 */
package com.angcyo.uiview.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.angcyo.uiview.R;
import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.container.ILayout;

/**
 * 提示对话框: 内容, 确定和取消按钮. 点击按钮先关闭对话框, 再回调监听
 */
public class UIDialog extends UIIDialogImpl {

    protected String dialogContent;
    protected String okText;
    protected String cancelText;
    protected View.OnClickListener okListener;
    protected View.OnClickListener cancelListener;

    public UIDialog() {
        mGravity = Gravity.CENTER;
    }

    public static UIDialog build() {
        return new UIDialog();
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(R.layout.base_dialog_layout);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        // All three ids must exist in the inflated base dialog layout, since the results are used
        // without null checks.
        TextView contentView = mViewHolder.v(R.id.base_dialog_content_view);
        TextView okView = mViewHolder.v(R.id.base_dialog_ok_view);
        TextView cancelView = mViewHolder.v(R.id.base_dialog_cancel_view);
        // A null message makes the TextView show empty text.
        contentView.setText(dialogContent);
        // A null or empty button text keeps whatever text the layout defines for that button.
        if (!TextUtils.isEmpty(okText)) {
            okView.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener is read inside the Runnable, at the time it runs, so a listener set
                // after the dialog is built still applies; a null listener just closes the dialog.
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        if (okListener != null) {
                            okListener.onClick(v);
                        }
                    }
                });
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The same close-then-callback order as the OK button, using the cancel listener.
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                });
            }
        });
    }

    public UIDialog setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
        return this;
    }

    public UIDialog setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public UIDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public UIDialog setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public UIDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public UIDialog setGravity(int gravity) {
        super.setGravity(gravity);
        return this;
    }

    @Override
    public UIDialog setCanCancel(boolean canCancel) {
        super.setCanCancel(canCancel);
        return this;
    }

    @Override
    public UIDialog setDimBehind(boolean dimBehind) {
        super.setDimBehind(dimBehind);
        return this;
    }

    @Override
    public UIDialog showDialog(ILayout iLayout) {
        super.showDialog(iLayout);
        return this;
    }

    /**
     * 确定按钮的回调, 带上对话框
     */
    public UIDialog setOkClick(final OnDialogClick okClick) {
        // Replaces any listener set earlier through setOkListener, because both write the same
        // field.
        return setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refers to the outer dialog so the callback gets the dialog together with the
                // clicked view.
                okClick.onDialogClick(UIDialog.this, v);
            }
        });
    }

    /**
     * 取消按钮的回调, 带上对话框
     */
    public UIDialog setCancelClick(final OnDialogClick cancelClick) {
        // Replaces any earlier cancel listener in the same way.
        return setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClick.onDialogClick(UIDialog.this, v);
            }
        });
    }

    public interface OnDialogClick {
        void onDialogClick(UIDialog dialog, View view);
    }
}

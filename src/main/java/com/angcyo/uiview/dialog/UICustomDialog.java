/*
 * Builds a dialog from any layout resource given at construction and centred by default. After the
 * base class prepares its content view, an optional callback receives the dialog and its view
 * holder to bind the layout's views. The overridden setters keep chained calls typed as this
 * class, and show is a second name for showDialog.
 */
package com.angcyo.uiview.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.recycler.RBaseViewHolder;

/**
 * 使用自定义布局的对话框, 布局的内容在 OnInitDialog 中初始化
 */
public class UICustomDialog extends UIIDialogImpl {

    /**
     * Fixed at construction; each instance always inflates this one layout.
     */
    protected final int layoutId;
    /**
     * Optional; when null the layout is shown as inflated, with nothing bound.
     */
    protected OnInitDialog mOnInitDialog;

    public UICustomDialog(int layoutId) {
        this.layoutId = layoutId;
        mGravity = Gravity.CENTER;
    }

    public static UICustomDialog build(int layoutId) {
        return new UICustomDialog(layoutId);
    }

    public UICustomDialog onInitDialog(OnInitDialog onInitDialog) {
        mOnInitDialog = onInitDialog;
        return this;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(layoutId);
    }

    @Override
    protected void initDialogContentView() {
        // The base setup runs first, so the callback sees the view holder as the base class left
        // it.
        super.initDialogContentView();
        if (mOnInitDialog != null) {
            // Passes this dialog as well, so the callback can close it or change it from inside
            // its click handlers.
            mOnInitDialog.onInitDialog(this, mViewHolder);
        }
    }

    @Override
    public UICustomDialog setGravity(int gravity) {
        super.setGravity(gravity);
        return this;
    }

    @Override
    public UICustomDialog setCanCancel(boolean canCancel) {
        super.setCanCancel(canCancel);
        return this;
    }

    @Override
    public UICustomDialog setDimBehind(boolean dimBehind) {
        super.setDimBehind(dimBehind);
        return this;
    }

    @Override
    public UICustomDialog showDialog(ILayout iLayout) {
        super.showDialog(iLayout);
        return this;
    }

    /**
     * 显示在 iLayout 上
     */
    public UICustomDialog show(ILayout iLayout) {
        // Only delegates to showDialog, and returns the same instance.
        return showDialog(iLayout);
    }

    public interface OnInitDialog {
        /**
         * Receives the dialog and the view holder of the inflated layout, whose views are looked
         * up through the holder.
         */
        void onInitDialog(UICustomDialog window, RBaseViewHolder viewHolder);
    }
}

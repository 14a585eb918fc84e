/*
 * Shows a list of items anchored to the bottom of the screen, built on the general item dialog
 * with its own layout. The overrides only change the return type so chained calls stay typed as
 * this class.
 */
package com.angcyo.uiview.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.R;
import com.angcyo.uiview.container.ILayout;

/**
 * 从底部弹出的选项列表, 最下面是取消按钮
 */
public class UIBottomItemDialog extends UIItemDialog {

    public UIBottomItemDialog() {
        // Bottom gravity is set in the constructor, so later setGravity calls on the base can
        // still override it.
        mGravity = Gravity.BOTTOM;
    }

    public static UIBottomItemDialog build() {
        return new UIBottomItemDialog();
    }

    @Override
    public UIBottomItemDialog addItem(String text, View.OnClickListener listener) {
        // Each override passes through to the base and returns this narrowed type for chaining.
        super.addItem(text, listener);
        return this;
    }

    @Override
    public UIBottomItemDialog setItemConfig(ItemConfig itemConfig) {
        super.setItemConfig(itemConfig);
        return this;
    }

    @Override
    public UIBottomItemDialog onItemConfig(ItemConfig itemConfig) {
        super.onItemConfig(itemConfig);
        return this;
    }

    @Override
    public UIBottomItemDialog showDialog(ILayout iLayout) {
        super.showDialog(iLayout);
        return this;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        // Ignores the root and inflater arguments and uses the base inflate helper with the bottom
        // item layout.
        return inflate(R.layout.base_dialog_item_layout);
    }
}

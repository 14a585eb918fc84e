package com.hn.d.valley.base;

import com.angcyo.uiview.base.UIIDialogRxImpl;

/**
 * 应用的对话框
 */
public abstract class UIBaseUIDialog extends UIIDialogRxImpl {
}

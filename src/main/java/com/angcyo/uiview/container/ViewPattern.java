/*
 * Pairs a view object with its root Android View as one record, plus two flags for whether it is
 * finishing or hidden. Equality and hashing use only the IView reference. Two records for the same
 * IView therefore count as the same entry.
 */
package com.angcyo.uiview.container;

import android.view.View;

import com.angcyo.uiview.view.IView;

/**
 * 栈中的一条记录: 界面和它的根视图
 */
public class ViewPattern {
    public IView mIView;
    public View mView;
    /**
     * 是否正在关闭
     */
    public boolean isIViewFinishing = false;
    /**
     * 是否被隐藏 (showIView 的 hideLastIView)
     */
    public boolean isIViewHide = false;

    public ViewPattern(IView iView, View view) {
        mIView = iView;
        mView = view;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ViewPattern) {
            // Compares by reference only, and ignores mView and both flags; collection calls such
            // as indexOf or remove therefore match on the IView alone.
            return ((ViewPattern) obj).mIView == mIView;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing only mIView, and gives 0 when it is null.
        return mIView == null ? 0 : mIView.hashCode();
    }
}

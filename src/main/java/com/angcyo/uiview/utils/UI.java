/*
 * Static helpers that set a view's width, height or top margin by changing its current
 * LayoutParams and passing them back with setLayoutParams, which makes the parent lay the view out
 * again. When a view has no params yet, a width-only change sets the height to WRAP_CONTENT, and a
 * height-only change sets the width to MATCH_PARENT.
 */
package com.angcyo.uiview.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 修改 View 的布局参数和背景
 */
public class UI {

    public static void setView(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // These new params are plain ViewGroup.LayoutParams, so setViewMarginTop will later
            // find no margins on them.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // The params object is passed back even after an in-place change, because setLayoutParams
        // is what requests the new layout.
        view.setLayoutParams(params);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setViewMarginTop(View view, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Does nothing when the params are null or carry no margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            view.setLayoutParams(params);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // A null view is ignored.
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}

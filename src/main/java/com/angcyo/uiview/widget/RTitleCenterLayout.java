/*
 * A RelativeLayout for the middle of a title bar that shows one title view centered and hides
 * everything else. setTitleView adds the view if it has no parent. It then sets GONE on every
 * direct child except the title view or a child that contains it. Last, it walks up from the title
 * view to the direct child that holds it and gives that child CENTER_IN_PARENT.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 标题栏中间的布局, 标题视图居中显示
 */
public class RTitleCenterLayout extends RelativeLayout {

    private View mTitleView;

    public RTitleCenterLayout(Context context) {
        this(context, null);
    }

    public RTitleCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置标题视图 (需要已经是子视图, 或者会被添加进来), 它会居中显示, 其他子视图被隐藏
     */
    public void setTitleView(View titleView) {
        mTitleView = titleView;
        if (titleView.getParent() == null) {
            addView(titleView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A direct child that wraps the title view stays visible; otherwise the title would be
            // hidden with its container.
            if (child != titleView && !isAncestorOf(child, titleView)) {
                child.setVisibility(GONE);
            }
        }
        //直接的子视图才能使用 RelativeLayout 的规则居中
        View centerView = titleView;
        // Stops at this layout or when the parent is not a View; if the title view is not inside
        // this layout, no rule is added.
        while (centerView.getParent() != this && centerView.getParent() instanceof View) {
            centerView = (View) centerView.getParent();
        }
        if (centerView.getParent() == this) {
            LayoutParams params;
            // Existing RelativeLayout params are reused so their other rules and margins stay;
            // other param types are replaced with wrap_content ones.
            if (centerView.getLayoutParams() instanceof LayoutParams) {
                params = (LayoutParams) centerView.getLayoutParams();
            } else {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            params.addRule(CENTER_IN_PARENT);
            centerView.setLayoutParams(params);
        }
    }

    private static boolean isAncestorOf(View parent, View child) {
        android.view.ViewParent p = child.getParent();
        // Walks the whole parent chain of child and returns false on reaching the top without
        // meeting parent.
        while (p != null) {
            if (p == parent) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    public View getTitleView() {
        return mTitleView;
    }
}

/*
 * Pops up a dialog-style view next to an anchor view. Builder-style setters fill public fields,
 * and showDialog adds the window to an ILayout. initDialogContentView runs the optional
 * OnInitWindow callback, hides the content and posts placeContent. placeContent moves the anchor's
 * bounds into the dialog root's coordinates, picks a place below or above the anchor, centres the
 * content horizontally on it and writes the result as top-left margins.
 */
package com.angcyo.uiview.base;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.recycler.RBaseViewHolder;

/**
 * 显示在某个视图下面 (或上面) 的弹出菜单
 */
public class UIWindow extends UIIDialogImpl {

    protected View anchorView;
    public int layoutId = -1;
    /**
     * 是否显示指向视图的三角
     */
    public boolean showTriangle = true;
    /**
     * 下面放不下时, 是否显示在视图的上面
     */
    public boolean checkVertical = true;
    /**
     * 显示在视图的下面 (BOTTOM) 还是上面 (TOP)
     */
    public int anchorGravity = Gravity.BOTTOM;
    public int offsetX = 0;
    public int offsetY = 0;

    protected OnInitWindow mOnInitWindow;

    public UIWindow(View anchorView) {
        this.anchorView = anchorView;
        // Top-left gravity makes the margins written by placeContent count from the root's
        // top-left corner.
        mGravity = Gravity.TOP | Gravity.LEFT;
    }

    public static UIWindow build(View anchorView) {
        return new UIWindow(anchorView);
    }

    public UIWindow setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public UIWindow layout(int layoutId) {
        return setLayout(layoutId);
    }

    public UIWindow setShowTriangle(boolean showTriangle) {
        this.showTriangle = showTriangle;
        return this;
    }

    public UIWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public UIWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public UIWindow onInitWindow(OnInitWindow onInitWindow) {
        mOnInitWindow = onInitWindow;
        return this;
    }

    @Override
    public UIWindow setDimBehind(boolean dimBehind) {
        super.setDimBehind(dimBehind);
        return this;
    }

    @Override
    public UIWindow showDialog(ILayout iLayout) {
        super.showDialog(iLayout);
        return this;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(layoutId);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        if (mOnInitWindow != null) {
            mOnInitWindow.onInitWindow(this, mViewHolder);
        }
        //内容测量之后, 放到视图的下面/上面
        mDialogContentView.setVisibility(View.INVISIBLE);
        // Placement is posted instead of run now, so it reads the measured sizes after this call
        // has returned.
        mDialogContentView.post(new Runnable() {
            @Override
            public void run() {
                placeContent();
            }
        });
    }

    protected void placeContent() {
        if (anchorView == null || mDialogContentView == null) {
            mDialogContentView.setVisibility(View.VISIBLE);
            return;
        }
        Rect anchorRect = new Rect();
        anchorView.getGlobalVisibleRect(anchorRect);
        int[] rootLocation = new int[2];
        mDialogRootLayout.getLocationOnScreen(rootLocation);
        // The anchor's visible bounds are shifted by the root's on-screen position so they compare
        // with the root's own width and height.
        anchorRect.offset(-rootLocation[0], -rootLocation[1]);

        int contentWidth = mDialogContentView.getMeasuredWidth();
        int contentHeight = mDialogContentView.getMeasuredHeight();
        int rootWidth = mDialogRootLayout.getMeasuredWidth();
        int rootHeight = mDialogRootLayout.getMeasuredHeight();

        boolean showTop = anchorGravity == Gravity.TOP;
        // BOTTOM flips to above only when the content would pass the root's bottom. For example,
        // an anchor bottom of 900 plus content 300 tall is 1200, which is more than a root of
        // 1000, so the content goes above.
        if (!showTop && checkVertical && anchorRect.bottom + contentHeight > rootHeight) {
            showTop = true;
        }
        // offsetY moves the content away from the anchor: down when below it, up when above it.
        int top = showTop ? anchorRect.top - contentHeight - offsetY : anchorRect.bottom + offsetY;
        int left = anchorRect.centerX() - contentWidth / 2 + offsetX;
        // The centred left edge is clamped into the root. With an anchor centre of 100 and content
        // 400 wide, 100 - 200 = -100 becomes 0. Content wider than the root also ends at 0.
        left = Math.max(0, Math.min(left, rootWidth - contentWidth));
        // top is only clamped at 0; content taller than the space is not pulled back up from the
        // bottom.
        top = Math.max(0, top);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDialogContentView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = left;
        params.topMargin = top;
        mDialogContentView.setLayoutParams(params);
        mDialogContentView.setVisibility(View.VISIBLE);
    }

    public interface OnInitWindow {
        void onInitWindow(UIWindow window, RBaseViewHolder viewHolder);
    }

    /**
     * 同 {@link #showDialog(ILayout)}
     */
    public UIWindow show(ILayout iLayout) {
        return showDialog(iLayout);
    }
}

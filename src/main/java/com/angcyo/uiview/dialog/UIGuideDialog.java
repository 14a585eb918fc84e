/*
 * Shows a guide overlay: GuideLayout fills the dialog root, paints a darkened background with
 * rounded holes over the anchor areas, and hosts the inflated guide layout on top. Anchors come
 * either as ready screen rectangles or as views whose visible rectangles are read in
 * inflateDialogView, so they reflect the views' positions at that moment. Any click on the overlay
 * that no child handles closes the dialog and hands mOnFinishButtonClick to finishDialog.
 */
package com.angcyo.uiview.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.base.UIIDialogImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导图: 变暗的背景上露出需要引导的区域, 上面是引导的布局, 点击任意位置关闭
 */
public class UIGuideDialog extends UIIDialogImpl {

    protected final int guideLayoutId;
    /**
     * 需要露出的区域 (屏幕坐标)
     */
    protected final List<Rect> anchorRects = new ArrayList<>();
    /**
     * 需要露出的视图, 显示时再取它们的区域
     */
    protected final List<View> anchorViews = new ArrayList<>();

    protected Runnable mOnFinishButtonClick;

    public UIGuideDialog(int guideLayoutId) {
        this.guideLayoutId = guideLayoutId;
        // The base dim is switched off because GuideLayout paints its own darkened background.
        mDimBehind = false;
    }

    public UIGuideDialog(int guideLayoutId, List<View> anchorViews) {
        this(guideLayoutId);
        // A null list is ignored, leaving the overlay fully dim with no holes.
        if (anchorViews != null) {
            this.anchorViews.addAll(anchorViews);
        }
    }

    public UIGuideDialog(List<Rect> anchorRects, int guideLayoutId) {
        this(guideLayoutId);
        if (anchorRects != null) {
            this.anchorRects.addAll(anchorRects);
        }
    }

    /**
     * 关闭引导时执行
     */
    public void setOnFinishButtonClick(Runnable onFinishButtonClick) {
        mOnFinishButtonClick = onFinishButtonClick;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        // A view that is null or has no visible part on screen (getGlobalVisibleRect returns
        // false) is skipped, so it gets no hole.
        for (View view : anchorViews) {
            Rect rect = new Rect();
            if (view != null && view.getGlobalVisibleRect(rect)) {
                anchorRects.add(rect);
            }
        }
        GuideLayout guideLayout = new GuideLayout(mActivity, anchorRects);
        dialogRootLayout.addView(guideLayout, new FrameLayout.LayoutParams(-1, -1));
        // The guide content becomes children of GuideLayout, so it is drawn after
        // GuideLayout.onDraw and sits above the dim fill.
        inflater.inflate(guideLayoutId, guideLayout, true);
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(mOnFinishButtonClick);
            }
        });
        return guideLayout;
    }

    @Override
    public boolean canCanceledOnOutside() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 画出变暗的背景, 露出引导的区域
     */
    protected static class GuideLayout extends FrameLayout {
        private final List<Rect> rects;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];

        public GuideLayout(Context context, List<Rect> rects) {
            super(context);
            this.rects = rects;
            // FrameLayout skips onDraw by default; without this no dim or holes would be painted.
            setWillNotDraw(false);
            // A software layer gives the view its own bitmap for the CLEAR xfermode to erase the
            // dim fill in.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.parseColor("#B0000000"));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            getLocationOnScreen(location);
            for (Rect rect : rects) {
                RectF rectF = new RectF(rect);
                // Anchor rects are in screen coordinates; subtracting the view's screen position
                // makes them local, e.g. a rect with top 300 and the layer at screen y 72 is drawn
                // from y 228.
                rectF.offset(-location[0], -location[1]);
                canvas.drawRoundRect(rectF, 8, 8, paint);
            }
            paint.setXfermode(null);
            super.onDraw(canvas);
        }
    }
}

/*
 * Image view that covers itself with a translucent color while pressed, plus a helper that copies
 * whatever drawable is currently shown. A press changes the drawable state, which forces a redraw.
 * onDraw then paints the mask over the image only when the mask is enabled and the view is both
 * pressed and clickable.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时显示一层半透明遮罩的 ImageView
 */
public class RImageView extends AppCompatImageView {

    /**
     * 按下时是否显示遮罩
     */
    protected boolean mShowClickMask = true;

    /**
     * Black at alpha 0x40, about a quarter opaque. drawColor blends it over the image that
     * super.onDraw already drew.
     */
    protected int mClickMaskColor = Color.parseColor("#40000000");

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 复制 ImageView 当前显示的图片, 用于转场时的占位图
     */
    public static Drawable copyDrawable(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // A constant state lets an independent drawable be built from the same source; mutate()
        // keeps later changes to the copy from reaching the original's shared state.
        Drawable.ConstantState state = drawable.getConstantState();
        if (state != null) {
            return state.newDrawable(imageView.getResources()).mutate();
        }
        // Without a constant state the drawable is rasterized at its intrinsic size when positive,
        // otherwise at the view's size; e.g. intrinsic -1 in a 100x80 view gives a 100x80 bitmap.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
        // Before layout, when neither the drawable nor the view has a size, there is nothing to
        // rasterize, so null is returned instead of creating a zero-sized bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are saved and restored so drawing into the bitmap does not move or resize the
        // drawable inside the view.
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return new BitmapDrawable(imageView.getResources(), bitmap);
    }

    public Drawable copyDrawable() {
        return copyDrawable(this);
    }

    public boolean isShowClickMask() {
        return mShowClickMask;
    }

    public void setShowClickMask(boolean showClickMask) {
        mShowClickMask = showClickMask;
        postInvalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Press-state changes must redraw so the mask appears and disappears; when the mask is off
        // the redraw is skipped.
        if (mShowClickMask) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawClickMask(canvas);
    }

    protected void drawClickMask(Canvas canvas) {
        if (mShowClickMask && isPressed() && isClickable()) {
            canvas.drawColor(mClickMaskColor);
        }
    }
}

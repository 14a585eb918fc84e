/*
 * Bitmap helpers: scaling to at least 1x1, and drawing a rounded or circular copy of an image
 * inside a background image, such as a map marker.
 */
package com.angcyo.uiview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 位图处理
 */
public class BmpUtil {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Sizes below 1 are raised to 1, because createScaledBitmap rejects zero or negative
        // dimensions.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * 把 bitmap 画成圆角图片, 放在背景图 bgResId 中 (如地图上的红包图钉)
     *
     * @param width   结果的宽度 px
     * @param height  结果的高度 px
     * @param bgResId 背景图
     * @param roundPx 圆角, 不超过图片宽度的一半 (等于宽度时为圆形)
     * @param offsetX 图片距离背景左右的距离 dp
     * @param offsetY 图片距离背景顶部的距离 dp
     */
    public static Bitmap getRoundedCornerBitmap2(Context context, Bitmap bitmap, int width, int height,
                                                 int bgResId, float roundPx, int offsetX, int offsetY) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Drawable background = ContextCompat.getDrawable(context, bgResId);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }

        // Offsets are given in dp and converted to pixels. The image is a square as wide as the
        // bitmap minus both side offsets; for example, width 100 px, density 2 and offsetX 5 give
        // left 10 and side 80.
        float left = offsetX * density;
        float top = offsetY * density;
        float size = Math.max(1, width - 2 * left);
        RectF rect = new RectF(left, top, left + size, top + size);

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) size, (int) size, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The shader draws the scaled bitmap from the origin, so it is shifted to the rectangle's
        // corner to line up with the rounded shape.
        matrix.setTranslate(left, top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        // The radius is capped at half the side, where the shape becomes a circle.
        float radius = Math.min(roundPx, size / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
        return output;
    }
}

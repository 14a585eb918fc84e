/*
 * Stand-in for YImageControl of the maker's fork of the lzy image picker (com.lzy.imagepicker),
 * which was never published: images flagged as not fit to show ("yellow" images). A flagged url
 * carries the fragment YELLOW_FLAG at its end (the server still serves the same file); such an
 * image is shown as a grey placeholder with a short notice instead of being loaded.
 */
package com.lzy.imagepicker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class YImageControl {

    /**
     * 违规图片地址的结尾
     */
    public static final String YELLOW_FLAG = "#yellow";

    public static boolean isYellowImage(String url) {
        return url != null && url.endsWith(YELLOW_FLAG);
    }

    /**
     * 去掉违规标记的地址
     */
    public static String url(String url) {
        if (isYellowImage(url)) {
            return url.substring(0, url.length() - YELLOW_FLAG.length());
        }
        return url;
    }

    /**
     * 显示违规图片的小图 (灰色底和提示), 不加载图片
     */
    public static void showYellowImageXiao(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(new YellowDrawable(imageView.getResources().getDisplayMetrics().density));
    }

    /*灰色底, 中间写着提示*/
    private static class YellowDrawable extends Drawable {
        private static final String TIP = "图片违规";
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity;

        YellowDrawable(float density) {
            mDensity = density;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawRect(bounds, mPaint);
            mPaint.setColor(Color.parseColor("#999999"));
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float y = bounds.exactCenterY() - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(TIP, bounds.exactCenterX(), y, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}

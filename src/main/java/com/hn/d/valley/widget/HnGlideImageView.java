/*
 * Circular avatar view on the library's GlideImageView, with the default avatar as placeholder.
 * setImageUrl and setImageThumbUrl reset the view and load a URL, and onDraw can overlay a
 * verification badge in the bottom-right corner.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.widget.GlideImageView;
import com.hn.d.valley.R;

/**
 * 显示用户头像的圆形图片, 加载中和加载失败时显示默认头像
 */
public class HnGlideImageView extends GlideImageView {

    public HnGlideImageView(Context context) {
        this(context, null);
    }

    public HnGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowType(SHOW_TYPE_CIRCLE);
        setPlaceholderRes(R.drawable.default_avatar);
    }

    /**
     * 加载头像 (会先清空之前的图片)
     */
    public void setImageUrl(String url) {
        reset();
        setUrl(url);
    }

    /**
     * 加载头像的缩略图: Glide 按控件的大小解码, 不加载原图尺寸
     */
    public void setImageThumbUrl(String url) {
        reset();
        setUrl(url);
    }

    /**
     * 认证用户在头像右下角显示认证标记
     */
    private boolean showAuth = false;

    public void setAuth(boolean auth) {
        showAuth = auth;
        invalidate();
    }

    /**
     * is_auth 为 "1" 时是认证用户
     */
    public void setAuth(String isAuth) {
        // Null-safe: only exactly "1" turns the badge on.
        setAuth("1".equals(isAuth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showAuth) {
            // Drawn after the image, so the badge sits on top; a missing drawable skips it.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.renzheng_icon);
            if (drawable != null) {
                // The badge side is a third of the smaller dimension, e.g. 90x120 gives 30, drawn
                // from (60, 90) to (90, 120).
                int size = Math.min(getWidth(), getHeight()) / 3;
                drawable.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
                drawable.draw(canvas);
            }
        }
    }
}

package com.hn.d.valley.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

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

    private boolean auth;
    private Paint authPaint;

    /**
     * 认证用户: 头像右下角画一个认证标记
     */
    public void setAuth(boolean auth) {
        this.auth = auth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (auth) {
            if (authPaint == null) {
                authPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                authPaint.setColor(Color.rgb(0xFF, 0xA5, 0x00));
            }
            float r = Math.min(getWidth(), getHeight()) / 8f;
            canvas.drawCircle(getWidth() - r, getHeight() - r, r, authPaint);
        }
    }
}

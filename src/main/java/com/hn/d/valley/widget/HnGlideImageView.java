package com.hn.d.valley.widget;

import android.content.Context;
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
}

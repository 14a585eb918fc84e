/*
 * A GlideImageView that switches to the round show type in its constructor, so instances from
 * either constructor start in that mode.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.angcyo.uiview.widget.GlideImageView;

/**
 * 聊天消息中的图片缩略图 (圆角)
 */
public class MsgThumbImageView extends GlideImageView {

    public MsgThumbImageView(Context context) {
        this(context, null);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowType(SHOW_TYPE_ROUND);
    }
}

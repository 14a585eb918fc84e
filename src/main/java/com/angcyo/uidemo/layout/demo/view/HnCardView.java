/*
 * A bare FrameLayout for the card emoji; its children come entirely from whatever layout inflates
 * it or adds to it.
 */
package com.angcyo.uidemo.layout.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 扑克牌表情的容器 (内容由布局决定)
 */
public class HnCardView extends FrameLayout {

    public HnCardView(Context context) {
        this(context, null);
    }

    public HnCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

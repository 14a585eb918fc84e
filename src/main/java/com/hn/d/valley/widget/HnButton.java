/*
 * Library Button subclass with no added behaviour; both constructors reach the library's
 * two-argument constructor.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.angcyo.uiview.widget.Button;

/**
 * 应用中使用主题色的按钮
 */
public class HnButton extends Button {

    public HnButton(Context context) {
        this(context, null);
    }

    public HnButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

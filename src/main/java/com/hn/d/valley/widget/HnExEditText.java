/*
 * ExEditText subclass with no added behaviour; the context-only constructor delegates with null
 * attributes.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.angcyo.uiview.widget.ExEditText;

/**
 * 应用中的 ExEditText (支持 @好友)
 */
public class HnExEditText extends ExEditText {

    public HnExEditText(Context context) {
        this(context, null);
    }

    public HnExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

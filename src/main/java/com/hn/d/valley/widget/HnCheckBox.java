/*
 * AppCompat CheckBox subclass that adds no behaviour; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 应用中的 CheckBox
 */
public class HnCheckBox extends AppCompatCheckBox {

    public HnCheckBox(Context context) {
        this(context, null);
    }

    public HnCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Single-line input whose keyboard action is search; both are set after the parent constructor, so
 * they override the same settings from XML.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 搜索输入框: 单行, 键盘的回车键为搜索
 */
public class SearchEditText extends ExEditText {

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}

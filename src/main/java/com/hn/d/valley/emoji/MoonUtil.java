/*
 * Sets the text on the TextView unchanged; emoji show through the font alone.
 */
package com.hn.d.valley.emoji;

import android.content.Context;
import android.widget.TextView;

/**
 * 显示带表情的文字: 表情是 unicode emoji, 系统字体直接显示
 */
public class MoonUtil {
    public static void show(Context context, TextView textView, String text) {
        textView.setText(text);
    }
}

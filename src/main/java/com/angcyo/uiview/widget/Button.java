/*
 * A button with centered text whose background and text color come from the current skin.
 * updateStyle builds a rounded ripple background from the skin's dark and sub theme colors plus a
 * disabled color, and leaves the view untouched when SkinHelper returns no skin.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.R;
import com.angcyo.uiview.resources.ResUtil;
import com.angcyo.uiview.skin.ISkin;
import com.angcyo.uiview.skin.SkinHelper;

/**
 * 使用主题色圆角背景的按钮, 换肤后调用 {@link #updateStyle()} 刷新
 */
public class Button extends RTextView {

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Clickable defaults to true. It is false only when the XML sets android:clickable to
        // false.
        setClickable(attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true));
        updateStyle();
    }

    /**
     * 按当前皮肤的主题色设置背景和文本颜色
     */
    public void updateStyle() {
        ISkin skin = SkinHelper.getSkin();
        if (skin == null) {
            return;
        }
        // The dimension is read as a whole pixel offset and used as the corner radius.
        float radius = getResources().getDimensionPixelOffset(R.dimen.base_round_little_radius);
        setBackground(ResUtil.generateRippleRoundMaskDrawable(radius, Color.WHITE,
                skin.getThemeDarkColor(),
                ContextCompat.getColor(getContext(), R.color.base_color_disable),
                skin.getThemeSubColor()));
        setTextColor(Color.WHITE);
    }
}

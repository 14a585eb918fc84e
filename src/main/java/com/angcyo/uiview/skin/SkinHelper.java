/*
 * Holds the app-wide current skin in a static field and builds colors and pressed-state
 * backgrounds from a skin's theme color. getSkin creates a DefaultSkin on first use when none has
 * been set, and setSkin replaces it for later callers.
 */
package com.angcyo.uiview.skin;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 保存当前的皮肤
 */
public class SkinHelper {

    private static ISkin sSkin;

    public static ISkin getSkin() {
        // An unset or null skin is replaced by a fresh DefaultSkin, so getSkin never returns null.
        if (sSkin == null) {
            sSkin = new DefaultSkin();
        }
        return sSkin;
    }

    public static void setSkin(ISkin skin) {
        sSkin = skin;
    }

    /**
     * 颜色换成指定的透明度 (0-255)
     */
    public static int getTranColor(int color, int alpha) {
        // Keeps the red, green and blue channels and replaces only alpha; for example, alpha 0x40
        // gives the same color at 64 of 255 opacity.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 按照主题色实现的皮肤, 子类只需要给出颜色
     */
    public static class DefaultSkin implements ISkin {

        private final String name;
        private final int themeColor;
        private final int themeSubColor;
        private final int themeDarkColor;

        public DefaultSkin() {
            // The theme color and sub color are equal; only the darker pressed color differs.
            this("default", Color.parseColor("#FF7E00"), Color.parseColor("#FF7E00"), Color.parseColor("#E06F00"));
        }

        public DefaultSkin(String name, int themeColor, int themeSubColor, int themeDarkColor) {
            this.name = name;
            this.themeColor = themeColor;
            this.themeSubColor = themeSubColor;
            this.themeDarkColor = themeDarkColor;
        }

        @Override
        public String skinName() {
            return name;
        }

        @Override
        public int getThemeColor() {
            return themeColor;
        }

        @Override
        public int getThemeSubColor() {
            return themeSubColor;
        }

        @Override
        public int getThemeDarkColor() {
            return themeDarkColor;
        }

        @Override
        public int getThemeTranColor(int alpha) {
            return getTranColor(themeColor, alpha);
        }

        @Override
        public Drawable getThemeMaskBackgroundSelector() {
            StateListDrawable drawable = new StateListDrawable();
            // StateListDrawable uses the first matching state set, so the pressed entry must come
            // before the empty set, which matches every state.
            drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getThemeTranColor(0x40)));
            drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            return drawable;
        }

        @Override
        public Drawable getThemeMaskBackgroundRoundSelector() {
            GradientDrawable pressed = new GradientDrawable();
            // The radius is 8 pixels and is not scaled by screen density.
            pressed.setCornerRadius(8);
            pressed.setColor(ColorStateList.valueOf(getThemeTranColor(0x40)));
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
            drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            return drawable;
        }
    }
}

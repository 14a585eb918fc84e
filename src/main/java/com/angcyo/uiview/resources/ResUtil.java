/*
 * Static helpers that build drawables and color lists in code: rounded GradientDrawables,
 * StateListDrawables, a ColorStateList and RippleDrawables, plus dp conversion and bitmap
 * decoding. The stroke and ripple helpers reuse createDrawable for their rounded shapes.
 * StateListDrawable and ColorStateList pick the first entry whose states match. That is why each
 * helper adds its specific states before the empty default set, which matches every state.
 */
package com.angcyo.uiview.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * 代码创建 Drawable / ColorStateList 等资源
 */
public class ResUtil {

    public static float dpToPx(Resources res, float dp) {
        // Example: 10dp at density 2.5 returns 25px, as a float that callers cast themselves.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static float dpToPx(Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }

    public static Bitmap getBitmap(byte[] data) {
        // Null data returns null; BitmapFactory also returns null when the bytes cannot be
        // decoded.
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static void setBgDrawable(View view, Drawable drawable) {
        // A null view is ignored.
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * 圆角纯色背景
     */
    public static GradientDrawable createDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 圆角描边背景
     *
     * @param strokeColor 描边颜色
     * @param solidColor  填充颜色
     * @param strokeWidth 描边宽度 px
     * @param radius      圆角 px
     */
    public static GradientDrawable createDrawable(int strokeColor, int solidColor, int strokeWidth, float radius) {
        // Reuses the filled rounded rectangle and then adds the stroke.
        GradientDrawable drawable = createDrawable(solidColor, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 透明填充的圆角描边
     */
    public static GradientDrawable generateRoundBorderDrawable(float radius, float strokeWidth, int strokeColor) {
        // The stroke width is truncated to an int. Example: 1.5 becomes 1px.
        return createDrawable(strokeColor, Color.TRANSPARENT, (int) strokeWidth, radius);
    }

    /**
     * 正常, 按下
     */
    public static StateListDrawable selector(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        if (pressed != null) {
            // Pressed goes in before the empty set; otherwise the empty set would match first and
            // the pressed drawable would never show.
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        // A null normal drawable becomes transparent, so there is always a default entry.
        drawable.addState(new int[]{}, normal == null ? new ColorDrawable(Color.TRANSPARENT) : normal);
        return drawable;
    }

    /**
     * 正常, 按下, 选中(checked/selected), 禁用
     */
    public static StateListDrawable selector(Drawable normal, Drawable pressed, Drawable checked, Drawable disable) {
        StateListDrawable drawable = new StateListDrawable();
        if (disable != null) {
            // A negative attribute matches when that state is false, so this entry means disabled.
            // It is added first so that it wins over pressed.
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disable);
        }
        if (pressed != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (checked != null) {
            drawable.addState(new int[]{android.R.attr.state_checked}, checked);
            // One drawable serves both checked and selected.
            drawable.addState(new int[]{android.R.attr.state_selected}, checked);
        }
        drawable.addState(new int[]{}, normal == null ? new ColorDrawable(Color.TRANSPARENT) : normal);
        return drawable;
    }

    /**
     * 正常, 选中(selected)
     */
    public static StateListDrawable selectorSelected(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        // Unlike selector, null drawables are not replaced here.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 选中(checked), 正常
     */
    public static StateListDrawable selectorChecked(Drawable checked, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 按下或选中时, 文本颜色为 pressColor
     */
    public static ColorStateList generateTextColor(int pressColor, int defaultColor) {
        // Entries are matched in order: pressed, selected and checked all map to pressColor, and
        // the empty set last supplies defaultColor.
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_checked},
                new int[]{}
        }, new int[]{pressColor, pressColor, pressColor, defaultColor});
    }

    /**
     * 水波纹, content 为内容
     */
    public static RippleDrawable ripple(int rippleColor, Drawable content) {
        // With a null mask, the ripple is bounded by the content drawable.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), content, null);
    }

    /**
     * 没有内容的水波纹, 范围是 View 的矩形
     */
    public static RippleDrawable generateRippleDrawable(int rippleColor) {
        // The mask's alpha limits where the ripple draws: an opaque white mask fills the view's
        // bounds, and with no content nothing is drawn while the view is at rest.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), null, new ColorDrawable(Color.WHITE));
    }

    /**
     * 圆角的水波纹按钮背景
     *
     * @param radius       圆角 px
     * @param rippleColor  水波纹颜色
     * @param pressColor   按下的颜色
     * @param disableColor 禁用的颜色
     * @param defaultColor 正常的颜色
     */
    public static Drawable generateRippleRoundMaskDrawable(float radius, int rippleColor, int pressColor,
                                                           int disableColor, int defaultColor) {
        StateListDrawable content = new StateListDrawable();
        // Disabled is listed before pressed, so a disabled button never shows the pressed color.
        content.addState(new int[]{-android.R.attr.state_enabled}, createDrawable(disableColor, radius));
        content.addState(new int[]{android.R.attr.state_pressed}, createDrawable(pressColor, radius));
        content.addState(new int[]{}, createDrawable(defaultColor, radius));
        // The mask is rounded with the same radius, so the ripple stays inside the rounded
        // corners.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), content, createDrawable(Color.WHITE, radius));
    }
}

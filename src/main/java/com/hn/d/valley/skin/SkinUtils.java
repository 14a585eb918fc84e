/*
 * Three app skins (1 orange, 2 green, 3 blue). The chosen number is kept in Hawk and mapped to a
 * SkinHelper.DefaultSkin with a name and three colors. setSkin both saves and applies a skin,
 * while getSkin(Context) only builds one from the saved number. If Hawk is not built, reads fall
 * back to orange and writes are applied but not saved. The view helpers style buttons and icons
 * for the current skin.
 */
package com.hn.d.valley.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.angcyo.uiview.skin.ISkin;
import com.angcyo.uiview.skin.SkinHelper;
import com.hn.d.valley.R;
import com.orhanobut.hawk.Hawk;

/**
 * 应用的三种皮肤: 1 橙色, 2 绿色, 3 蓝色. 选择的皮肤保存在 Hawk 中
 */
public class SkinUtils {

    public static final String KEY_SKIN = "app_skin";

    public static final int SKIN_ORANGE = 1;
    public static final int SKIN_GREEN = 2;
    public static final int SKIN_BLUE = 3;

    /**
     * 当前皮肤的编号, 默认橙色
     */
    public static int getSkin() {
        if (Hawk.isBuilt()) {
            // The null check also covers a stored null, which falls back to orange.
            Integer skin = Hawk.get(KEY_SKIN, SKIN_ORANGE);
            return skin == null ? SKIN_ORANGE : skin;
        }
        return SKIN_ORANGE;
    }

    public static void setSkin(int skin) {
        if (Hawk.isBuilt()) {
            Hawk.put(KEY_SKIN, skin);
        }
        // Runs even when Hawk is not built, so the skin changes for now, but getSkin() still
        // reports orange.
        SkinHelper.setSkin(createSkin(skin));
    }

    /**
     * 当前皮肤的实现
     */
    public static ISkin getSkin(Context context) {
        // Returns a new skin object each time and leaves SkinHelper's current skin unchanged.
        return createSkin(getSkin());
    }

    private static ISkin createSkin(int skin) {
        switch (skin) {
            case SKIN_GREEN:
                return new SkinHelper.DefaultSkin("green", Color.parseColor("#11AA84"),
                        Color.parseColor("#11AA84"), Color.parseColor("#0D8A6B"));
            case SKIN_BLUE:
                return new SkinHelper.DefaultSkin("blue", Color.parseColor("#1E88E5"),
                        Color.parseColor("#1E88E5"), Color.parseColor("#1565C0"));
            // Any number except 2 or 3 gives orange, including 1 and out-of-range values such as
            // 0.
            default:
                return new SkinHelper.DefaultSkin("orange", Color.parseColor("#FF7E00"),
                        Color.parseColor("#FF7E00"), Color.parseColor("#E06F00"));
        }
    }

    /**
     * Activity 的主题
     */
    public static int getSkinStyle() {
        // Every skin uses the same theme; skin colors come from SkinHelper, not from the style.
        return R.style.AppTheme;
    }

    /**
     * 主题色的圆角按钮
     */
    public static void setButton(TextView view) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius comes from the view's own resources, in pixels.
        drawable.setCornerRadius(view.getResources().getDimensionPixelOffset(R.dimen.base_round_little_radius));
        // Uses SkinHelper's applied skin, not the saved number, so it follows the last setSkin or
        // SkinHelper change.
        drawable.setColor(SkinHelper.getSkin().getThemeSubColor());
        view.setBackground(drawable);
    }

    /**
     * 显示表情的图标
     */
    public static void setExpressView(View view) {
        setIcon(view, R.drawable.biaoqing_fabudongtai_n);
    }

    /**
     * 显示键盘的图标
     */
    public static void setKeyboardView(View view) {
        setIcon(view, R.drawable.icon_keyboard);
    }

    /**
     * 当前皮肤的确定图标
     */
    public static void setQuedingView(ImageView view) {
        switch (getSkin()) {
            case SKIN_GREEN:
                setIcon(view, R.drawable.queding_jiancaiyinyue_green);
                break;
            case SKIN_BLUE:
                setIcon(view, R.drawable.queding_jiancaiyinyue_blue);
                break;
            // Orange and unknown skins use the black icon.
            default:
                setIcon(view, R.drawable.queding_jiancaiyinyue_black);
                break;
        }
    }

    private static void setIcon(View view, int res) {
        // ImageView is checked first, then CompoundButton. Any other view gets the icon as its
        // background, and a null view is ignored.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        } else if (view instanceof CompoundButton) {
            ((CompoundButton) view).setButtonDrawable(res);
        } else if (view != null) {
            view.setBackgroundResource(res);
        }
    }
}

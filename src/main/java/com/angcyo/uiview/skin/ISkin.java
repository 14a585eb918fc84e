package com.angcyo.uiview.skin;

import android.graphics.drawable.Drawable;

/**
 * 皮肤: 主题色和由它生成的背景
 */
public interface ISkin {

    /**
     * 皮肤的名字
     */
    String skinName();

    /**
     * 主题色 (标题栏)
     */
    int getThemeColor();

    /**
     * 次要的主题色 (按钮, 强调的文本)
     */
    int getThemeSubColor();

    /**
     * 深一点的主题色 (按下的状态)
     */
    int getThemeDarkColor();

    /**
     * 指定透明度的主题色
     */
    int getThemeTranColor(int alpha);

    /**
     * 按下时显示主题色遮罩的背景
     */
    Drawable getThemeMaskBackgroundSelector();

    /**
     * 按下时显示主题色遮罩的圆角背景
     */
    Drawable getThemeMaskBackgroundRoundSelector();
}

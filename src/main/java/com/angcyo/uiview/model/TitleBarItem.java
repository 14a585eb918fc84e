/*
 * Describes one title bar button as public fields whose defaults mean unset: icoResId, textColor,
 * textSize, itemHeight and itemBgResId are -1, and id is View.NO_ID. An item is made with a
 * constructor or a matching static build overload, then adjusted with setters that each assign one
 * field and return the same item, so the calls chain. The int overloads take an icon resource and
 * the String overloads take text. onItemInitListener hands the created view back for changes.
 */
package com.angcyo.uiview.model;

import android.view.View;

/**
 * 标题栏左右两边的一个按钮: 文本 (显示为 RTextView) 或者图标 (显示为 ImageView)
 */
public class TitleBarItem {

    public String text;
    /**
     * Icon resource id; -1 means no icon.
     */
    public int icoResId = -1;
    public View.OnClickListener listener;
    /**
     * Takes View visibility constants such as VISIBLE, INVISIBLE or GONE.
     */
    public int visibility = View.VISIBLE;
    /**
     * 文本颜色, -1 使用标题栏默认颜色
     */
    public int textColor = -1;
    /**
     * 文本大小 (px), -1 使用默认大小
     */
    public float textSize = -1;
    /**
     * Both margins start at 0.
     */
    public int leftMargin = 0;
    public int rightMargin = 0;
    /**
     * 按钮的高度, -1 填满标题栏
     */
    public int itemHeight = -1;
    /**
     * Background resource id, -1 when unset.
     */
    public int itemBgResId = -1;
    public int id = View.NO_ID;
    public Object tag;
    /**
     * Opacity from 0 to 1; fully opaque by default.
     */
    public float alpha = 1f;
    public OnItemInitListener onItemInitListener;

    public TitleBarItem() {
    }

    public TitleBarItem(String text) {
        this.text = text;
    }

    /**
     * The overload is picked by argument type: an int picks this icon constructor, a String picks
     * the text one.
     */
    public TitleBarItem(int icoResId) {
        this.icoResId = icoResId;
    }

    public TitleBarItem(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public TitleBarItem(int icoResId, View.OnClickListener listener) {
        this.icoResId = icoResId;
        this.listener = listener;
    }

    public static TitleBarItem build() {
        return new TitleBarItem();
    }

    public static TitleBarItem build(String text) {
        return new TitleBarItem(text);
    }

    public static TitleBarItem build(int icoResId) {
        return new TitleBarItem(icoResId);
    }

    public static TitleBarItem build(String text, View.OnClickListener listener) {
        return new TitleBarItem(text, listener);
    }

    public static TitleBarItem build(int icoResId, View.OnClickListener listener) {
        return new TitleBarItem(icoResId, listener);
    }

    public TitleBarItem setText(String text) {
        this.text = text;
        return this;
    }

    public TitleBarItem setRes(int icoResId) {
        this.icoResId = icoResId;
        return this;
    }

    public TitleBarItem setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBarItem setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public TitleBarItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TitleBarItem setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public TitleBarItem setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public TitleBarItem setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public TitleBarItem setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public TitleBarItem setItemBgResId(int itemBgResId) {
        this.itemBgResId = itemBgResId;
        return this;
    }

    public TitleBarItem setId(int id) {
        this.id = id;
        return this;
    }

    public TitleBarItem setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public TitleBarItem setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public TitleBarItem setOnItemInitListener(OnItemInitListener onItemInitListener) {
        this.onItemInitListener = onItemInitListener;
        return this;
    }

    /**
     * 按钮的视图创建之后回调, 可以修改视图
     */
    public interface OnItemInitListener {
        void onItemInit(View view, TitleBarItem item);
    }
}

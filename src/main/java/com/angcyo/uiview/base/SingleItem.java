/*
 * Base class for list items that carry how they are separated from the item above: a Type, an
 * offset height, a line colour and an optional tag. Subclasses supply onBindView. getItemLayoutId
 * returns -1, so the screen's own item layout is used unless a subclass overrides it.
 */
package com.angcyo.uiview.base;

import android.graphics.Color;

/**
 * 列表中的一项, 带有和上一项之间的分隔样式
 */
public abstract class SingleItem implements Item {

    /**
     * 和上一项之间的分隔
     */
    public enum Type {
        /**
         * 上面留出一段空白 (分组)
         */
        TOP,
        /**
         * 上面有一条左边缩进的线 (同一组)
         */
        TOP_LINE,
        /**
         * 上面有一条整行的线
         */
        LINE,
        /**
         * 没有分隔
         */
        NONE
    }

    /**
     * 没有指定时, 使用界面默认的高度
     */
    public static final int DEFAULT_OFFSET = -1;

    /**
     * Unless a constructor sets it, an item is separated from the one above by a blank gap (TOP).
     */
    protected Type mType = Type.TOP;
    /**
     * 分隔的高度 (px)
     */
    protected int mOffset = DEFAULT_OFFSET;
    /**
     * 分隔线的颜色
     */
    protected int mLineColor = Color.parseColor("#E5E5E5");
    protected String mTag;

    public SingleItem() {
    }

    public SingleItem(Type type) {
        mType = type;
    }

    public SingleItem(Type type, String tag) {
        mType = type;
        mTag = tag;
    }

    public SingleItem(Type type, int lineColor) {
        mType = type;
        mLineColor = lineColor;
    }

    /**
     * 上面留出 offset 高度的空白
     */
    public SingleItem(int offset) {
        // The offset constructor always forces TOP, because the offset is the height of a blank
        // gap.
        mType = Type.TOP;
        mOffset = offset;
    }

    public SingleItem(String tag) {
        mTag = tag;
    }

    @Override
    public int getItemLayoutId() {
        return -1;
    }

    /**
     * 这一项自己, 在匿名子类中使用: notifyItemChanged(thisItem)
     */
    public SingleItem getThisItem() {
        return this;
    }

    /*
     * 下面的方法不用 get 开头: 匿名子类中, get 方法会变成属性, 挡住外部类的同名属性
     */

    public Type itemType() {
        return mType;
    }

    public int itemOffset() {
        return mOffset;
    }

    public int lineColor() {
        return mLineColor;
    }

    public String itemTag() {
        return mTag;
    }
}

/*
 * Collects the settings of a title bar: title text and style, background, back button, bottom
 * line, status bar padding, left and right button lists, and a custom layout with its init
 * callback. Every setter assigns its field and returns this, so a pattern is built in one chain
 * that starts from build(). The fields are public. In the size, length, resource and layout
 * fields, -1 means unset.
 */
package com.angcyo.uiview.model;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.angcyo.uiview.container.UITitleBarContainer;
import com.angcyo.uiview.recycler.RBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏的样式: 标题, 返回按钮, 左右按钮, 背景颜色, 自定义布局...
 */
public class TitleBarPattern {

    public String mTitleString;
    /**
     * The title is white by default, on a bar that is transparent by default (mTitleBarBGColor
     * below).
     */
    public int mTitleTextColor = Color.WHITE;
    /**
     * 标题文本大小 (px), -1 使用默认大小
     */
    public float mTitleSize = -1;
    /**
     * Takes a Gravity value; centered by default.
     */
    public int mTitleGravity = Gravity.CENTER;
    public boolean isTitleHide = false;

    public int mTitleBarBGColor = Color.TRANSPARENT;
    /**
     * 浮动的标题栏盖在内容上面, 不占用内容的空间
     */
    public boolean isFloating = false;

    public boolean isShowBackImageView = false;
    public int mBackImageRes = -1;

    public boolean mShowTitleBarBottomLine = false;
    /**
     * Parsed from the hex string each time a pattern is created.
     */
    public int mBottomTitleBarLineColor = Color.parseColor("#E0E0E0");

    /**
     * 标题栏是否加上状态栏的高度
     */
    public boolean isFixStatusHeight = true;
    /**
     * Extra top padding for the bar, 0 by default.
     */
    public int mTitleBarPaddingTop = 0;

    /**
     * 在标题旁边显示加载中
     */
    public boolean isShowDarkLoading = false;

    /**
     * 标题最多显示的字符数, 超过的用 ... 代替, -1 不限制
     */
    public int mTitleStringLength = -1;

    /**
     * Both lists start empty and can be added to, so addLeftItem and addRightItem work on a new
     * pattern without a setter call.
     */
    public List<TitleBarItem> mLeftItems = new ArrayList<>();
    public List<TitleBarItem> mRightItems = new ArrayList<>();

    /**
     * 自定义的标题栏布局
     */
    public int mCustomLayoutId = -1;
    /**
     * Called after the layout in mCustomLayoutId is loaded; it may be null, which is what
     * setCustomLayoutId(int) leaves.
     */
    public OnInitCustomLayout mOnInitCustomLayout;

    /**
     * Hook for the middle area of the bar where the title sits.
     */
    public SingleTitleInit mOnInitTitleLayout;

    /**
     * 双击标题
     */
    public View.OnClickListener mOnTitleDoubleTapListener;

    /**
     * 点击返回按钮, 返回 true 表示已经处理
     */
    public OnBackListener mOnBackListener;

    public TitleBarPattern() {
    }

    public TitleBarPattern(String titleString) {
        mTitleString = titleString;
    }

    public static TitleBarPattern build() {
        return new TitleBarPattern();
    }

    public static TitleBarPattern build(String title) {
        return new TitleBarPattern(title);
    }

    /**
     * These two only build items and leave the pattern unchanged, so the result still needs
     * addLeftItem or addRightItem.
     */
    public static TitleBarItem buildText(String text, View.OnClickListener listener) {
        return TitleBarItem.build(text, listener);
    }

    public static TitleBarItem buildImage(int res, View.OnClickListener listener) {
        return TitleBarItem.build(res, listener);
    }

    public TitleBarPattern setTitleString(String titleString) {
        mTitleString = titleString;
        return this;
    }

    public String getTitleString() {
        return mTitleString;
    }

    public TitleBarPattern setTitleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public TitleBarPattern setTitleSize(float size) {
        mTitleSize = size;
        return this;
    }

    public TitleBarPattern setTitleGravity(int gravity) {
        mTitleGravity = gravity;
        return this;
    }

    public TitleBarPattern setTitleHide(boolean hide) {
        isTitleHide = hide;
        return this;
    }

    public TitleBarPattern setTitleStringLength(int length) {
        mTitleStringLength = length;
        return this;
    }

    public TitleBarPattern setTitleBarBGColor(int color) {
        mTitleBarBGColor = color;
        return this;
    }

    public TitleBarPattern setFloating(boolean floating) {
        isFloating = floating;
        return this;
    }

    public TitleBarPattern setShowBackImageView(boolean show) {
        isShowBackImageView = show;
        return this;
    }

    public TitleBarPattern setBackImageRes(int res) {
        mBackImageRes = res;
        return this;
    }

    public TitleBarPattern setShowTitleBarBottomLine(boolean show) {
        mShowTitleBarBottomLine = show;
        return this;
    }

    public TitleBarPattern setBottomTitleBarLineColor(int color) {
        mBottomTitleBarLineColor = color;
        return this;
    }

    public TitleBarPattern setFixStatusHeight(boolean fix) {
        isFixStatusHeight = fix;
        return this;
    }

    public TitleBarPattern setTitleBarPaddingTop(int paddingTop) {
        mTitleBarPaddingTop = paddingTop;
        return this;
    }

    public TitleBarPattern setShowDarkLoading(boolean show) {
        isShowDarkLoading = show;
        return this;
    }

    public TitleBarPattern addLeftItem(TitleBarItem item) {
        // Adds to whichever list is current, including one given to setLeftItems, so that list
        // must accept additions.
        mLeftItems.add(item);
        return this;
    }

    public TitleBarPattern setLeftItems(List<TitleBarItem> items) {
        // null resets the field to a new empty list; any other list is stored as given, not
        // copied, so later changes by the caller show up here.
        mLeftItems = items == null ? new ArrayList<TitleBarItem>() : items;
        return this;
    }

    public TitleBarPattern addRightItem(TitleBarItem item) {
        mRightItems.add(item);
        return this;
    }

    public TitleBarPattern setRightItems(List<TitleBarItem> items) {
        // Same rule as setLeftItems: null gives a new empty list, anything else is kept as the
        // same list.
        mRightItems = items == null ? new ArrayList<TitleBarItem>() : items;
        return this;
    }

    public List<TitleBarItem> getLeftItems() {
        // Returns the live list, not a copy.
        return mLeftItems;
    }

    public List<TitleBarItem> getRightItems() {
        return mRightItems;
    }

    /**
     * 使用自定义的布局作为标题栏, 布局加载后回调 listener
     */
    public TitleBarPattern setCustomLayoutId(int layoutId, OnInitCustomLayout listener) {
        mCustomLayoutId = layoutId;
        mOnInitCustomLayout = listener;
        return this;
    }

    public TitleBarPattern setCustomLayoutId(int layoutId) {
        // Passing null clears any init listener set earlier.
        return setCustomLayoutId(layoutId, null);
    }

    public TitleBarPattern setOnInitTitleLayout(SingleTitleInit init) {
        mOnInitTitleLayout = init;
        return this;
    }

    public TitleBarPattern setOnTitleDoubleTapListener(View.OnClickListener listener) {
        mOnTitleDoubleTapListener = listener;
        return this;
    }

    public TitleBarPattern setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
        return this;
    }

    /**
     * 自定义标题栏布局加载之后的回调
     */
    public interface OnInitCustomLayout {
        /**
         * @param container  标题栏
         * @param viewHolder 自定义布局的 ViewHolder
         * @param layout     自定义布局
         * @param layoutId   布局 id
         */
        void onInitLayout(UITitleBarContainer container, RBaseViewHolder viewHolder, View layout, int layoutId);
    }

    public interface OnBackListener {
        /**
         * @return true 表示拦截
         */
        boolean onBackClick(View view);
    }
}

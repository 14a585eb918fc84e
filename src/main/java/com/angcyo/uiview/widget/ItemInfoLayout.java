/*
 * Builds one horizontal settings row in code. A title sits on the left, then a grey single-line
 * value that takes all remaining width with its text pushed to the end, then an optional 30dp
 * image and an optional right icon, both starting hidden. The title can come from android:text in
 * XML. The value is stored raw and may be passed through a format tag before it is shown. Callers
 * reach the child views through the getters to restyle them.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 设置页面中的一行: [左边图标] 标题 ............ 右边的暗色文本 [右边图标]
 */
public class ItemInfoLayout extends LinearLayout {

    private final GlideImageView mImageView;
    private final RTextView mTextView;
    private final RTextView mDarkTextView;
    private final ImageView mRightImageView;

    /**
     * 右边文本的格式, 如 "¥ %1$s"
     */
    private String mItemDarkTag;
    /**
     * Raw value as last passed in, kept so a tag set later can reformat it; getItemDarkText
     * returns this, not the formatted text on screen.
     */
    private String mItemDarkText;

    public ItemInfoLayout(Context context) {
        this(context, null);
    }

    public ItemInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // The default 10dp side padding is applied only when neither side was set, so a layout
        // that sets just one side keeps its own values.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        }
        // The 45dp floor applies only when no minimum height was given.
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) (45 * density));
        }

        mTextView = new RTextView(context);
        mTextView.setTextColor(Color.parseColor("#333333"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mDarkTextView = new RTextView(context);
        mDarkTextView.setTextColor(Color.parseColor("#999999"));
        mDarkTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDarkTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        mDarkTextView.setSingleLine(true);
        mDarkTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 makes this view take whatever the title and the two images
        // leave, so a long value ellipsizes at its end instead of pushing the icons out of the
        // row.
        LayoutParams darkParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        darkParams.leftMargin = (int) (10 * density);
        addView(mDarkTextView, darkParams);

        //右边的图片 (例如新动态的头像, 聊天背景的预览)
        mImageView = new GlideImageView(context);
        // Starts GONE and no method here shows it, so callers using getImageView must make it
        // visible themselves.
        mImageView.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams((int) (30 * density), (int) (30 * density));
        imageParams.leftMargin = (int) (10 * density);
        addView(mImageView, imageParams);

        mRightImageView = new ImageView(context);
        mRightImageView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.leftMargin = (int) (6 * density);
        addView(mRightImageView, rightParams);

        //布局中 android:text 是项的文本
        android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // Index 0 is the only attribute requested; a layout without android:text yields null and
        // the title stays empty.
        CharSequence text = array.getText(0);
        array.recycle();
        if (text != null) {
            mTextView.setText(text);
        }
    }

    public GlideImageView getImageView() {
        return mImageView;
    }

    public RTextView getTextView() {
        return mTextView;
    }

    public RTextView getDarkTextView() {
        return mDarkTextView;
    }

    public String getItemText() {
        return mTextView.getText().toString();
    }

    public void setItemText(String itemText) {
        mTextView.setText(itemText);
    }

    public String getItemDarkText() {
        return mItemDarkText;
    }

    /**
     * 右边的暗色文本, 设置了 {@link #setItemDarkTag(String)} 时按格式显示
     */
    public void setItemDarkText(String itemDarkText) {
        mItemDarkText = itemDarkText;
        // Formatting needs both a tag and a value. Example: tag "¥ %1$s" with value "12" shows "¥
        // 12", while an empty or null value shows empty text rather than a bare "¥ ".
        if (!TextUtils.isEmpty(mItemDarkTag) && !TextUtils.isEmpty(itemDarkText)) {
            mDarkTextView.setText(String.format(mItemDarkTag, itemDarkText));
        } else {
            mDarkTextView.setText(itemDarkText);
        }
    }

    public void setItemDarkTag(String itemDarkTag) {
        mItemDarkTag = itemDarkTag;
        // Reapplies the stored value so the tag and the value may be set in either order.
        setItemDarkText(mItemDarkText);
    }

    public void setItemDarkTextColor(int color) {
        mDarkTextView.setTextColor(color);
    }

    /**
     * 右边的图标, -1 或 0 隐藏
     */
    public void setRightDrawableRes(int resId) {
        // Any id of zero or below clears the drawable and hides the icon, not only -1 and 0.
        if (resId <= 0) {
            mRightImageView.setImageDrawable(null);
            mRightImageView.setVisibility(GONE);
        } else {
            mRightImageView.setImageResource(resId);
            mRightImageView.setVisibility(VISIBLE);
        }
    }
}

/*
 * Flow layout with one 6dp gap used both between items in a line and between lines. onMeasure and
 * onLayout apply the same wrap rule. A child moves to a new line only when the line already holds
 * something and the child plus a gap would pass the right edge, so a too-wide child still gets a
 * line of its own. Helpers fill it with tag-style or checkable text views, uncheck the others and
 * read texts back. GONE children take no space.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.angcyo.uiview.resources.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局: 子 View 从左到右排列, 一行放不下时换行
 */
public class RFlowLayout extends ViewGroup {

    /**
     * 子 View 之间的水平和垂直间隔
     */
    private int mItemSpace;

    public RFlowLayout(Context context) {
        this(context, null);
    }

    public RFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemSpace = (int) (6 * getResources().getDisplayMetrics().density);
    }

    /**
     * 用文本列表生成 {@link RTextView} 子 View (替换已有的所有子 View)
     *
     * @param init 每个 TextView 创建后的初始化, 可以为 null
     */
    public void addTextView(List<String> texts, OnAddViewListener<? super RTextView> init) {
        // Clears every child first, so a null list leaves the layout empty.
        removeAllViews();
        if (texts == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (String text : texts) {
            RTextView textView = new RTextView(getContext());
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setPadding((int) (6 * density), (int) (2 * density), (int) (6 * density), (int) (2 * density));
            if (init != null) {
                // Runs before addView, so init can change text, style or listeners before the view
                // is attached.
                init.onInitView(textView);
            }
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 添加一个可选中的文本: 选中时背景为 checkColor 的圆角色块, 文本为 checkTextColor;
     * 没有选中时是 checkColor 的圆角边框和文本
     */
    public RTextCheckView addCheckTextView(String text, int checkColor, int checkTextColor) {
        float density = getResources().getDisplayMetrics().density;
        RTextCheckView view = new RTextCheckView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        float radius = 4 * density;
        view.setBackground(ResUtil.selectorChecked(ResUtil.createDrawable(checkColor, radius),
                ResUtil.createDrawable(checkColor, android.graphics.Color.TRANSPARENT, (int) density, radius)));
        // A state list takes the first row that matches, and the empty row matches anything, so
        // the checked row must come first: checkTextColor when checked, checkColor otherwise.
        view.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checkTextColor, checkColor}));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 取消其他 {@link RTextCheckView} 的选中状态, 只保留 checkView
     */
    public void clearCheck(RTextCheckView checkView) {
        // checkView keeps whatever state it had; passing null unchecks every RTextCheckView child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RTextCheckView && child != checkView) {
                ((RTextCheckView) child).setChecked(false, false);
            }
        }
    }

    /**
     * 所有 TextView 子 View 的文本
     */
    public ArrayList<String> getTextList() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Non-TextView children are skipped; GONE TextViews are still included.
            if (child instanceof TextView) {
                result.add(((TextView) child).getText().toString());
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width, lines never wrap.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild removes this layout's padding from the spec, so children are measured
            // against the content width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example: content width 100, gap 6, widths 40, 40, 40. The line grows to 40, then 86,
            // then 86+6+40=132 > 100, so the third child starts a new line and 86 is kept as
            // maxWidth.
            if (lineWidth > 0 && lineWidth + mItemSpace + w > maxLineWidth) {
                maxWidth = Math.max(maxWidth, lineWidth);
                // The gap is added only between lines; the last line's height is added after the
                // loop.
                totalHeight += lineHeight + mItemSpace;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mItemSpace : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        maxWidth = Math.max(maxWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY uses the given size. AT_MOST shrinks to the widest line plus padding, capped by
        // the limit. UNSPECIFIED uses the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in local coordinates.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // left already includes the gap after the previous child, so this test matches the one
            // in onMeasure; left > paddingLeft means the line is not empty.
            if (left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mItemSpace;
                lineHeight = 0;
            }
            child.layout(left, top, left + w, top + h);
            // The gap is added after each child so the next wrap test accounts for it.
            left += w + mItemSpace;
            // Line height is the tallest child in the line; children are top aligned, not centred.
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * 初始化添加的 View
     */
    public interface OnAddViewListener<T extends View> {
        void onInitView(T view);
    }
}

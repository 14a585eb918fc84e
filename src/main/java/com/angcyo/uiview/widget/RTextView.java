/*
 * Extends an AppCompat text view with two extras drawn after the normal text in onDraw: a colored
 * bar down the left edge and a filled dot near the top right corner. Both are shifted by the
 * scroll offset so they stay put while the text scrolls. The icon helpers replace the icon on one
 * side and pass the other three back unchanged; they come as instance methods and as static
 * methods for any TextView. Every setText call goes through highlight, which colors each
 * occurrence of the keyword. The unstyled text is kept in mRawText so that a new keyword restyles
 * from it.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.angcyo.uiview.skin.SkinHelper;

/**
 * 功能增强的 TextView:
 * 左边的颜色条, 右上角的未读小红点, 上下左右图标, 粗体, 高亮关键字.
 */
public class RTextView extends AppCompatTextView {

    /**
     * Shared by both extras; style and color are set again before each shape is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 左边颜色条, 宽度为0时不绘制
     */
    private int mLeftColor = Color.TRANSPARENT;
    /**
     * Bar width in px, where 0 skips the bar; the top and bottom offsets trim the bar's ends.
     */
    private int mLeftWidth = 0;
    private int mTopOffset = 0;
    private int mBottomOffset = 0;

    /**
     * 未读小红点
     */
    private boolean mShowNoRead = false;
    /**
     * Dot radius in px, set in the constructor to 4dp.
     */
    private float mNoReadRadius;
    private float mNoReadPaddingRight = 0;
    private float mNoReadPaddingTop = 0;
    private int mNoReadColor = Color.RED;

    /**
     * 需要高亮显示的关键字
     */
    private String mHighlightWord;
    /**
     * Text last passed to setText before highlighting, so setHighlightWord rebuilds the spans from
     * it rather than from an already styled copy.
     */
    private CharSequence mRawText;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density converts dp to px: 4dp at density 3 gives 12 px.
        mNoReadRadius = 4 * getResources().getDisplayMetrics().density;
        // Called from the constructor before a subclass's own field initializers have run, so an
        // override must not rely on those fields.
        initView();
    }

    /**
     * 构造方法的最后调用, 子类在这里做初始化
     */
    protected void initView() {
    }

    /*------------------------------左边颜色条------------------------------*/

    public void setLeftColor(int color) {
        // Default bar width is 3dp, e.g. 3 * 2.0 = 6 px; the cast truncates fractions.
        setLeftColor(color, (int) (3 * getResources().getDisplayMetrics().density));
    }

    /**
     * @param width 颜色条的宽度 px
     */
    public void setLeftColor(int color, int width) {
        mLeftColor = color;
        mLeftWidth = width;
        // Schedules a redraw so onDraw picks up the new bar settings.
        postInvalidate();
    }

    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
        postInvalidate();
    }

    public void setBottomOffset(int bottomOffset) {
        mBottomOffset = bottomOffset;
        postInvalidate();
    }

    /*------------------------------未读------------------------------*/

    public void setShowNoRead(boolean showNoRead) {
        mShowNoRead = showNoRead;
        postInvalidate();
    }

    public boolean isShowNoRead() {
        return mShowNoRead;
    }

    /**
     * 小红点距离右边的距离 px
     */
    public void setNoReadPaddingRight(float noReadPaddingRight) {
        mNoReadPaddingRight = noReadPaddingRight;
        postInvalidate();
    }

    /*------------------------------图标------------------------------*/

    /**
     * 左边的图标, -1 或 0 移除
     */
    public void setLeftIco(int resId) {
        // getCompoundDrawables returns left, top, right and bottom in that order; passing the
        // current ones back changes only this side.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(loadDrawable(resId), drawables[1], drawables[2], drawables[3]);
    }

    public void setTopIco(int resId) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], loadDrawable(resId), drawables[2], drawables[3]);
    }

    public void setRightIco(int resId) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], loadDrawable(resId), drawables[3]);
    }

    /**
     * 设置 TextView 左边的图标, 0 或 -1 移除
     */
    public static void setLeftIco(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(loadDrawable(textView, resId), drawables[1], drawables[2], drawables[3]);
    }

    public static void setTopIco(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], loadDrawable(textView, resId), drawables[2], drawables[3]);
    }

    /**
     * 设置 TextView 右边的图标, null 移除
     */
    public static void setRightIco(TextView textView, Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public void setTextLeftDrawable(int resId) {
        setLeftIco(resId);
    }

    private Drawable loadDrawable(int resId) {
        return loadDrawable(this, resId);
    }

    private static Drawable loadDrawable(TextView textView, int resId) {
        // Any id of 0 or below, including -1, yields null, which removes the icon on that side.
        if (resId <= 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /*------------------------------文本------------------------------*/

    /**
     * 文本中间画删除线
     */
    public void setDeleteLine(boolean deleteLine) {
        if (deleteLine) {
            // OR adds the strike-through flag; AND with its complement clears only that flag and
            // keeps the other paint flags.
            setPaintFlags(getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setBoldText(boolean bold) {
        // Only the paint changes, so invalidate forces a redraw with it.
        getPaint().setFakeBoldText(bold);
        invalidate();
    }

    /**
     * 文本中出现的关键字用主题色显示
     */
    public void setHighlightWord(String highlightWord) {
        mHighlightWord = highlightWord;
        // Sets the stored raw text again so highlight runs with the new word; it falls back to
        // getText if mRawText was never set.
        setText(mRawText == null ? getText() : mRawText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the unstyled text and highlights on every call, so the keyword stays marked across
        // text changes.
        mRawText = text;
        super.setText(highlight(text), type);
    }

    private CharSequence highlight(CharSequence text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mHighlightWord)) {
            return text;
        }
        String string = text.toString();
        // Matching is case sensitive, on the plain string form of the text.
        int index = string.indexOf(mHighlightWord);
        if (index < 0) {
            return text;
        }
        int color;
        try {
            // Uses the skin's theme color; any exception falls back to red.
            color = SkinHelper.getSkin().getThemeSubColor();
        } catch (Exception e) {
            color = Color.RED;
        }
        SpannableString spannable = new SpannableString(text);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + mHighlightWord.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the end of the match, so matches never overlap: the
            // word "aa" in "aaa" marks only the first two characters.
            index = string.indexOf(mHighlightWord, index + mHighlightWord.length());
        }
        return spannable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLeftWidth > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mLeftColor);
            // Adding the scroll offsets keeps the bar on the visible left edge; it spans the
            // height minus the top and bottom offsets.
            canvas.drawRect(getScrollX(), getScrollY() + mTopOffset, getScrollX() + mLeftWidth,
                    getScrollY() + getHeight() - mBottomOffset, mPaint);
        }
        if (mShowNoRead) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mNoReadColor);
            // The center sits one radius plus padding in from the right and top edges. With width
            // 100, no padding and radius 8, cx is 92 and cy is 8, so the dot touches the top right
            // corner.
            float cx = getScrollX() + getWidth() - mNoReadPaddingRight - mNoReadRadius;
            float cy = getScrollY() + mNoReadPaddingTop + mNoReadRadius;
            canvas.drawCircle(cx, cy, mNoReadRadius, mPaint);
        }
    }
}

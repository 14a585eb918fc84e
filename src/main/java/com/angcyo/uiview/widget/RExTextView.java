/*
 * TextView that turns plain text into clickable spans. Mention tags become "@name" links and, when
 * enabled, web URLs become links; both are coloured and routed to OnImageSpanClick. setText parses
 * only non-Spanned text, and only when a click handler is set or markup is present. parse splits
 * the text around mentions and hands the gaps to appendUrls, then fold trims the result to the
 * line limit. The setters affect only text set afterwards.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.angcyo.uiview.utils.ScreenUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支持 @好友 (&lt;m&gt;id|名字&lt;/m&gt;), 网址识别, 超过行数折叠的 TextView.
 */
public class RExTextView extends RTextView {

    /**
     * &lt;m&gt;id&lt;/m&gt; 或 &lt;m&gt;id|名字&lt;/m&gt;
     */
    public static final Pattern MENTION_PATTERN = Pattern.compile("<m>([^<|]+)(?:\\|([^<]*))?</m>");

    /**
     * -1 or 0 disables folding, and folding happens only on text that goes through parse.
     */
    private int mMaxShowLine = -1;
    private String mFoldString = "...全文";
    private boolean mNeedPatternUrl = true;
    private int mImageSpanTextColor = Color.parseColor("#507DAF");
    private OnImageSpanClick mOnImageSpanClick;

    public RExTextView(Context context) {
        this(context, null);
    }

    public RExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Trims, then requires the whole string to be one URL rather than merely contain one.
     */
    public static boolean isWebUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * 最多显示的行数, 超过时显示折叠文本. -1 不限制
     */
    public int getMaxShowLine() {
        return mMaxShowLine;
    }

    public void setMaxShowLine(int maxShowLine) {
        mMaxShowLine = maxShowLine;
    }

    public void setFoldString(String foldString) {
        mFoldString = foldString;
    }

    public void setNeedPatternUrl(boolean needPatternUrl) {
        mNeedPatternUrl = needPatternUrl;
    }

    public void setImageSpanTextColor(int color) {
        mImageSpanTextColor = color;
    }

    public OnImageSpanClick getOnImageSpanClick() {
        return mOnImageSpanClick;
    }

    public void setOnImageSpanClick(OnImageSpanClick onImageSpanClick) {
        mOnImageSpanClick = onImageSpanClick;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text is shown as given, so it is neither re-parsed nor folded; plain text with
        // no handler and no markup is not folded either.
        if (text == null || text instanceof Spanned || mOnImageSpanClick == null && !hasMarkup(text)) {
            super.setText(text, type);
            return;
        }
        super.setText(parse(text.toString()), BufferType.SPANNABLE);
    }

    private boolean hasMarkup(CharSequence text) {
        // A literal "<m>" is enough to trigger parsing, even when the tag is incomplete and the
        // pattern then finds no match.
        return text.toString().contains("<m>") || (mNeedPatternUrl && Patterns.WEB_URL.matcher(text).find());
    }

    /**
     * 解析 @好友 和网址, 生成可点击的文本
     */
    protected SpannableStringBuilder parse(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = MENTION_PATTERN.matcher(text);
        int last = 0;
        while (matcher.find()) {
            // Text before each mention goes through URL detection. Example: "<m>7|abc</m>" shows
            // "@abc", while "<m>7</m>" and "<m>7|</m>" both show "@7".
            appendUrls(builder, text.substring(last, matcher.start()));
            // A click reports the id, not the name shown.
            final String id = matcher.group(1);
            String name = matcher.group(2);
            final String show = "@" + (TextUtils.isEmpty(name) ? id : name);
            int start = builder.length();
            builder.append(show);
            builder.setSpan(new SpanClick() {
                @Override
                public void onClick(View widget) {
                    if (mOnImageSpanClick != null) {
                        mOnImageSpanClick.onMentionClick((TextView) widget, id);
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        // Remainder after the last mention, or the whole text when there is none.
        appendUrls(builder, text.substring(last));
        return fold(builder);
    }

    private void appendUrls(SpannableStringBuilder builder, String text) {
        if (!mNeedPatternUrl) {
            builder.append(text);
            return;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        int last = 0;
        while (matcher.find()) {
            // Copies the plain run between URLs before adding the linked URL.
            builder.append(text, last, matcher.start());
            final String url = matcher.group();
            int start = builder.length();
            builder.append(url);
            builder.setSpan(new SpanClick() {
                @Override
                public void onClick(View widget) {
                    if (mOnImageSpanClick != null) {
                        mOnImageSpanClick.onUrlClick((TextView) widget, url);
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        builder.append(text, last, text.length());
    }

    /**
     * 超过最大行数时, 截断并加上折叠文本
     */
    private SpannableStringBuilder fold(SpannableStringBuilder builder) {
        //还没有测量时, 按屏幕宽度计算
        int width = (getMeasuredWidth() > 0 ? getMeasuredWidth() : ScreenUtil.screenWidth) - getPaddingLeft() - getPaddingRight();
        // Width is the measured width, or ScreenUtil.screenWidth before the first measure, minus
        // padding; a non-positive width skips folding.
        if (mMaxShowLine <= 0 || width <= 0) {
            return builder;
        }
        // Lays the text out with the current paint to count wrapped lines.
        StaticLayout layout = StaticLayout.Builder.obtain(builder, 0, builder.length(), getPaint(), width).build();
        if (layout.getLineCount() <= mMaxShowLine) {
            return builder;
        }
        int end = layout.getLineEnd(mMaxShowLine - 1);
        end = Math.max(0, end - mFoldString.length() - 1);
        // Spans are copied with the text, so a link cut at the boundary stays clickable on the
        // part that remains; the appended fold string has no span.
        SpannableStringBuilder result = new SpannableStringBuilder(builder.subSequence(0, end));
        result.append(mFoldString);
        return result;
    }

    /**
     * Shared look for every link: the configured color and no underline.
     */
    private abstract class SpanClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mImageSpanTextColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 点击 @好友 或网址的回调
     */
    public static class OnImageSpanClick {
        /**
         * @param id &lt;m&gt;id&lt;/m&gt; 中的 id
         */
        public void onMentionClick(TextView view, String id) {
        }

        /**
         * Like onMentionClick, this does nothing unless overridden; the url is passed exactly as
         * matched.
         */
        public void onUrlClick(TextView view, String url) {
        }
    }
}

/*
 * RExTextView that can append a clickable "[图片]" marker for an attached image. setImage must come
 * before setText, which sends plain text through parse to add the marker; its span calls the image
 * span click handler with the first URL.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.angcyo.uiview.widget.RExTextView;

/**
 * 应用中的 RExTextView: 可以在文本后面附带图片链接 (显示为 "[图片]", 点击回调 onUrlClick)
 */
public class HnExTextView extends RExTextView {

    private String mImage;

    /**
     * 把文本中的表情标记转换成表情图片, 由应用的表情模块设置
     */
    public static EmojiParser sEmojiParser;

    public HnExTextView(Context context) {
        this(context, null);
    }

    public HnExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文本后面附带的图片 (多张用逗号分隔, 只显示一个标识), 在 setText 之前调用
     */
    public void setImage(String image) {
        mImage = image;
    }

    /**
     * 把当前文本中的表情标记显示为表情图片 (使用 {@link #sEmojiParser})
     */
    public void showEmoji() {
        if (sEmojiParser != null && getText() != null) {
            // Calls the parent setText directly, skipping this class's image handling.
            super.setText(sEmojiParser.parse(this, getText()), BufferType.SPANNABLE);
        }
    }

    @Override
    protected SpannableStringBuilder parse(String text) {
        SpannableStringBuilder builder = super.parse(text);
        if (!TextUtils.isEmpty(mImage)) {
            // Only the first comma-separated URL is used, e.g. "a,b" links to "a".
            final String url = mImage.split(",")[0];
            int start = builder.length();
            builder.append(" [图片]");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (getOnImageSpanClick() != null) {
                        getOnImageSpanClick().onUrlClick((TextView) widget, url);
                    }
                }
            }, start + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text is passed through unchanged, so already parsed text does not get a second
        // marker.
        if (!TextUtils.isEmpty(mImage) && text != null && !(text instanceof Spanned)) {
            super.setText(parse(text.toString()), BufferType.SPANNABLE);
            return;
        }
        super.setText(text, type);
    }

    public interface EmojiParser {
        CharSequence parse(TextView textView, CharSequence text);
    }
}

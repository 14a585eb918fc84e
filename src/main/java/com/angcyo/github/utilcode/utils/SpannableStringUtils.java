/*
 * Builds styled text in segments. Each getBuilder or append starts a segment whose setters only
 * record pending style values. The next append or create then writes that segment's text into one
 * shared SpannableStringBuilder and attaches a span for each style that was set. Styles never
 * carry over, because reset clears them for every new segment. create returns the same builder
 * instance each time.
 */
package com.angcyo.github.utilcode.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * 链式构建富文本: getBuilder("a").setBold().append("b").setForegroundColor(c).create().
 * set 开头的方法作用于最近一次 getBuilder/append 的文本.
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        /**
         * Sentinel for "no color"; a color equal to Integer.MIN_VALUE (0x80000000) is treated as
         * unset.
         */
        private static final int NONE = Integer.MIN_VALUE;

        /**
         * Accumulates every committed segment for the builder's whole life and is what create
         * returns.
         */
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

        /**
         * Pending text of the current segment; null is stored as empty, so append(null) adds
         * nothing.
         */
        private CharSequence mText;
        private int mForegroundColor;
        private int mBackgroundColor;
        /**
         * Pending sizes use -1 as unset; only values above 0 produce a span.
         */
        private float mProportion;
        private int mTextSize;
        private boolean mBold;
        private ClickableSpan mClickSpan;

        private Builder(CharSequence text) {
            reset(text);
        }

        /**
         * Clears every pending style so the next segment starts plain.
         */
        private void reset(CharSequence text) {
            mText = text == null ? "" : text;
            mForegroundColor = NONE;
            mBackgroundColor = NONE;
            mProportion = -1;
            mTextSize = -1;
            mBold = false;
            mClickSpan = null;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /**
         * 相对字体大小, 如 0.5f 为一半
         */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        /**
         * 字体大小 px
         */
        public Builder setTextSize(int size) {
            mTextSize = size;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        /**
         * 可点击, 需要 TextView 设置 {@link LinkMovementMethod}
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            mClickSpan = clickSpan;
            return this;
        }

        /**
         * Commits the current segment first, then starts a new one, so setters called after append
         * affect only the new text.
         */
        public Builder append(CharSequence text) {
            applyLast();
            reset(text);
            return this;
        }

        /**
         * After committing, the pending segment is emptied, so a second create adds nothing and
         * returns the same builder.
         */
        public SpannableStringBuilder create() {
            applyLast();
            reset("");
            return mBuilder;
        }

        private void applyLast() {
            // start and end bracket the text just appended; e.g. after "ab", append("cd") gives
            // the range 2..4.
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            // Empty segments get no spans, since a zero-length range would show no style.
            if (start == end) {
                return;
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the span.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mForegroundColor != NONE) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            }
            if (mBackgroundColor != NONE) {
                mBuilder.setSpan(new BackgroundColorSpan(mBackgroundColor), start, end, flag);
            }
            if (mProportion > 0) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
            }
            // If both proportion and text size are set, both spans are attached to the same range.
            if (mTextSize > 0) {
                mBuilder.setSpan(new AbsoluteSizeSpan(mTextSize), start, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (mClickSpan != null) {
                mBuilder.setSpan(mClickSpan, start, end, flag);
            }
        }
    }
}

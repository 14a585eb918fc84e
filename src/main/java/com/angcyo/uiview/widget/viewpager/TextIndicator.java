/*
 * Shows a text view counter such as "12/50" for an EditText and turns it red once the count is
 * over the maximum. setupEditText reads the maximum from the field's length filter, while
 * initIndicator sets it and installs the filter; both then call bind, which hooks a TextWatcher.
 * Every edit goes through updateCount, which stores the count, rewrites the text and picks the
 * colour from isInputCountValid.
 */
package com.angcyo.uiview.widget.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示输入框字数的指示器, 如 "12/50", 超过最大字数时变红
 */
public class TextIndicator extends AppCompatTextView {

    /**
     * Default maximum, kept when setupEditText finds no usable length filter.
     */
    private int maxCount = 100;
    private int currentCount = 0;
    /**
     * Replaced in the constructor by the colour from the layout, so text that drops back under the
     * limit turns back from red to that colour.
     */
    private int normalColor = Color.GRAY;

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable counts as zero characters.
            updateCount(s == null ? 0 : s.length());
        }
    };

    public TextIndicator(Context context) {
        this(context, null);
    }

    public TextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = getCurrentTextColor();
        // Shows "0/100" before any EditText is bound.
        updateCount(0);
    }

    /**
     * 最大字数从输入框的 maxLength 过滤器中读取
     */
    public void setupEditText(EditText editText) {
        int max = -1;
        // If there are several length filters, the last one wins.
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                max = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // A missing filter or a maximum of zero or below leaves maxCount unchanged.
        if (max > 0) {
            maxCount = max;
        }
        bind(editText);
    }

    /**
     * 设置最大字数, 并限制输入框的长度
     */
    public void initIndicator(int maxCount, EditText editText) {
        this.maxCount = maxCount;
        // This replaces every existing filter on the field, not just a length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        bind(editText);
    }

    private void bind(EditText editText) {
        // Removing first means binding the same field twice still attaches one watcher.
        editText.removeTextChangedListener(mTextWatcher);
        editText.addTextChangedListener(mTextWatcher);
        // Syncs the counter with text that is already in the field.
        updateCount(editText.length());
    }

    private void updateCount(int count) {
        currentCount = count;
        setText(count + "/" + maxCount);
        setTextColor(isInputCountValid() ? normalColor : Color.RED);
    }

    /**
     * 字数是否没有超过最大值
     */
    public boolean isInputCountValid() {
        // Equal to the maximum is still valid: 50/50 keeps the normal colour and 51/50 is red.
        return currentCount <= maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }
}

/*
 * A bottom-anchored text input dialog. Setters only store values; initDialogContentView copies
 * hint, length filter, default text and line mode into the edit text, so they take effect only
 * when set before the content is built. onInitLayoutCallback then runs, and the OK button reads
 * the text, asks onOkButtonClick whether to close, and passes a runnable that delivers the text to
 * onInputTextResult to finishDialog. onViewShowFirst opens the soft keyboard on the edit text
 * assigned earlier in initDialogContentView.
 */
package com.angcyo.uiview.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.R;
import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.widget.ExEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * 从底部弹出的输入框, 点击确定后关闭, 把输入的文本交给 onInputTextResult
 */
public class UIInputExDialog extends UIIDialogImpl {

    private String inputHintString;
    private String inputDefaultString;
    /**
     * 按字符长度限制: 中文等非 ASCII 字符算 2 个
     */
    private boolean useCharLengthFilter = false;
    /**
     * Values of zero or below, including the default -1, install no filter, leaving the layout's
     * own filters.
     */
    private int maxInputLength = -1;
    private Function1<String, Unit> onInputTextResult;
    /**
     * 布局初始化之后回调 (可以在这里设置输入框)
     */
    private Function0<Unit> onInitLayoutCallback;
    /**
     * 点击确定时回调 (对话框, 确定按钮, 输入的文本), 返回 false 不关闭对话框
     */
    private Function3<UIInputExDialog, View, String, Boolean> onOkButtonClick;
    private boolean singleLine = true;

    protected ExEditText mEditText;

    public UIInputExDialog() {
        mGravity = Gravity.BOTTOM;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(R.layout.base_dialog_input_layout);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        mEditText = mViewHolder.v(R.id.base_edit_text_view);
        mEditText.setHint(inputHintString);
        if (maxInputLength > 0) {
            if (useCharLengthFilter) {
                mEditText.setFilters(new InputFilter[]{new CharLengthFilter(maxInputLength)});
            } else {
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
            }
        }
        if (!TextUtils.isEmpty(inputDefaultString)) {
            mEditText.setText(inputDefaultString);
            // Moves the cursor to the end of the default text.
            mEditText.setSelection(mEditText.length());
        }
        // Only false changes the view; with true the layout's own line setting is kept.
        if (!singleLine) {
            mEditText.setSingleLine(false);
            mEditText.setMaxLines(Integer.MAX_VALUE);
        }
        if (onInitLayoutCallback != null) {
            // Runs after hint, filters and default text are applied, so it can override any of
            // them through getEditText.
            onInitLayoutCallback.invoke();
        }
        mViewHolder.click(R.id.base_dialog_ok_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once at click time, so the result callback gets the text as it was when OK
                // was pressed.
                final String text = mEditText.getText() == null ? "" : mEditText.getText().toString();
                // A null onOkButtonClick always closes; a callback returning false keeps the
                // dialog open and delivers no result.
                if (onOkButtonClick != null && !onOkButtonClick.invoke(UIInputExDialog.this, v, text)) {
                    return;
                }
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        if (onInputTextResult != null) {
                            onInputTextResult.invoke(text);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onViewShowFirst(android.os.Bundle bundle) {
        super.onViewShowFirst(bundle);
        // Relies on initDialogContentView having assigned mEditText before the first show.
        showSoftInput(mEditText);
    }

    public String getInputHintString() {
        return inputHintString;
    }

    public void setInputHintString(String inputHintString) {
        this.inputHintString = inputHintString;
    }

    public String getInputDefaultString() {
        return inputDefaultString;
    }

    public void setInputDefaultString(String inputDefaultString) {
        this.inputDefaultString = inputDefaultString;
    }

    public boolean isUseCharLengthFilter() {
        return useCharLengthFilter;
    }

    public void setUseCharLengthFilter(boolean useCharLengthFilter) {
        this.useCharLengthFilter = useCharLengthFilter;
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public Function1<String, Unit> getOnInputTextResult() {
        return onInputTextResult;
    }

    public void setOnInputTextResult(Function1<String, Unit> onInputTextResult) {
        this.onInputTextResult = onInputTextResult;
    }

    public ExEditText getEditText() {
        return mEditText;
    }

    public Function0<Unit> getOnInitLayoutCallback() {
        return onInitLayoutCallback;
    }

    public void setOnInitLayoutCallback(Function0<Unit> onInitLayoutCallback) {
        this.onInitLayoutCallback = onInitLayoutCallback;
    }

    public Function3<UIInputExDialog, View, String, Boolean> getOnOkButtonClick() {
        return onOkButtonClick;
    }

    public void setOnOkButtonClick(Function3<UIInputExDialog, View, String, Boolean> onOkButtonClick) {
        this.onOkButtonClick = onOkButtonClick;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * 非 ASCII 字符算 2 个长度的过滤器
     */
    public static class CharLengthFilter implements InputFilter {
        private final int maxLength;

        public CharLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * Weight of a range: each char below 128 counts 1, every other char 2.
         */
        private static int length(CharSequence text, int start, int end) {
            int length = 0;
            for (int i = start; i < end; i++) {
                length += text.charAt(i) < 128 ? 1 : 2;
            }
            return length;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced span dest[dstart, dend) is taken out of the
            // current total. Example: maxLength 10, dest "abc中" weighs 5, inserting "中文ab" at the
            // end gives keep 5; 中 brings the count to 2, 文 to 4, a to 5, b to 6 which exceeds 5,
            // so "中文a" is inserted.
            int keep = maxLength - (length(dest, 0, dest.length()) - length(dest, dstart, dend));
            if (keep <= 0) {
                // No room left: the whole insertion is dropped.
                return "";
            }
            int count = 0;
            for (int i = start; i < end; i++) {
                count += source.charAt(i) < 128 ? 1 : 2;
                if (count > keep) {
                    return source.subSequence(start, i);
                }
            }
            // Null tells InputFilter to accept the source unchanged, since it fits.
            return null;
        }
    }
}

package com.angcyo.uiview.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 功能增强的 EditText:
 * 数字输入的范围和小数位数, 最大长度, 空内容检查, @好友 (mention).
 * <p>
 * 输入的 "@名字 " 在 {@link #fixMentionString(OnFixMention)} 时被替换成 "&lt;m&gt;uid&lt;/m&gt;".
 */
public class ExEditText extends AppCompatEditText {

    public static final String MENTION_START = "<m>";
    public static final String MENTION_END = "</m>";

    /**
     * The defaults span every finite float, so nothing is clamped until a limit is set.
     */
    private float mMaxNumber = Float.MAX_VALUE;
    private float mMinNumber = -Float.MAX_VALUE;
    /**
     * -1 means no decimal filter, as mMaxLength -1 means no length filter; updateFilters checks
     * for values of 0 or more.
     */
    private int mDecimalCount = -1;
    private boolean mCheckInputNumber = false;
    private int mMaxLength = -1;

    private boolean mEnableMention = true;
    private boolean mEnableCallback = true;
    /**
     * Tracked names in the order they were added. addMention keeps out duplicates, and
     * checkMentionRemoved prunes names.
     */
    private final List<String> mAllMention = new ArrayList<>();
    private OnMentionInputListener mOnMentionInputListener;
    private OnTextEmptyListener mOnTextEmptyListener;
    /**
     * Set from the initial text, so the first callback fires only on a real change between empty
     * and non-empty.
     */
    private boolean mLastEmpty = true;
    private boolean mIgnoreChange = false;

    public ExEditText(Context context) {
        this(context, null);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLastEmpty = TextUtils.isEmpty(getText());
        addTextChangedListener(new TextWatcher() {
            private boolean mInputAt = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // True only when exactly one character was inserted and it is '@'. Pasting "@x"
                // inserts two characters and does not count.
                mInputAt = count == 1 && s.length() > start && s.charAt(start) == '@';
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the watcher pass that checkNumberRange's own setText triggers, so it does
                // not recurse.
                if (mIgnoreChange) {
                    return;
                }
                boolean empty = TextUtils.isEmpty(s);
                // Example: typing the first character fires onTextEmpty(false) once, and later
                // characters fire nothing until the text is cleared.
                if (empty != mLastEmpty) {
                    mLastEmpty = empty;
                    if (mOnTextEmptyListener != null) {
                        mOnTextEmptyListener.onTextEmpty(empty);
                    }
                }
                if (mCheckInputNumber) {
                    checkNumberRange(s);
                }
                if (mEnableMention) {
                    // The removal check runs first, then the '@' check; both require mention
                    // support to be enabled.
                    if (checkMentionRemoved(s.toString()) && mEnableCallback && mOnMentionInputListener != null) {
                        mOnMentionInputListener.onMentionTextChanged(mAllMention);
                    }
                    if (mInputAt && mEnableCallback && mOnMentionInputListener != null) {
                        mInputAt = false;
                        mOnMentionInputListener.onMentionCharacterInput();
                    }
                }
            }
        });
    }

    /*------------------------------文本------------------------------*/

    /**
     * 去掉首尾空白的文本
     */
    public String string() {
        Editable text = getText();
        // A null Editable gives an empty string, so string() never returns null.
        return text == null ? "" : text.toString().trim();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(string());
    }

    /**
     * 在光标处插入文本 (有选中的文本时替换它)
     */
    public void insert(CharSequence text) {
        Editable editable = getText();
        if (editable == null) {
            setText(text);
            return;
        }
        // Selection positions can be -1 and can be in reverse order. Clamping and ordering them
        // makes replace get 0 <= start <= end.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, text);
    }

    /**
     * 内容是不是邮箱地址
     */
    public boolean isEmail() {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(string()).matches();
    }

    /**
     * 内容为空时获取焦点并抖动提示
     *
     * @return 是否为空
     */
    public boolean checkEmpty() {
        if (isEmpty()) {
            requestFocus();
            // Moves 10dp to the right and back three times in 300 ms.
            TranslateAnimation shake = new TranslateAnimation(0, 10 * getResources().getDisplayMetrics().density, 0, 0);
            shake.setInterpolator(new CycleInterpolator(3));
            shake.setDuration(300);
            startAnimation(shake);
            return true;
        }
        return false;
    }

    /**
     * 设置文本, 光标移到最后
     */
    public void setInputText(String text) {
        setText(text);
        Editable editable = getText();
        if (editable != null) {
            // Puts the cursor after the new text.
            setSelection(editable.length());
        }
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        updateFilters();
    }

    /**
     * 普通文本输入 (可多行)
     */
    public void setIsText(boolean isText) {
        // Passing false changes nothing; it does not undo an input type set earlier.
        if (isText) {
            setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    /**
     * 电话号码输入, 最多 maxLength 位 (小于等于0不限制)
     */
    public void setIsPhone(boolean isPhone, int maxLength) {
        if (isPhone) {
            setInputType(android.text.InputType.TYPE_CLASS_PHONE);
            if (maxLength > 0) {
                setMaxLength(maxLength);
            }
        }
    }

    public void setOnTextEmptyListener(OnTextEmptyListener listener) {
        mOnTextEmptyListener = listener;
    }

    public void showSoftInput() {
        requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(this, 0);
        }
    }

    /*------------------------------数字------------------------------*/

    /**
     * 输入的数字, 不是数字时返回 0
     */
    public float getInputNumber() {
        // Parses the trimmed text. Text such as "abc" or "1.2.3" gives 0, as does empty text.
        String text = string();
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public void setMaxNumber(float maxNumber) {
        mMaxNumber = maxNumber;
    }

    public void setMinNumber(float minNumber) {
        mMinNumber = minNumber;
    }

    /**
     * 允许输入的小数位数
     */
    public void setDecimalCount(int decimalCount) {
        mDecimalCount = decimalCount;
        updateFilters();
    }

    /**
     * 输入的数字超出范围时, 自动改为最大值或最小值
     */
    public void setCheckInputNumber(boolean checkInputNumber) {
        mCheckInputNumber = checkInputNumber;
    }

    private void checkNumberRange(Editable s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        float number = getInputNumber();
        String fixed = null;
        if (number > mMaxNumber) {
            fixed = formatNumber(mMaxNumber);
        } else if (number < mMinNumber && s.length() >= formatNumber(mMinNumber).length()) {
            fixed = formatNumber(mMinNumber);
        }
        // Equal text is not rewritten, which avoids a needless setText and cursor move.
        if (fixed != null && !fixed.equals(s.toString())) {
            mIgnoreChange = true;
            // setText runs the watcher synchronously. The flag makes that pass return at once, so
            // the empty-state and mention checks also skip this rewrite.
            setText(fixed);
            setSelection(fixed.length());
            mIgnoreChange = false;
        }
    }

    private String formatNumber(float number) {
        // Whole values are printed without ".0", so 100f gives "100" and 2.5f gives "2.5". The
        // minimum-length check above depends on this.
        if (number == (long) number) {
            return String.valueOf((long) number);
        }
        return String.valueOf(number);
    }

    private void updateFilters() {
        // The whole filter array is rebuilt each time, and setFilters replaces whatever filters
        // were set before.
        List<InputFilter> filters = new ArrayList<>();
        if (mMaxLength >= 0) {
            filters.add(new InputFilter.LengthFilter(mMaxLength));
        }
        if (mDecimalCount >= 0) {
            filters.add(new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Builds the text as it would read after the edit. Example with decimalCount
                    // 2: "1.23" plus "4" gives "1.234", which has three decimals, so "" rejects
                    // the input. Null accepts it.
                    String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                            + dest.subSequence(dend, dest.length());
                    int dot = result.indexOf('.');
                    // With decimalCount 0 any dot is rejected. Only digits after the first dot are
                    // counted.
                    if (dot >= 0 && (mDecimalCount == 0 || result.length() - dot - 1 > mDecimalCount)) {
                        return "";
                    }
                    return null;
                }
            });
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }

    /*------------------------------@好友------------------------------*/

    public void setEnableMention(boolean enableMention) {
        mEnableMention = enableMention;
    }

    /**
     * 是否回调 {@link OnMentionInputListener}
     */
    public void setEnableCallback(boolean enableCallback) {
        mEnableCallback = enableCallback;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        mOnMentionInputListener = listener;
    }

    /**
     * 在光标处插入 "@name ", 如果光标前刚输入了 @, 则复用这个 @
     */
    public void addMention(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // A selection of -1 becomes position 0.
        int start = Math.max(0, getSelectionStart());
        String insert = "@" + name + " ";
        // If the character before the cursor is '@', as after onMentionCharacterInput, only "name
        // " is inserted, and the text reads "@name ".
        if (start > 0 && editable.charAt(start - 1) == '@') {
            insert = name + " ";
        }
        if (!mAllMention.contains(name)) {
            mAllMention.add(name);
        }
        // The insert runs the watcher. The explicit callback below then reports the list with the
        // new name even though the watcher found nothing removed.
        editable.insert(start, insert);
        if (mEnableCallback && mOnMentionInputListener != null) {
            mOnMentionInputListener.onMentionTextChanged(mAllMention);
        }
    }

    /**
     * 文本中不再有 "@name" 的 mention 移除
     *
     * @return 是否有移除
     */
    private boolean checkMentionRemoved(String text) {
        boolean removed = false;
        Iterator<String> iterator = mAllMention.iterator();
        while (iterator.hasNext()) {
            // This is a substring test. Example: with "@Tommy" still in the text, deleting "@Tom"
            // keeps "Tom" tracked.
            if (!text.contains("@" + iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * 把文本中的 "@name" 替换成 "&lt;m&gt;id&lt;/m&gt;", id 由 fix 根据 name 返回, 返回空时保持原样
     */
    public String fixMentionString(OnFixMention fix) {
        String text = string();
        List<String> names = new ArrayList<>(mAllMention);
        // Longest names come first. Otherwise "@Tom" would replace the front of "@Tommy" and leave
        // "my" after the closing tag.
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        for (String name : names) {
            String id = fix.fixMention(name);
            if (!TextUtils.isEmpty(id)) {
                // Replaces every occurrence. A null or empty id leaves that name's text unchanged.
                text = text.replace("@" + name, MENTION_START + id + MENTION_END);
            }
        }
        return text;
    }

    public interface OnMentionInputListener {
        /**
         * 输入了 @
         */
        void onMentionCharacterInput();

        /**
         * mention 列表改变
         */
        void onMentionTextChanged(List<String> allMention);
    }

    public interface OnTextEmptyListener {
        void onTextEmpty(boolean isEmpty);
    }

    public interface OnFixMention {
        String fixMention(String name);
    }
}

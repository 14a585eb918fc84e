/*
 * Keeps a content view above either the soft keyboard or an emoji panel of the same height. Window
 * insets report the keyboard's height and visibility, while showEmojiLayout, hideEmojiLayout and
 * requestBackPressed switch the state directly. Each change notifies listeners and requests
 * layout. When the keyboard or the panel is showing, the first child is shortened by the keyboard
 * height; the second child is always sized to that height, placed just below the first and visible
 * only in emoji mode.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理软键盘和表情布局切换的布局.
 * <p>
 * 第一个子 View 是内容, 第二个子 View (可选) 是表情布局. 键盘弹出时内容布局的高度减去键盘高度;
 * 显示表情布局时, 表情布局以键盘的高度显示在底部.
 */
public class RSoftInputLayout extends ViewGroup {

    /**
     * Keyboard height without the navigation bar. It is kept after the keyboard hides, so the
     * emoji panel reuses the last height.
     */
    private int mKeyboardHeight = 0;
    private boolean mIsKeyboardShow = false;
    private boolean mIsEmojiShow = false;
    /**
     * 系统底部导航栏等的高度
     */
    private int mBottomInset = 0;
    private final List<OnEmojiLayoutChangeListener> mListeners = new ArrayList<>();

    public RSoftInputLayout(Context context) {
        this(context, null);
    }

    public RSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            mBottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            // Counts as shown only when the IME inset exceeds the navigation bar inset; e.g. IME
            // 900 and nav 120 give shown with height 780, while IME 0 gives hidden and keeps the
            // old height.
            boolean show = imeHeight > mBottomInset;
            boolean heightChanged = show && imeHeight - mBottomInset != mKeyboardHeight;
            if (show) {
                mKeyboardHeight = imeHeight - mBottomInset;
                // A keyboard appearing replaces the emoji panel.
                if (mIsEmojiShow) {
                    mIsEmojiShow = false;
                }
            }
            // Listeners and layout run only when visibility or height actually changed.
            if (show != mIsKeyboardShow || heightChanged) {
                mIsKeyboardShow = show;
                notifyListeners();
                requestLayout();
            }
            return insets;
        });
    }

    /**
     * 弹出键盘
     */
    public static void showSoftInput(View view) {
        // The keyboard attaches to the focused view, so focus is requested before asking to show
        // it.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    /**
     * 键盘高度 (没有弹出过键盘时, 表情布局使用这个高度)
     */
    public void setKeyboardHeight(int keyboardHeight) {
        // Allows a stored height to be used before any keyboard has appeared; the next keyboard
        // shown overwrites it.
        mKeyboardHeight = keyboardHeight;
        requestLayout();
    }

    public boolean isEmojiShow() {
        return mIsEmojiShow;
    }

    public boolean isKeyboardShow() {
        return mIsKeyboardShow;
    }

    /**
     * 隐藏键盘, 显示表情布局
     */
    public void showEmojiLayout() {
        if (mKeyboardHeight <= 0) {
            // 250dp fallback when no height is known yet, e.g. 750px at density 3.
            mKeyboardHeight = (int) (250 * getResources().getDisplayMetrics().density);
        }
        mIsEmojiShow = true;
        if (mIsKeyboardShow) {
            // The flag is cleared before hiding, so the inset callback that reports the hidden
            // keyboard finds no change and doesn't notify a second time.
            mIsKeyboardShow = false;
            hideSoftInput(this);
        }
        notifyListeners();
        requestLayout();
    }

    public void hideEmojiLayout() {
        if (mIsEmojiShow) {
            mIsEmojiShow = false;
            notifyListeners();
            requestLayout();
        }
    }

    /**
     * 返回键: 先关闭表情布局或者键盘
     *
     * @return true 表示没有可关闭的, 可以继续返回
     */
    public boolean requestBackPressed() {
        // The panel closes first, then the keyboard; each call closes one of them.
        if (mIsEmojiShow) {
            hideEmojiLayout();
            return false;
        }
        if (mIsKeyboardShow) {
            // As in showEmojiLayout, the flag is cleared first so the inset callback doesn't
            // repeat the notification.
            mIsKeyboardShow = false;
            hideSoftInput(this);
            notifyListeners();
            requestLayout();
            return false;
        }
        return true;
    }

    public void addOnEmojiLayoutChangeListener(OnEmojiLayoutChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnEmojiLayoutChangeListener(OnEmojiLayoutChangeListener listener) {
        mListeners.remove(listener);
    }

    private void notifyListeners() {
        // A copy is iterated so a listener can add or remove listeners during the callback.
        for (OnEmojiLayoutChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onEmojiLayoutChange(mIsEmojiShow, mIsKeyboardShow, mKeyboardHeight);
        }
    }

    /**
     * 内容布局下方需要空出的高度
     */
    private int getBottomHeight() {
        // Both modes reserve the same height, so switching between keyboard and panel keeps the
        // content the same size.
        if (mIsEmojiShow || mIsKeyboardShow) {
            return mKeyboardHeight;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int bottom = getBottomHeight();
        // E.g. a 2000px layout with a 780px keyboard or panel and no padding leaves 1220px for
        // content.
        int contentHeight = Math.max(0, height - bottom - getPaddingTop() - getPaddingBottom());
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            // Measured at the keyboard height even when the panel is not shown.
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mKeyboardHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            top += content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            View emoji = getChildAt(1);
            // When neither mode is active the content fills the whole height, so the panel is
            // placed below the visible area. INVISIBLE hides it while it stays measured and
            // placed.
            emoji.setVisibility(mIsEmojiShow ? VISIBLE : INVISIBLE);
            emoji.layout(left, top, left + emoji.getMeasuredWidth(), top + emoji.getMeasuredHeight());
        }
    }

    public interface OnEmojiLayoutChangeListener {
        /**
         * @param isEmojiShow    表情布局是否显示
         * @param isKeyboardShow 键盘是否显示
         * @param height         键盘 (表情布局) 的高度
         */
        void onEmojiLayoutChange(boolean isEmojiShow, boolean isKeyboardShow, int height);
    }
}

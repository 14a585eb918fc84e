/*
 * A letter index bar drawn in a strip at the view's right edge, with the letters spaced evenly
 * over the padded height. Touches on the strip map the finger y to a letter, report each change to
 * the listener and highlight it; the room left of the strip shows an enlarged copy of the letter
 * in a bubble that follows the finger. Lifting or cancelling clears the choice.
 */
package com.angcyo.uiview.github;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字母索引侧边栏: 竖向排列字母, 手指按住或滑动时回调当前的字母, 并在左边显示放大的字母
 */
public class WaveSideBarView extends View {

    private final List<String> mLetters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor = Color.parseColor("#666666");
    private int mSelectColor = Color.WHITE;
    private int mBubbleColor = Color.parseColor("#FF4081");

    /**
     * Index of the touched letter, -1 when none.
     */
    private int mChoose = -1;
    /**
     * Raw y of the last touch, used as the enlarged bubble's center.
     */
    private float mTouchY;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBubblePaint.setColor(mBubbleColor);
    }

    public void setLetters(List<String> letters) {
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        // Reset so a shorter list is never indexed with an old choice.
        mChoose = -1;
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    /**
     * 字母区域的宽度 (控件右边), 左边的空间用来显示放大的字母
     */
    private float getBarWidth() {
        // At most 24dp, and never wider than the view.
        return Math.min(getWidth(), 24 * getResources().getDisplayMetrics().density);
    }

    private float getItemHeight() {
        if (mLetters.isEmpty()) {
            return 0;
        }
        // Each letter gets an equal share of the height inside padding; an empty list gives 0,
        // which stops touch mapping and drawing.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) * 1f / mLetters.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // A down left of the strip is refused, so the view gets no further events of that gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && x < getWidth() - getBarWidth()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouchY = event.getY();
                float itemHeight = getItemHeight();
                if (itemHeight > 0) {
                    // Example: 540px height, no padding, 27 letters gives 20px rows; y 105 maps to
                    // index 5, "F". Positions above or below are clamped to the first or last
                    // letter.
                    int index = (int) ((mTouchY - getPaddingTop()) / itemHeight);
                    index = Math.max(0, Math.min(mLetters.size() - 1, index));
                    // Moving within the same row does not call the listener again.
                    if (index != mChoose) {
                        mChoose = index;
                        if (mListener != null) {
                            final String letter = mLetters.get(index);
                            mListener.onLetterChange(new IGetString() {
                                @Override
                                public String getString() {
                                    return letter;
                                }
                            }, letter);
                        }
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        if (itemHeight <= 0) {
            return;
        }
        float barWidth = getBarWidth();
        // Letters are centered horizontally in the strip.
        float cx = getWidth() - barWidth / 2;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2;
            if (i == mChoose) {
                canvas.drawCircle(cx, cy, Math.min(barWidth, itemHeight) / 2, mBubblePaint);
                mTextPaint.setColor(mSelectColor);
            } else {
                mTextPaint.setColor(mTextColor);
            }
            // Subtracting half of ascent plus descent puts the text's vertical middle on cy.
            canvas.drawText(mLetters.get(i), cx, cy - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }
        //放大显示当前的字母
        if (mChoose >= 0 && getWidth() - barWidth > barWidth) {
            // Half the free width, capped at 30dp.
            float radius = Math.min((getWidth() - barWidth) / 2, 30 * getResources().getDisplayMetrics().density);
            // Places the bubble so its right edge ends 10px left of the strip.
            float bx = getWidth() - barWidth - radius - 10;
            canvas.drawCircle(bx, mTouchY, radius, mBubblePaint);
            float old = mTextPaint.getTextSize();
            mTextPaint.setTextSize(radius);
            mTextPaint.setColor(Color.WHITE);
            Paint.FontMetrics m = mTextPaint.getFontMetrics();
            canvas.drawText(mLetters.get(mChoose), bx, mTouchY - (m.ascent + m.descent) / 2, mTextPaint);
            // Restored so the next frame's letters keep their normal size.
            mTextPaint.setTextSize(old);
        }
    }

    public interface OnTouchLetterChangeListener {
        /**
         * @param object 当前的字母
         * @param letter 当前的字母
         */
        void onLetterChange(IGetString object, String letter);
    }
}

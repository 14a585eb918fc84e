/*
 * A hand-drawn vertical picker in which one float scroll offset decides which adapter item sits in
 * the middle row; drawing, dragging and snapping all read or write that offset. Dragging changes
 * the offset directly, and on release an OverScroller animates it to the nearest item while
 * computeScroll copies its value back each frame. In cyclic mode indices wrap around the item
 * count; otherwise the offset is clamped between the first and last item. The listener hears the
 * chosen index when the snap starts, not when it ends.
 */
package com.angcyo.github.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.angcyo.github.pickerview.adapter.WheelAdapter;
import com.angcyo.github.pickerview.listener.OnItemSelectedListener;
import com.angcyo.github.pickerview.model.IPickerViewData;

/**
 * 滚轮选择器: 上下拖动选择, 中间一行为选中项, 松手后对齐到最近的一项
 */
public class WheelView extends View {

    /**
     * 可见的行数 (奇数)
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Raw type; items are read as Object and turned into text by getContentText.
     */
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Cyclic by default: indices wrap around the count while drawing and snapping, and the offset
     * is not clamped.
     */
    private boolean mIsLoop = true;
    /**
     * Set as soon as a snap starts, not when its animation ends.
     */
    private int mCurrentItem = 0;

    /**
     * 滚动的距离 (像素), 0 时第0项在中间
     */
    private float mScrollY = 0;
    /**
     * Last touch y, so each move adds only the change since the previous event.
     */
    private float mLastY;
    private final OverScroller mScroller;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColorOut = Color.parseColor("#A8A8A8");
    private int mTextColorCenter = Color.parseColor("#2A2A2A");
    private int mDividerColor = Color.parseColor("#D5D5D5");

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 18sp text; the row height follows from this size.
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCyclic(boolean cyclic) {
        mIsLoop = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always resets the selection and the offset to the first item.
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        // Jumps without animation and without calling the listener; the index is not checked
        // against the count.
        mScrollY = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Each row is twice the font's height from ascent to descent; ascent is negative, so the
        // difference is positive.
        return (metrics.descent - metrics.ascent) * 2f;
    }

    /**
     * 显示的文本
     */
    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows plus vertical padding, after which resolveSize lets an exact or at-most height
        // spec override it; the width takes the default from its spec.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getMeasuredHeight() / 2f;
        float cx = getMeasuredWidth() / 2f;
        //分割线
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getMeasuredWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getMeasuredWidth(), centerY + itemHeight / 2, mPaint);

        // center is the item nearest the middle, and offset, within half a row either way, shifts
        // every row so they slide smoothly. With 40 px rows and a scroll of 130, center is 3 and
        // every row sits 10 px higher.
        int center = Math.round(mScrollY / itemHeight);
        float offset = mScrollY - center * itemHeight;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // One extra row on each side (i from -3 to 3 when five rows are visible) fills the edges
        // while rows slide in.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = center + i;
            if (mIsLoop) {
                // Negative indices wrap too: with 3 items, -1 becomes 2 and 4 becomes 1.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Only the row at i == 0 uses the center color, even in the middle of a drag.
            mPaint.setColor(i == 0 ? mTextColorCenter : mTextColorOut);
            // Subtracting half of ascent plus descent puts the vertical middle of the text on y.
            canvas.drawText(getContentText(mAdapter.getItem(index)), cx, y - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running snap lets a new drag start from where the wheel is now.
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps the parent from taking over the gesture during a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases the offset, bringing later items toward the
                // middle.
                mScrollY += mLastY - event.getY();
                mLastY = event.getY();
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel snaps to whichever item is nearest the middle.
                smoothToItem(Math.round(mScrollY / itemHeight()));
                break;
            default:
                break;
        }
        return true;
    }

    private void clampScroll() {
        if (!mIsLoop) {
            // In non-cyclic mode the offset stays between 0 and (count - 1) rows, that is, from
            // the first item to the last.
            float max = (count() - 1) * itemHeight();
            mScrollY = Math.max(0, Math.min(max, mScrollY));
        }
    }

    private void smoothToItem(int item) {
        float target = item * itemHeight();
        // Offsets pass through int, so any fraction is dropped; computeScroll drives the 200 ms
        // animation.
        mScroller.startScroll(0, (int) mScrollY, 0, (int) (target - mScrollY), 200);
        int count = count();
        // count is nonzero here because onTouchEvent returns early on an empty adapter; non-cyclic
        // targets are clamped to valid indices.
        int index = mIsLoop ? ((item % count) + count) % count : Math.max(0, Math.min(count - 1, item));
        mCurrentItem = index;
        postInvalidateOnAnimation();
        if (mOnItemSelectedListener != null) {
            // The listener fires as the snap begins.
            mOnItemSelectedListener.onItemSelected(index);
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, the offset follows it and another frame is requested; once it
        // ends, the offset stays at the target.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}

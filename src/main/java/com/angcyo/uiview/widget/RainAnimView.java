/*
 * Draws falling items that all use one drawable. addRain places an item above the top edge at a
 * random x. Each frame, onDraw moves every item down by its speed times the elapsed seconds, and
 * removes and reports any item that passes the bottom. startAnim drives the frames by posting
 * mFrameRunnable on each animation frame until mIsRunning is cleared. stopAnim and detaching end
 * the loop, and stopAnim also clears all items. While running, a touch down removes the topmost
 * item under the finger and reports it.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 红包雨的绘制: 每个红包从顶部落到底部, 点中的红包消失. 由 {@link com.angcyo.uiview.widget.helper.RainHelper} 控制.
 */
public class RainAnimView extends View {

    /**
     * Items in insertion order; later ones are drawn on top, which is why the touch check runs
     * from the end.
     */
    private final List<RainBean> mRainList = new ArrayList<>();
    private Drawable mRainDrawable;
    private OnRainTouchListener mOnRainTouchListener;
    private OnRainFallOutListener mOnRainFallOutListener;
    private boolean mIsRunning = false;
    /**
     * Wall-clock time of the previous frame in ms; 0 means there was none, so the first frame
     * moves nothing.
     */
    private long mLastFrameTime = 0;

    private final Runnable mFrameRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself each frame while running; once mIsRunning is false the chain ends at
            // the next run.
            if (mIsRunning) {
                invalidate();
                postOnAnimation(this);
            }
        }
    };

    public RainAnimView(Context context) {
        this(context, null);
    }

    public RainAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRainDrawable(Drawable drawable) {
        mRainDrawable = drawable;
    }

    public void setOnRainTouchListener(OnRainTouchListener listener) {
        mOnRainTouchListener = listener;
    }

    public void setOnRainFallOutListener(OnRainFallOutListener listener) {
        mOnRainFallOutListener = listener;
    }

    public int getRainCount() {
        return mRainList.size();
    }

    /**
     * 在顶部随机位置添加一个红包
     *
     * @param speed 每秒下落的距离 px
     */
    public void addRain(float speed) {
        // Without a drawable there is no size to place an item with, so nothing is added.
        if (mRainDrawable == null) {
            return;
        }
        RainBean bean = new RainBean();
        int w = mRainDrawable.getIntrinsicWidth();
        int h = mRainDrawable.getIntrinsicHeight();
        // Keeps the item fully inside the width, e.g. width 1080 and drawable 120 give x from 0 to
        // 959. Before the view is measured, or when the drawable is wider than the view, the range
        // is 1 and x is always 0.
        int range = Math.max(1, getMeasuredWidth() - w);
        bean.x = (int) (Math.random() * range);
        // Starts fully above the top edge so the item slides into view.
        bean.y = -h;
        bean.speed = speed;
        mRainList.add(bean);
    }

    public void startAnim() {
        if (!mIsRunning) {
            mIsRunning = true;
            // Reset so the first frame after a restart does not jump by the time spent stopped.
            mLastFrameTime = 0;
            postOnAnimation(mFrameRunnable);
        }
    }

    public void stopAnim() {
        mIsRunning = false;
        removeCallbacks(mFrameRunnable);
        mRainList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRainDrawable == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Frames 16 ms apart at a speed of 600 px/s move an item 600 * 0.016 = 9.6 px.
        float seconds = mLastFrameTime == 0 ? 0 : (now - mLastFrameTime) / 1000f;
        mLastFrameTime = now;
        int w = mRainDrawable.getIntrinsicWidth();
        int h = mRainDrawable.getIntrinsicHeight();
        Iterator<RainBean> iterator = mRainList.iterator();
        while (iterator.hasNext()) {
            RainBean bean = iterator.next();
            bean.y += bean.speed * seconds;
            // An item is removed only once its top passes the bottom edge, so it is fully out of
            // sight; the listener fires once for each removed item.
            if (bean.y > getMeasuredHeight()) {
                iterator.remove();
                if (mOnRainFallOutListener != null) {
                    mOnRainFallOutListener.onRainFallOut();
                }
                continue;
            }
            mRainDrawable.setBounds(bean.x, (int) bean.y, bean.x + w, (int) bean.y + h);
            mRainDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsRunning || mRainDrawable == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int w = mRainDrawable.getIntrinsicWidth();
            int h = mRainDrawable.getIntrinsicHeight();
            // Walks from the end so the item drawn last, on top, is hit first; at most one item is
            // removed per touch down.
            for (int i = mRainList.size() - 1; i >= 0; i--) {
                RainBean bean = mRainList.get(i);
                // The hit box uses the same truncated position as drawing.
                Rect rect = new Rect(bean.x, (int) bean.y, bean.x + w, (int) bean.y + h);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    mRainList.remove(i);
                    if (mOnRainTouchListener != null) {
                        mOnRainTouchListener.onRainTouch();
                    }
                    invalidate();
                    break;
                }
            }
        }
        // Consumes every event while running, so the events after the down keep arriving here.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the frame loop but keeps the items; a later startAnim resumes them.
        mIsRunning = false;
        removeCallbacks(mFrameRunnable);
    }

    /**
     * y is a float so small per-frame steps add up; x stays fixed after addRain.
     */
    private static class RainBean {
        int x;
        float y;
        float speed;
    }

    public interface OnRainTouchListener {
        void onRainTouch();
    }

    public interface OnRainFallOutListener {
        void onRainFallOut();
    }
}

/*
 * Abstract click listener that drops repeated clicks. onClick measures the time since the last
 * accepted click with SystemClock.elapsedRealtime, which changes to the wall clock don't affect.
 * It forwards to onRClick only when delayTime milliseconds have passed, and it can also disable
 * the view for that window.
 */
package com.angcyo.uiview.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击的点击监听, 两次点击间隔小于 delayTime 毫秒时, 后一次被忽略
 */
public abstract class RClickListener implements View.OnClickListener {

    public static final long DEFAULT_DELAY_TIME = 300;

    private final long delayTime;
    /**
     * 点击之后, 在 delayTime 内禁用这个视图
     */
    private final boolean disableView;

    private long lastClickTime = 0;

    public RClickListener() {
        this(DEFAULT_DELAY_TIME, false);
    }

    public RClickListener(long delayTime) {
        this(delayTime, false);
    }

    public RClickListener(long delayTime, boolean disableView) {
        this.delayTime = delayTime;
        this.disableView = disableView;
    }

    @Override
    public void onClick(final View v) {
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means no click has been accepted yet, so the first click always passes;
        // with delay 300, clicks at 1000 and 1200 forward only the first one, and a click at 1300
        // forwards again.
        if (lastClickTime != 0 && now - lastClickTime < delayTime) {
            return;
        }
        lastClickTime = now;
        // The view is enabled again by a delayed post after delayTime; a null view skips this, but
        // onRClick still runs.
        if (disableView && v != null) {
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, delayTime);
        }
        onRClick(v);
    }

    public abstract void onRClick(View view);
}

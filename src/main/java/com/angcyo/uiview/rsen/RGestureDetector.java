/*
 * Attaches a double-tap callback to a view by passing every touch event to a GestureDetector from
 * an OnTouchListener. The listener does not consume events for clickable views, so their own click
 * handling still runs.
 */
package com.angcyo.uiview.rsen;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 给View添加手势的回调, 不影响View原来的点击事件
 */
public class RGestureDetector {

    /**
     * 双击view时回调
     */
    public static void onDoubleTap(View view, final OnDoubleTapListener listener) {
        final GestureDetector gestureDetector = new GestureDetector(view.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (listener != null) {
                            listener.onDoubleTap();
                        }
                        return true;
                    }
                });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Only views that are neither clickable nor long-clickable claim the down event,
                // which makes the rest of the gesture reach this listener. Clickable views consume
                // the down themselves and still pass later events through here.
                return event.getActionMasked() == MotionEvent.ACTION_DOWN
                        && !v.isClickable() && !v.isLongClickable();
            }
        });
    }

    public interface OnDoubleTapListener {
        void onDoubleTap();
    }
}

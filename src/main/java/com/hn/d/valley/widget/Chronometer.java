/*
 * Platform Chronometer with one extra method, setmBase, which hands its value unchanged to
 * setBase; everything else is inherited.
 */
package com.hn.d.valley.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 系统的 Chronometer, 加上 {@link #setmBase(long)}
 */
public class Chronometer extends android.widget.Chronometer {

    public Chronometer(Context context) {
        this(context, null);
    }

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置计时的基准时间 (SystemClock.elapsedRealtime() 的时间), 倒计时模式下是结束的时间
     */
    public void setmBase(long base) {
        setBase(base);
    }
}

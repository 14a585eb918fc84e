/*
 * A text view that keeps a millisecond timestamp and shows it formatted with mPattern through
 * TimeUtil; getTime returns the raw value, not the shown text.
 */
package com.angcyo.uiview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.angcyo.uiview.utils.TimeUtil;

/**
 * 显示时间的 TextView, 时间戳(毫秒)按 pattern 格式化显示
 */
public class TimeTextView extends RTextView {

    /**
     * No setter here, so each time shows in this minute-precision form.
     */
    private String mPattern = "yyyy-MM-dd HH:mm";
    private long mTime;

    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param time 毫秒
     */
    public void setTime(long time) {
        mTime = time;
        setText(TimeUtil.getDateTimeString(time, mPattern));
    }

    public long getTime() {
        return mTime;
    }
}

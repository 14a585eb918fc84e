/*
 * Stand-in for CountdownView (cn.iwgang.countdownview), which is not served: a text view that
 * counts down and shows the time left as HH:mm:ss (days in front when there are any).
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text view that shows the time as text, unlike the library's CountdownView, which extends View
 * and draws the digits itself; the library's XML attributes that choose which units to show are
 * not read here.
 */
public class CountdownView extends AppCompatTextView {

    private CustomCountDownTimer mTimer;
    private OnCountdownEndListener mOnCountdownEndListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;
    private long mInterval;
    private long mPreviousIntervalCallbackTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTime(0);
    }

    /**
     * 开始倒计时
     *
     * @param millisecond 倒计时的毫秒数
     */
    public void start(long millisecond) {
        stop();
        if (millisecond <= 0) {
            showTime(0);
            return;
        }
        mPreviousIntervalCallbackTime = millisecond;
        mTimer = new CustomCountDownTimer(millisecond, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    /**
     * 全部显示 0
     */
    public void allShowZero() {
        showTime(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    /**
     * @param interval 回调的间隔, 毫秒
     */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener onCountdownIntervalListener) {
        mInterval = interval;
        mOnCountdownIntervalListener = onCountdownIntervalListener;
    }

    private void updateShow(long ms) {
        showTime(ms);
        if (mOnCountdownIntervalListener != null && mInterval > 0
                && mPreviousIntervalCallbackTime - ms >= mInterval) {
            mPreviousIntervalCallbackTime = ms;
            mOnCountdownIntervalListener.onInterval(this, ms);
        }
    }

    private void showTime(long ms) {
        long totalSeconds = (ms + 999) / 1000;
        long day = totalSeconds / (24 * 3600);
        long hour = totalSeconds / 3600 % 24;
        long minute = totalSeconds / 60 % 60;
        long second = totalSeconds % 60;
        String text = String.format(Locale.ROOT, "%02d:%02d:%02d", hour, minute, second);
        if (day > 0) {
            text = day + ":" + text;
        }
        if (!text.contentEquals(getText())) {
            setText(text);
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }
}

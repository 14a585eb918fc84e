/*
 * Stand-in for CountdownView's CustomCountDownTimer (cn.iwgang.countdownview), which is not
 * served: a countdown on the main thread that calls onTick every interval and onFinish at the end.
 */
package cn.iwgang.countdownview;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Only start and stop are offered here, unlike the library's CustomCountDownTimer, which also has
 * pause and restart to go on from the time left.
 */
public abstract class CustomCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mIsStop = true;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mIsStop) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mIsStop = true;
                onFinish();
                return;
            }
            long start = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            long delay = Math.min(millisLeft, mCountdownInterval) - (SystemClock.elapsedRealtime() - start);
            mHandler.postDelayed(this, Math.max(0, delay));
        }
    };

    /**
     * @param millisInFuture    总时长, 毫秒
     * @param countDownInterval onTick 的间隔, 毫秒
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public synchronized void start() {
        mHandler.removeCallbacks(mTick);
        if (mMillisInFuture <= 0) {
            mIsStop = true;
            onFinish();
            return;
        }
        mIsStop = false;
        long now = SystemClock.elapsedRealtime();
        /*Long.MAX_VALUE 这样的总时长不能溢出*/
        mStopTimeInFuture = mMillisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + mMillisInFuture;
        mHandler.post(mTick);
    }

    public synchronized void stop() {
        mIsStop = true;
        mHandler.removeCallbacks(mTick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

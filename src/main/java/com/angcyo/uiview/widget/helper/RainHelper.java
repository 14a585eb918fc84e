/*
 * Runs one round of the red-packet rain on a RainAnimView and reports it to an OnRainListener.
 * startRain resets the counters, starts the view's animation and runs mAddRunnable, which adds a
 * batch of drops and posts itself again every sInterval ms until sMaxNum drops have been added.
 * The view's touch and fall-out callbacks both call checkEnd, which ends the round once every drop
 * has been added and the view holds none. endRain stops posting and the animation and reports the
 * totals once per round.
 */
package com.angcyo.uiview.widget.helper;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.widget.RainAnimView;

/**
 * 红包雨: 每隔 interval 毫秒添加 addNum 个红包, 一共添加 maxNum 个; 全部落下或被点中后结束
 */
public class RainHelper {

    /**
     * The limits are static, so they are shared by every RainHelper and a setter changes rounds
     * that are already running.
     */
    private static int sMaxNum = 100;
    private static long sInterval = 1000;
    private static int sAddNum = 5;

    private final RainAnimView mRainAnimView;
    private OnRainListener mListener;

    /**
     * Count of drops added this round; compared with sMaxNum to stop adding and to decide the end.
     */
    private int mAddNum = 0;
    private int mTouchUpNum = 0;
    private boolean mIsRaining = false;

    private final Runnable mAddRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsRaining) {
                return;
            }
            // Base speed is a third of the view height with a random factor from 0.8 to 1.2; for a
            // height of 900 that gives 240 to 360.
            float speed = mRainAnimView.getMeasuredHeight() / 3f;
            // Both bounds matter: with sMaxNum 12 and sAddNum 5 the batches are 5, 5 and 2.
            for (int i = 0; i < sAddNum && mAddNum < sMaxNum; i++) {
                mRainAnimView.addRain(speed * (0.8f + (float) Math.random() * 0.4f));
                mAddNum++;
            }
            // Reposting stops once the maximum is reached; with 100 drops, 5 per batch and 1000
            // ms, the last batch comes about 19 s after the start.
            if (mAddNum < sMaxNum) {
                mRainAnimView.postDelayed(this, sInterval);
            }
        }
    };

    public RainHelper(RainAnimView rainAnimView) {
        mRainAnimView = rainAnimView;
        mRainAnimView.setOnRainTouchListener(new RainAnimView.OnRainTouchListener() {
            @Override
            public void onRainTouch() {
                // Touches are counted for the whole round and passed as a running total.
                mTouchUpNum++;
                if (mListener != null) {
                    mListener.onTouchInRain(mTouchUpNum);
                }
                checkEnd();
            }
        });
        mRainAnimView.setOnRainFallOutListener(new RainAnimView.OnRainFallOutListener() {
            @Override
            public void onRainFallOut() {
                checkEnd();
            }
        });
    }

    /**
     * 红包的最大数量
     */
    public static void setMaxNum(int maxNum) {
        sMaxNum = maxNum;
    }

    /**
     * 添加红包的间隔, 毫秒
     */
    public static void setInterval(long interval) {
        sInterval = interval;
    }

    /**
     * 每次添加的数量
     */
    public static void setAddNum(int addNum) {
        sAddNum = addNum;
    }

    public void setRainResId(int resId) {
        mRainAnimView.setRainDrawable(ContextCompat.getDrawable(mRainAnimView.getContext(), resId));
    }

    public void setListener(OnRainListener listener) {
        mListener = listener;
    }

    public void startRain() {
        // Removing a pending post first keeps a restart from running two add loops at once.
        mRainAnimView.removeCallbacks(mAddRunnable);
        mAddNum = 0;
        mTouchUpNum = 0;
        mIsRaining = true;
        mRainAnimView.startAnim();
        // Called directly, so the first batch appears at once instead of after one interval.
        mAddRunnable.run();
    }

    /**
     * 提前结束
     */
    public void endRain() {
        // The guard makes repeated calls, from checkEnd or from the caller, report onRainEnd only
        // once.
        if (!mIsRaining) {
            return;
        }
        mIsRaining = false;
        mRainAnimView.removeCallbacks(mAddRunnable);
        mRainAnimView.stopAnim();
        if (mListener != null) {
            mListener.onRainEnd(mAddNum, mAddNum, sMaxNum, mTouchUpNum);
        }
    }

    private void checkEnd() {
        // The end needs all drops added and the view reporting zero drops, so a round never ends
        // while drops are still being added.
        if (mIsRaining && mAddNum >= sMaxNum && mRainAnimView.getRainCount() == 0) {
            endRain();
        }
    }
}

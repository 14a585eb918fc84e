/*
 * Draws a horizontal row of dice and animates a roll. startRoll stores the target points and runs
 * mRollRunnable, which shows random faces every 80 ms for one second and then settles on the
 * targets. setTargetDice cancels any pending roll and shows the points at once. Both paths end in
 * showDice, which grows or shrinks the DiceView children to the array length and sets each child's
 * point. Each DiceView clamps its point to 1..6 and paints its own pips. Pending frames are
 * removed when the view is detached.
 */
package com.angcyo.uidemo.layout.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * 骰子表情: 一排骰子, {@link #startRoll(String, int[])} 滚动一会儿后停在目标点数,
 * {@link #setTargetDice(int[])} 直接显示点数
 */
public class HnDiceView extends LinearLayout {

    /**
     * Total roll time in ms; once it has elapsed, the runnable shows the target faces and stops
     * reposting itself.
     */
    private static final long ROLL_DURATION = 1000;
    /**
     * Delay between random frames: frames fall at roughly 0, 80, ... 960 ms, so about 13 random
     * faces appear before the target frame.
     */
    private static final long ROLL_INTERVAL = 80;

    private final Random mRandom = new Random();
    private int[] mTargetDice = new int[0];
    /**
     * Id of the last started roll; startRoll with the same non-null id returns early and does not
     * restart the animation.
     */
    private String mRollId;
    private long mRollStartTime;

    private final Runnable mRollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run either ends the roll, once at least ROLL_DURATION has passed, or draws one
            // random frame and posts itself again.
            if (System.currentTimeMillis() - mRollStartTime >= ROLL_DURATION) {
                showDice(mTargetDice);
                return;
            }
            int[] random = new int[mTargetDice.length];
            for (int i = 0; i < random.length; i++) {
                // nextInt(6) + 1 gives 1..6, with one random value per target die so the row
                // length stays the same while rolling.
                random[i] = mRandom.nextInt(6) + 1;
            }
            showDice(random);
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public HnDiceView(Context context) {
        this(context, null);
    }

    public HnDiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 滚动后停在 dice 的点数
     *
     * @param rollId 本次滚动的标识, 同一个标识不会重复滚动
     */
    public void startRoll(String rollId, int[] dice) {
        // A null rollId never matches, so every call with a null id starts a new roll.
        if (rollId != null && rollId.equals(mRollId)) {
            return;
        }
        mRollId = rollId;
        mTargetDice = dice == null ? new int[0] : dice;
        // Drops any queued frame first; otherwise the old chain and the new one would both keep
        // posting, doubling the frame rate.
        removeCallbacks(mRollRunnable);
        mRollStartTime = System.currentTimeMillis();
        // The first frame runs synchronously, so random faces appear at once rather than after
        // ROLL_INTERVAL.
        mRollRunnable.run();
    }

    /**
     * 直接显示点数
     */
    public void setTargetDice(int[] dice) {
        // Cancels a running roll so a later frame cannot overwrite the faces shown here.
        removeCallbacks(mRollRunnable);
        mTargetDice = dice == null ? new int[0] : dice;
        showDice(mTargetDice);
    }

    private void showDice(int[] dice) {
        // Dice are 36dp squares with a 4dp right margin; at density 3.0 that is 108px with a 12px
        // margin.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        // Existing children are reused: extras are removed from the end and missing ones appended,
        // so repeated calls with the same length only update points, and an empty array removes
        // every die.
        while (getChildCount() > dice.length) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < dice.length) {
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            addView(new DiceView(getContext()), params);
        }
        for (int i = 0; i < dice.length; i++) {
            ((DiceView) getChildAt(i)).setPoint(dice[i]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting runnable once the view leaves the window.
        removeCallbacks(mRollRunnable);
    }

    /**
     * 一个骰子, 画出点数 1-6
     */
    private static class DiceView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mPoint = 1;

        DiceView(Context context) {
            super(context);
        }

        void setPoint(int point) {
            // Clamps to 1..6, so 0 or a negative value draws one pip and 7 or more draws six.
            mPoint = Math.max(1, Math.min(6, point));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float w = getWidth();
            float h = getHeight();
            // Fills a white rounded square, then strokes the same rect in grey; the corner radius
            // is a sixth of the width.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(0, 0, w, h), w / 6, w / 6, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(w / 30);
            mPaint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(new RectF(0, 0, w, h), w / 6, w / 6, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            // Faces 1 and 4 get red pips; all other faces get black ones.
            mPaint.setColor(mPoint == 1 || mPoint == 4 ? Color.RED : Color.BLACK);
            // Pips sit on a 3x3 grid at the quarter, half and three-quarter positions, with a
            // radius of a tenth of the width; for a 108px die r = 10.8 and the columns are at x =
            // 27, 54 and 81.
            float r = w / 10;
            float l = w / 4, c = w / 2, ri = w * 3 / 4;
            float t = h / 4, m = h / 2, b = h * 3 / 4;
            switch (mPoint) {
                case 1:
                    // The single pip of face 1 is drawn 1.5 times larger than the others.
                    canvas.drawCircle(c, m, r * 1.5f, mPaint);
                    break;
                case 2:
                    canvas.drawCircle(l, t, r, mPaint);
                    canvas.drawCircle(ri, b, r, mPaint);
                    break;
                case 3:
                    canvas.drawCircle(l, t, r, mPaint);
                    canvas.drawCircle(c, m, r, mPaint);
                    canvas.drawCircle(ri, b, r, mPaint);
                    break;
                case 4:
                    canvas.drawCircle(l, t, r, mPaint);
                    canvas.drawCircle(ri, t, r, mPaint);
                    canvas.drawCircle(l, b, r, mPaint);
                    canvas.drawCircle(ri, b, r, mPaint);
                    break;
                case 5:
                    canvas.drawCircle(l, t, r, mPaint);
                    canvas.drawCircle(ri, t, r, mPaint);
                    canvas.drawCircle(c, m, r, mPaint);
                    canvas.drawCircle(l, b, r, mPaint);
                    canvas.drawCircle(ri, b, r, mPaint);
                    break;
                // After clamping, only 6 can reach the default branch.
                default:
                    canvas.drawCircle(l, t, r, mPaint);
                    canvas.drawCircle(ri, t, r, mPaint);
                    canvas.drawCircle(l, m, r, mPaint);
                    canvas.drawCircle(ri, m, r, mPaint);
                    canvas.drawCircle(l, b, r, mPaint);
                    canvas.drawCircle(ri, b, r, mPaint);
                    break;
            }
        }
    }
}

/*
 * Draws a round record button and turns touches into record start, per-frame progress and record
 * end callbacks for one listener. Touch events pick the mode: in long mode the down starts
 * recording and the up or cancel ends it, while in click mode each up toggles recording.
 * startRecord and endRecord share isRecording and recordStartTime, and a self-reposting runnable
 * reports the elapsed time about every 16 ms while the flag stays set. onDraw reads isRecording to
 * draw a rounded square while recording and a filled circle otherwise, and detaching from the
 * window ends any recording in progress.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 录制按钮 (抖音样式):
 * [RECORD_TYPE_LONG] 按住录制, 松开结束; [RECORD_TYPE_CLICK] 点击开始, 再点击结束.
 * 录制中每一帧回调 [OnRecordListener.onRecording]
 */
class DYRecordView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    companion object {
        /**按住录制*/
        const val RECORD_TYPE_LONG = 1
        /**单击录制*/
        const val RECORD_TYPE_CLICK = 2
    }

    /**
     * Read on each touch, so switching modes mid-gesture changes how the next down or up is
     * handled.
     */
    var recordType = RECORD_TYPE_LONG

    var isRecording = false
        private set

    private var recordStartTime = 0L
    private var listener: OnRecordListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var downTime = 0L

    /**
     * Reposts itself only while isRecording is true, so clearing the flag and removing callbacks
     * in endRecord stops the loop.
     */
    private val recordingRunnable = object : Runnable {
        override fun run() {
            if (isRecording) {
                // Elapsed time since startRecord; for example 2500 ms gives onRecording(2, 2500),
                // with whole seconds cut by integer division.
                val time = (SystemClock.uptimeMillis() - recordStartTime).toInt()
                listener?.onRecording(time / 1000, time)
                postDelayed(this, 16)
            }
        }
    }

    fun setOnRecordListener(listener: OnRecordListener?) {
        this.listener = listener
    }

    private fun startRecord() {
        if (isRecording) {
            return
        }
        // The flag is set before the listener call so a nested startRecord from inside
        // onRecordStart returns early.
        isRecording = true
        recordStartTime = SystemClock.uptimeMillis()
        listener?.onRecordStart()
        // The listener may call endRecord from within onRecordStart; this check then keeps the
        // progress loop from being posted.
        if (isRecording) {
            post(recordingRunnable)
        }
        invalidate()
    }

    /**
     * 结束录制
     *
     * @param notify 是否回调 [OnRecordListener.onRecordEnd]
     */
    @JvmOverloads
    fun endRecord(notify: Boolean = true) {
        if (!isRecording) {
            return
        }
        isRecording = false
        // Drops any pending progress frame so no onRecording arrives after onRecordEnd.
        removeCallbacks(recordingRunnable)
        // Measured from the same start time as the progress frames, so the end time is at least
        // the last reported one.
        val time = (SystemClock.uptimeMillis() - recordStartTime).toInt()
        if (notify) {
            listener?.onRecordEnd(time / 1000, time)
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downTime = SystemClock.uptimeMillis()
                if (recordType == RECORD_TYPE_LONG) {
                    startRecord()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (recordType == RECORD_TYPE_LONG) {
                    // In long mode recording already began on the down, so a quick press both taps
                    // and records: down at 1000 and up at 1150 gives 150 < 200, so onClickTap
                    // fires and then onRecordEnd(0, 150).
                    if (SystemClock.uptimeMillis() - downTime < 200) {
                        listener?.onClickTap()
                    }
                    endRecord()
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    listener?.onClickTap()
                    if (isRecording) endRecord() else startRecord()
                }
            }
        }
        // Consumes every event, including moves, so the view keeps getting the up for the gesture
        // it started.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half of the shorter side, used as the outer radius: a 200 x 100 view gives 50, an inner
        // circle of 37.5 and a square about 33.3 wide with corners of about 4.2.
        val size = Math.min(measuredWidth, measuredHeight) / 2f
        val cx = measuredWidth / 2f
        val cy = measuredHeight / 2f
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#66FF4081")
        canvas.drawCircle(cx, cy, size, paint)
        paint.color = Color.parseColor("#FF4081")
        if (isRecording) {
            val half = size / 3
            canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, half / 4, half / 4, paint)
        } else {
            canvas.drawCircle(cx, cy, size * 0.75f, paint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Uses the notifying default, so the listener still gets onRecordEnd when the view leaves
        // the window mid-recording.
        endRecord()
    }

    interface OnRecordListener {
        /**按住录制模式下的一次点击, 或单击录制模式下的点击*/
        fun onClickTap() {
        }

        fun onRecordStart() {
        }

        /**录制中, millisecond 是本次已经录制的时长*/
        fun onRecording(second: Int, millisecond: Int) {
        }

        fun onRecordEnd(second: Int, millisecond: Int) {
        }
    }
}

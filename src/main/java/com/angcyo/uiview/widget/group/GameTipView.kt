/*
 * A vertical, centered pair of white text views built in code: a 16sp tip line above a 30sp time
 * line. The time line shows either fixed text from setTimeText or a seconds countdown from
 * startCountDown. The countdown writes the number each second and calls onEnd once at zero. Both
 * go through the same tick runnable, so passing stopCountDown as true to setTimeText is how a
 * running countdown is cancelled.
 */
package com.angcyo.uiview.widget.group

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.angcyo.uiview.widget.RTextView

/**
 * 游戏中的提示: 上面一行提示文本, 下面一行时间 (或倒计时)
 */
class GameTipView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    val tipTextView: RTextView = RTextView(context)
    val timeTextView: RTextView = RTextView(context)

    private var countDown = 0
    private var onEnd: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            if (countDown <= 0) {
                val end = onEnd
                onEnd = null
                end?.invoke()
                return
            }
            // startCountDown(3) shows 3, 2 and 1, then calls onEnd a second after 1; the text
            // stays at 1 because zero is never written.
            timeTextView.text = countDown.toString()
            countDown--
            postDelayed(this, 1000)
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        tipTextView.setTextColor(Color.WHITE)
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tipTextView.gravity = Gravity.CENTER
        timeTextView.setTextColor(Color.WHITE)
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        timeTextView.gravity = Gravity.CENTER
        addView(tipTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(timeTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTipText(text: String?) {
        tipTextView.text = text
    }

    /**
     * @param stopCountDown 是否停止正在进行的倒计时
     */
    fun setTimeText(text: String?, stopCountDown: Boolean) {
        if (stopCountDown) {
            // Without this, a running tick would overwrite the new text on its next second.
            removeCallbacks(tick)
            onEnd = null
        }
        timeTextView.text = text
        // Null or empty text hides the time line, leaving the tip line alone in the center.
        timeTextView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * 倒计时 seconds 秒, 结束后回调
     */
    fun startCountDown(seconds: Int, onEnd: () -> Unit) {
        removeCallbacks(tick)
        countDown = seconds
        this.onEnd = onEnd
        // Shown again in case setTimeText hid the time line earlier.
        timeTextView.visibility = VISIBLE
        tick.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pending tick is dropped, and the countdown does not resume when the view is attached
        // again.
        removeCallbacks(tick)
    }
}

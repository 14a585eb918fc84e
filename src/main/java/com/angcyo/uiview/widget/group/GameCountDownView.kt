/*
 * A text view that counts down whole seconds. startCountDown shows the remaining time at once;
 * tick then shows one less each second while useTime counts up. At zero it shows 0 and runs onEnd
 * once. The text comes from formatTime with the show flags and is optionally placed into
 * timeFormat. stopCountDown and detaching cancel the pending tick.
 */
package com.angcyo.uiview.widget.group

import android.content.Context
import android.util.AttributeSet
import com.angcyo.uiview.widget.RTextView

/**
 * 倒计时文本, 每秒刷新一次
 */
class GameCountDownView(context: Context, attributeSet: AttributeSet? = null) : RTextView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**显示小时*/
    var showHour = false
    /**显示分钟*/
    var showMin = false
    /**秒数不足两位时补0*/
    var twoSecBit = false
    /**在时间前面显示 "倒计时"*/
    var showTipText = false

    /**本次倒计时已经用掉的秒数*/
    var useTime = 0
        private set

    private var remainTime = 0
    /*显示的格式, 例如 "等待游戏开始: %1$s秒", 秒数不带 s; 空的时候只显示时间*/
    private var timeFormat = ""
    private var onEnd: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            if (remainTime <= 0) {
                text = showTime(0)
                // The callback is cleared before it runs, so it fires only once even if it starts
                // a new countdown that sets a new onEnd.
                val end = onEnd
                onEnd = null
                end?.invoke()
                return
            }
            // startCountDown(3) shows 3, 2 and 1 one second apart, then shows 0 and runs the
            // callback a second later; useTime ends at 3.
            text = showTime(remainTime)
            remainTime--
            useTime++
            postDelayed(this, 1000)
        }
    }

    /**
     * 开始倒计时
     *
     * @param seconds 秒
     * @param onEnd 结束的回调
     */
    fun startCountDown(seconds: Int, onEnd: () -> Unit) {
        startCountDown(seconds, "", onEnd)
    }

    /**
     * 开始倒计时, 剩余时间按 format 显示
     */
    fun startCountDown(seconds: Int, format: String, onEnd: (() -> Unit)?) {
        removeCallbacks(tick)
        timeFormat = format
        remainTime = seconds
        useTime = 0
        this.onEnd = onEnd
        tick.run()
    }

    /**停止倒计时, 不回调*/
    fun stopCountDown() {
        removeCallbacks(tick)
        // Clears onEnd so a stopped countdown never calls back; the text stays at the last value
        // shown.
        onEnd = null
    }

    private fun showTime(seconds: Int): String =
            if (timeFormat.isEmpty()) formatTime(seconds) else String.format(timeFormat, formatTime(seconds).removeSuffix("s"))

    /**秒数格式化*/
    fun formatTime(seconds: Int): String {
        val hour = seconds / 3600
        // Minutes wrap at 60 only when hours are shown, and seconds are the full count when
        // neither is shown.
        val min = if (showHour) seconds % 3600 / 60 else seconds / 60
        val sec = if (showMin || showHour) seconds % 60 else seconds
        val builder = StringBuilder()
        if (showTipText) {
            builder.append("倒计时 ")
        }
        if (showHour) {
            builder.append(String.format("%02d:", hour))
        }
        if (showMin || showHour) {
            builder.append(String.format("%02d:", min))
        }
        // 3725 seconds with showHour and twoSecBit gives 01:02:05; with only showMin and
        // twoSecBit, 62:05; with no flags, 3725s.
        builder.append(if (twoSecBit) String.format("%02d", sec) else sec.toString())
        if (!showMin && !showHour) {
            builder.append("s")
        }
        return builder.toString()
    }

    /**毫秒格式化成 HH:mm:ss, 小于0时为 00:00:00*/
    fun formatTime2(millis: Long): String {
        // Negative input is clamped to 0; 3661000 ms gives 01:01:01.
        val seconds = Math.max(0, millis / 1000)
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking; the countdown does not resume when the view is attached again.
        removeCallbacks(tick)
    }
}

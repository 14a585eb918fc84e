/*
 * Shows a list of frames one after another on the view's own message queue. A single Runnable
 * passes the frame at currentIndex to the subclass's onDataIndex, advances the index and reposts
 * itself after switchInterval milliseconds. startSwitch, which resetDataList also calls, removes
 * any pending run before running the first frame synchronously, so only one chain is ever queued.
 * Detaching from the window cancels the chain but keeps isPlaying, and attaching again resumes
 * from the saved index.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 帧动画图片: 按 [switchInterval] 毫秒依次显示数据列表中的每一帧, 由 [onDataIndex] 决定怎么显示一帧
 */
abstract class BaseFramesImageView<T>(context: Context, attributeSet: AttributeSet? = null) :
        AppCompatImageView(context, attributeSet) {

    /**每一帧的时间, 毫秒*/
    var switchInterval = 100

    /**是否循环播放, false 时播放一遍后停在最后一帧*/
    private var loopSwitch = true

    protected val dataList = mutableListOf<T>()

    var currentIndex = 0
        private set

    private var isPlaying = false

    private val frameRunnable = object : Runnable {
        override fun run() {
            if (!isPlaying || dataList.isEmpty()) {
                return
            }
            onDataIndex(dataList[currentIndex], currentIndex)
            // With three frames the run shows 0, 1, 2. After showing 2 it wraps to 0 when looping.
            // Without looping, isPlaying turns false and currentIndex stays at 2, so the last
            // frame stays on screen.
            if (currentIndex + 1 >= dataList.size) {
                if (!loopSwitch) {
                    isPlaying = false
                    return
                }
                currentIndex = 0
            } else {
                currentIndex++
            }
            postDelayed(this, switchInterval.toLong())
        }
    }

    fun setLoopSwitch(loop: Boolean) {
        loopSwitch = loop
    }

    /**重新设置所有帧, 从第一帧开始播放*/
    fun resetDataList(list: List<T>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
        currentIndex = 0
        startSwitch()
    }

    fun startSwitch() {
        // Removing the pending run first stops a second call from starting a parallel chain, which
        // would play at double speed.
        removeCallbacks(frameRunnable)
        isPlaying = true
        frameRunnable.run()
    }

    /**显示第 index 帧*/
    abstract fun onDataIndex(data: T?, index: Int)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(frameRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isPlaying) {
            removeCallbacks(frameRunnable)
            frameRunnable.run()
        }
    }
}

/*
 * Shows one child at a time and, on a timer, slides the current child up and out while the next
 * slides up from below, wrapping around. The scroll runnable reposts itself while isScrolling is
 * set; startScroll and stopScroll own that flag, and the attach callbacks suspend and resume the
 * timer. currentIndex names the visible child and is reset when children are added or data is
 * reset. GalleryAdapter rebuilds all children from a data list and then runs any one-shot actions
 * queued for that reset.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 轮播布局: 同一时间显示一个子 View, 每隔 [scrollInterval] 毫秒向上滚动到下一个, 循环显示.
 *
 * 子 View 可以直接 addView 添加, 也可以通过 [adapter] 设置数据 (由 [itemViewCreator] 创建子 View).
 */
class RGalleryLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**滚动的间隔*/
    var scrollInterval = 3000L
    /**滚动动画的时长*/
    var scrollDuration = 300L

    /**当前显示的子 View*/
    var currentIndex = 0
        private set

    /**
     * Survives detach, so onAttachedToWindow can resume a running gallery.
     */
    private var isScrolling = false

    /**用 [adapter] 设置数据时, 创建并绑定子 View; 没有设置时显示数据的文本*/
    var itemViewCreator: ((RGalleryLayout, Any?) -> View)? = null

    val adapter = GalleryAdapter()

    /**
     * The next post is scheduled after the switch and only if scrolling was not stopped meanwhile.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            scrollToNext()
            if (isScrolling) {
                postDelayed(this, scrollInterval)
            }
        }
    }

    /**开始轮播*/
    fun startScroll() {
        // Clears any earlier post so repeated starts never run two timers.
        stopScroll()
        isScrolling = true
        // Resets visibility and translation, so start shows a settled frame even after an
        // interrupted slide.
        showIndex(currentIndex)
        postDelayed(scrollRunnable, scrollInterval)
    }

    /**停止轮播*/
    fun stopScroll() {
        isScrolling = false
        removeCallbacks(scrollRunnable)
    }

    /**等下一次布局完成之后再开始轮播*/
    fun delayScroll() {
        // Posted so the first slide runs with a measured height; called before layout, the slide
        // distance would be zero.
        post { startScroll() }
    }

    private fun showIndex(index: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.translationY = 0f
            // INVISIBLE keeps every child laid out, so a child can slide in with its size known.
            child.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun scrollToNext() {
        // With zero or one child there is nothing to slide to, so the single child is kept shown
        // in place.
        if (childCount <= 1) {
            currentIndex = 0
            showIndex(0)
            return
        }
        // The modulo guards an index left past the end after children were removed.
        val current = getChildAt(currentIndex % childCount)
        // Wraps around: with 3 children, index 2 moves to 0.
        currentIndex = (currentIndex + 1) % childCount
        val next = getChildAt(currentIndex)
        val height = measuredHeight.toFloat()
        next.visibility = View.VISIBLE
        // The next child starts one view height below and slides to 0 while the current one slides
        // one height up, over scrollDuration.
        next.translationY = height
        next.animate().translationY(0f).setDuration(scrollDuration).start()
        // At the end the old child is hidden and reset to 0, ready for its next turn.
        current?.animate()?.translationY(-height)?.setDuration(scrollDuration)?.withEndAction {
            current.visibility = View.INVISIBLE
            current.translationY = 0f
        }?.start()
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Pulls the index back into range before showing it.
        if (currentIndex >= childCount) {
            currentIndex = 0
        }
        showIndex(currentIndex)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(scrollRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the timer with a full interval, since detaching removed the pending post.
        if (isScrolling) {
            removeCallbacks(scrollRunnable)
            postDelayed(scrollRunnable, scrollInterval)
        }
    }

    /**
     * 轮播的数据, 重置数据后重新创建子 View
     */
    inner class GalleryAdapter {
        /**
         * Each action runs once, after the next resetData.
         */
        private val afterResetActions = mutableListOf<() -> Unit>()
        val allDatas = mutableListOf<Any?>()

        /**下一次 [resetData] 之后执行*/
        fun doAfterResetData(action: () -> Unit): GalleryAdapter {
            afterResetActions.add(action)
            return this
        }

        fun resetData(datas: List<*>?) {
            allDatas.clear()
            datas?.let { allDatas.addAll(it) }
            // Each addView below triggers onViewAdded, which shows index 0 as children arrive.
            removeAllViews()
            currentIndex = 0
            allDatas.forEach { data ->
                val view = itemViewCreator?.invoke(this@RGalleryLayout, data) ?: TextView(context).apply {
                    text = data?.toString() ?: ""
                    gravity = Gravity.CENTER_VERTICAL
                }
                addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            // Copied and cleared before running, so actions queued from inside an action wait for
            // the following reset.
            val actions = afterResetActions.toList()
            afterResetActions.clear()
            actions.forEach { it.invoke() }
        }
    }
}

/*
 * A slide-out menu: the first of two children is the menu on the left and the second is the
 * content. One offset, clamped between 0 and the menu width, moves the content right by that
 * amount and the menu in from the left so its right edge follows the content. Touches set the
 * offset directly while dragging, and release, taps and back presses animate it to fully open or
 * closed. isMenuOpen holds the target state, and layout reapplies the matching offset.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 侧滑菜单: 第一个子 View 是菜单 (在左边), 第二个是内容. 从左边缘向右拖动打开菜单
 */
class SliderMenuLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**菜单的宽度占比*/
    var menuWidthRatio = 0.8f

    /**菜单是否打开*/
    var isMenuOpen = false
        private set

    /**
     * The default allows every drag; a caller's callback can veto a drag per event.
     */
    private var sliderCallback: SliderCallback = SimpleSliderCallback()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    private var offset = 0f

    fun setSliderCallback(callback: SliderCallback) {
        sliderCallback = callback
    }

    /**
     * With a single child there is no menu and that child is the content.
     */
    private val menuView: View? get() = if (childCount > 1) getChildAt(0) else null
    private val contentView: View? get() = if (childCount > 1) getChildAt(1) else getChildAt(0)

    /**
     * For example a 1000 px wide layout with ratio 0.8 gives an 800 px menu.
     */
    private fun menuWidth(): Float = measuredWidth * menuWidthRatio

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        menuView?.let {
            val w = menuWidth().toInt()
            // Laid out at the left edge at menu width and then moved out by applyOffset.
            it.layout(0, 0, w, it.measuredHeight)
        }
        // Reapplied on every layout so a size change keeps the open or closed position.
        applyOffset(if (isMenuOpen) menuWidth() else 0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The menu is measured again to exactly the menu width and the layout's full height,
        // replacing its first measure.
        menuView?.measure(MeasureSpec.makeMeasureSpec(menuWidth().toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
    }

    private fun applyOffset(value: Float) {
        // Clamped: with an 800 px menu, 900 gives 800 and -50 gives 0; the menu sits at offset -
        // 800, so at 0 it is fully off to the left.
        offset = Math.max(0f, Math.min(menuWidth(), value))
        contentView?.translationX = offset
        menuView?.translationX = offset - menuWidth()
        menuView?.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
    }

    fun openMenu() {
        isMenuOpen = true
        // The flag is set before the animation, so the back press and touch code see the target
        // state at once.
        animateTo(menuWidth())
    }

    fun closeMenu() {
        isMenuOpen = false
        animateTo(0f)
    }

    private fun animateTo(target: Float) {
        // Only the content is animated; each frame the update listener moves the menu to match the
        // content's position.
        contentView?.animate()?.translationX(target)?.setDuration(200)?.setUpdateListener {
            offset = contentView?.translationX ?: 0f
            menuView?.translationX = offset - menuWidth()
            menuView?.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
        }?.start()
    }

    /**
     * 返回键: 菜单打开时关闭菜单
     *
     * @return true 表示可以继续返回
     */
    fun requestBackPressed(): Boolean {
        if (isMenuOpen) {
            closeMenu()
            return false
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // A drag needs horizontal motion beyond the slop that is larger than the vertical
                // motion; with the menu closed it must move right from the left fifth (under 200
                // px of 1000), and the callback may still refuse it.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) &&
                        (isMenuOpen || (dx > 0 && downX < measuredWidth / 5)) &&
                        sliderCallback.canSlider(this, ev)) {
                    isDragging = true
                }
            }
        }
        // While open, a down on the exposed content (x past the offset) is taken at once, so the
        // content gets no touch and the up closes the menu.
        return isDragging || (isMenuOpen && ev.actionMasked == MotionEvent.ACTION_DOWN && ev.x > offset)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    // Reached when no child took the down; the same drag test is run here so the
                    // gesture can still start a drag.
                    onInterceptTouchEvent(event)
                }
                if (isDragging) {
                    // The drag is relative to the open or closed position: open at 800, moving 300
                    // px left gives 500.
                    val base = if (isMenuOpen) menuWidth() else 0f
                    applyOffset(base + event.x - downX)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    // A release past half the menu width opens: with an 800 px menu, 401 opens and
                    // 400 closes.
                    if (offset > menuWidth() / 2) openMenu() else closeMenu()
                } else if (isMenuOpen) {
                    closeMenu()
                }
                isDragging = false
            }
        }
        // Consumes every event so the rest of the gesture keeps coming here.
        return true
    }

    interface SliderCallback {
        /**是否允许拖动打开/关闭菜单*/
        fun canSlider(menuLayout: SliderMenuLayout, event: MotionEvent): Boolean
    }

    open class SimpleSliderCallback : SliderCallback {
        override fun canSlider(menuLayout: SliderMenuLayout, event: MotionEvent): Boolean = true
    }
}

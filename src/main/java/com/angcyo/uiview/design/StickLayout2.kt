/*
 * Extends the sticky-top layout so that a chosen view, rather than the direct content child,
 * decides whether the content has reached its top. A ViewPager target is resolved to its currently
 * aligned page before the check. A flag can turn off revealing the top by dragging down from the
 * content's top edge.
 */
package com.angcyo.uiview.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * [StickTopLayout] 的内容是 ViewPager 等不能直接判断滚动位置的 View 时, 用 [setScrollTarget] 指定判断的 View
 */
class StickLayout2(context: Context, attributeSet: AttributeSet? = null) : StickTopLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    private var scrollTarget: View? = null

    /**内容到顶后继续下拉时, 是否显示顶部*/
    private var edgeScroll = true

    fun setScrollTarget(target: View?) {
        scrollTarget = target
    }

    fun setEdgeScroll(edgeScroll: Boolean) {
        this.edgeScroll = edgeScroll
    }

    /**滚出顶部*/
    fun scrollToClose() {
        closeTop()
    }

    override fun contentCanScrollUp(): Boolean {
        // Returning true tells the base class that the content can still scroll, so the
        // touch-intercept path never starts a downward drag to reveal the top.
        if (!edgeScroll) {
            return true
        }
        // Without a target the base rule applies, which checks the direct content child.
        val target = scrollTarget ?: return super.contentCanScrollUp()
        if (target is ViewPager) {
            // Picks the page whose left edge matches the pager's scrollX, the page currently
            // aligned with the viewport; for example, scrollX 1080 with 1080-pixel pages matches
            // the child at left 1080.
            val current = (0 until target.childCount).map { target.getChildAt(it) }
                    .firstOrNull { it.left - target.scrollX == 0 }
            // In mid-swipe no page is aligned, and the content is then treated as being at its
            // top.
            return current?.canScrollVertically(-1) ?: false
        }
        return target.canScrollVertically(-1)
    }
}

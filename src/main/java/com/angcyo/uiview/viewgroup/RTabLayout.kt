/*
 * A row of tabs where each child is one tab and the selected child gets the view's selected state.
 * Adding a child wires its click to setCurrentItem and selects the first tab if nothing is
 * selected. updateItemViews gives every child either the selected or the unselected callback, so
 * the listener can style all tabs after any change.
 */
package com.angcyo.uiview.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 横向的 Tab 布局: 每个子 View 是一个 Tab, 点击选中, 选中的子 View 为 selected 状态
 */
class RTabLayout(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**当前选中的位置, -1 没有选中*/
    var currentItem = -1
        /**
         * The JVM name keeps this private setter from clashing with the public setCurrentItem(int)
         * overload.
         */
        @JvmName("setCurrentItemValue") private set

    private var onTabLayoutListener: OnTabLayoutListener? = null

    fun setOnTabLayoutListener(listener: OnTabLayoutListener?) {
        // Existing children are styled right away by the new listener.
        onTabLayoutListener = listener
        updateItemViews()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The index is looked up at click time, so it stays right if children are inserted or
        // removed later.
        child.setOnClickListener { setCurrentItem(indexOfChild(it)) }
        // The first added child becomes selected without any onTabSelector call.
        if (currentItem < 0) {
            currentItem = 0
        }
        updateItemViews()
    }

    /**@param notify 是否回调 onTabSelector (恢复状态时不回调)*/
    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true) {
        // Out-of-range indexes are ignored; the current index is not, so a repeat click still
        // notifies with from equal to to.
        if (index < 0 || index >= childCount) {
            return
        }
        val from = currentItem
        currentItem = index
        updateItemViews()
        if (notify) {
            onTabLayoutListener?.onTabSelector(this, from, index)
        }
    }

    private fun updateItemViews() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i == currentItem
            if (i == currentItem) {
                onTabLayoutListener?.onSelectorItemView(this, child, i)
            } else {
                onTabLayoutListener?.onUnSelectorItemView(this, child, i)
            }
        }
    }

    /**
     * Open with empty defaults, so callers override only the callbacks they need.
     */
    open class OnTabLayoutListener {
        /**选中的 Tab 的样式*/
        open fun onSelectorItemView(tabLayout: RTabLayout, itemView: View, index: Int) {
        }

        /**没有选中的 Tab 的样式*/
        open fun onUnSelectorItemView(tabLayout: RTabLayout, itemView: View, index: Int) {
        }

        /**点击了 Tab (fromIndex 可能等于 toIndex)*/
        open fun onTabSelector(tabLayout: RTabLayout, fromIndex: Int, toIndex: Int) {
        }
    }
}

/*
 * Two-level linked wheel picker, such as province and city, whose data comes from an
 * OnItemOptionSelector. initDialogContentView fills the first wheel from getFirstItems and, when
 * the second column is shown, fills it from getSecondItems for the first wheel's position,
 * refilling it whenever the first wheel's selection changes. setDefaultIndex and setShowOption2
 * store values that are read there. Submit reports both wheel positions, with 0 for the second
 * when it is hidden.
 */
package com.angcyo.uiview.github.pickerview

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.github.pickerview.adapter.ArrayWheelAdapter
import com.angcyo.github.pickerview.lib.WheelView
import com.angcyo.github.pickerview.listener.OnItemSelectedListener
import com.angcyo.uiview.R
import com.angcyo.uiview.base.UIIDialogImpl

/**
 * 两级联动的滚轮选择对话框 (如 省/市), 第二列的数据随第一列的选择改变
 */
class OptionExDialog(private val itemOptionSelector: OnItemOptionSelector) : UIIDialogImpl() {

    private var defaultIndex = 0
    private var showOption2 = true

    fun setDefaultIndex(index: Int) {
        defaultIndex = index
    }

    /**是否显示第二列*/
    fun setShowOption2(show: Boolean) {
        showOption2 = show
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.pickerview_options)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        val wheelView1: WheelView = mViewHolder.v(R.id.options1)
        val wheelView2: WheelView = mViewHolder.v(R.id.options2)
        mViewHolder.v<View>(R.id.options3).visibility = View.GONE
        // A hidden second wheel is still set up but never given an adapter.
        wheelView2.visibility = if (showOption2) View.VISIBLE else View.GONE

        wheelView1.setCyclic(false)
        wheelView2.setCyclic(false)
        val firstItems = itemOptionSelector.getFirstItems()
        wheelView1.adapter = ArrayWheelAdapter(firstItems)
        // An out-of-range default falls back to 0: a default of 5 with three first items starts at
        // 0.
        val first = if (defaultIndex in firstItems.indices) defaultIndex else 0
        wheelView1.currentItem = first
        // With no first items there is no position 0, so getSecondItems is not asked for it.
        if (showOption2 && firstItems.isNotEmpty()) {
            wheelView2.adapter = ArrayWheelAdapter(itemOptionSelector.getSecondItems(first))
        }
        wheelView1.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                if (showOption2) {
                    // Replaces the second column with the items belonging to the newly selected
                    // first item.
                    wheelView2.adapter = ArrayWheelAdapter(itemOptionSelector.getSecondItems(index))
                }
            }
        })

        mViewHolder.v<View>(R.id.btnCancel).setOnClickListener { finishDialog() }
        mViewHolder.v<View>(R.id.btnSubmit).setOnClickListener {
            finishDialog()
            // With an empty first list, Submit closes the dialog without reporting anything.
            if (firstItems.isNotEmpty()) {
                // Reports positions, not values; the caller maps them back through its own lists.
                itemOptionSelector.onItemSelector(wheelView1.currentItem, if (showOption2) wheelView2.currentItem else 0)
            }
        }
    }

    /**
     * getSecondItems receives a position in the first column and returns that entry's second-level
     * items.
     */
    interface OnItemOptionSelector {
        fun onItemSelector(position1: Int, position2: Int)

        fun getFirstItems(): List<*>

        fun getSecondItems(position: Int): List<*>
    }
}

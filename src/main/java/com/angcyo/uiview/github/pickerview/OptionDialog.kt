/*
 * Single-column wheel picker over a list of strings, reusing the options layout with its second
 * and third wheels hidden. defaultIndex is read in initDialogContentView to set the starting
 * position. Cancel only closes; Submit closes and then passes the current position and its text to
 * the callback.
 */
package com.angcyo.uiview.github.pickerview

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.github.pickerview.adapter.ArrayWheelAdapter
import com.angcyo.github.pickerview.lib.WheelView
import com.angcyo.uiview.R
import com.angcyo.uiview.base.UIIDialogImpl

/**
 * 单列的滚轮选择对话框, 确定后回调选中的位置和文本
 */
class OptionDialog(private val optionList: List<String>,
                   private val onOptionSelector: (index: Int, option: String) -> Unit) : UIIDialogImpl() {

    /**默认选中的位置*/
    var defaultIndex = 0

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.pickerview_options)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        val wheelView: WheelView = mViewHolder.v(R.id.options1)
        mViewHolder.v<View>(R.id.options2).visibility = View.GONE
        mViewHolder.v<View>(R.id.options3).visibility = View.GONE
        // Not cyclic, so the wheel stops at both ends instead of wrapping around.
        wheelView.setCyclic(false)
        wheelView.adapter = ArrayWheelAdapter(optionList)
        wheelView.currentItem = defaultIndex

        mViewHolder.v<View>(R.id.btnCancel).setOnClickListener { finishDialog() }
        mViewHolder.v<View>(R.id.btnSubmit).setOnClickListener {
            finishDialog()
            val index = wheelView.currentItem
            // An empty list or an out-of-range position, such as a defaultIndex past the end,
            // produces no callback, though the dialog still closes.
            if (index in optionList.indices) {
                onOptionSelector.invoke(index, optionList[index])
            }
        }
    }
}

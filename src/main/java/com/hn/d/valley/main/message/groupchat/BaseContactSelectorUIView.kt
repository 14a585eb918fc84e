/*
 * Shared base for the contact picker screens. It starts in the content state and adds a decoration
 * whose offsets come from the overridable getItemOffsets and whose bottom line comes from
 * drawBottomLine. It triggers onLoadDefaultDataFirst on each UI load. Subclasses register item
 * types and load their own data. onSelectorItem collects the picked item, closes the picker
 * screens and passes the selection to onContactsSelectorObserver.
 */
package com.hn.d.valley.main.message.groupchat

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.view.View

import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.RObserver
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.hn.d.valley.base.BaseExItemUIView

abstract class BaseContactSelectorUIView : BaseExItemUIView<String, IExBaseDataType>() {
    //选中的条目
    var selectorList = arrayListOf<IExBaseDataType>()

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return UIBaseView.LayoutState.CONTENT
    }

    /**
     * Receives an empty string and selectorList once the picker has closed. When it is null, the
     * selection is closed over without being reported.
     */
    var onContactsSelectorObserver: RObserver<ArrayList<IExBaseDataType>>? = null

    override fun initRecyclerView(recyclerView: RRecyclerView?, contentLayout: ContentLayout?) {
        super.initRecyclerView(recyclerView, contentLayout)
        recyclerView?.addItemDecoration(RExItemDecoration(object : RExItemDecoration.SingleItemCallback() {
            override fun getItemOffsets2(outRect: Rect, position: Int, edge: Int) {
                this@BaseContactSelectorUIView.getItemOffsets(outRect, position, edge)
            }

            override fun draw(canvas: Canvas, textPaint: TextPaint, itemView: View, itemRect: Rect, itemCount: Int, position: Int) {
                drawBottomLine(canvas, textPaint, itemView, itemRect, itemCount, position)
            }

        }))
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        // Each load of the UI reruns the subclass's data request.
        onLoadDefaultDataFirst()
    }

    open fun getItemOffsets(outRect: Rect, position: Int, edge: Int) {
        // One dp of bottom gap for the divider. For example, density 3.0 gives 3px, and toInt
        // truncates 1.5 to 1px.
        outRect.bottom = (1 * density()).toInt()
    }

    /**
     * Adds the item first, then branches on the concrete screen. For sub-pickers, the parent
     * ContactSelectorUIView2 is closed through the parent layout before this screen. The observer
     * fires from finishIView's callback after this screen closes. Any other subclass only grows
     * the list, with no close and no report.
     */
    fun onSelectorItem(data: IExBaseDataType) {
        selectorList.add(data)
        when (this) {
            is ContactSelectorUIView2 -> {
                finishIView {
                    onContactsSelectorObserver?.onEvent("", selectorList)
                }
            }
            is ContactSelectorFriendUIView -> {
                mParentILayout.finishIView(ContactSelectorUIView2::class.java)
                finishIView {
                    onContactsSelectorObserver?.onEvent("", selectorList)
                }
            }
            is ContactSelectorGroupUIView -> {
                mParentILayout.finishIView(ContactSelectorUIView2::class.java)
                finishIView {
                    onContactsSelectorObserver?.onEvent("", selectorList)
                }
            }
            is ContactSelectorFriendSearchUIView -> {
                mParentILayout.finishIView(ContactSelectorUIView2::class.java)
                finishIView {
                    onContactsSelectorObserver?.onEvent("", selectorList)
                }
            }
        }
    }
}

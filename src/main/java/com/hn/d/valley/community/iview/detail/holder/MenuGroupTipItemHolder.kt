/*
 * Fills the header row of the group section with its type name and the number of "group" items
 * held by the menu adapter. The decoration adds 5dp above the row and draws a line along its top.
 */
package com.hn.d.valley.community.iview.detail.holder

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.hn.d.valley.R
import com.hn.d.valley.community.iview.group.bean.GroupBean

class MenuGroupTipItemHolder : MenuCommandBaseItemHolder() {
    override fun getItemOffsets(itemDecoration: RExItemDecoration, outRect: Rect, position: Int, edge: Int) {
        super.getItemOffsets(itemDecoration, outRect, position, edge)
        // The 5dp top gap (10px at density 2) replaces super's top offset and holds the line drawn
        // in draw.
        outRect.top = (5 * density()).toInt()
    }

    override fun draw(itemDecoration: RExItemDecoration, canvas: Canvas, paint: TextPaint, itemView: View, offsetRect: Rect, itemCount: Int, position: Int) {
        // The same SingleItemCallback cast as the row holder applies here, and another callback
        // type throws.
        super.draw(itemDecoration, canvas, paint, itemView, offsetRect, itemCount, position)

        (itemDecoration.itemDecorationCallback as RExItemDecoration.SingleItemCallback)
                .drawTopLine(canvas, paint, itemView, offsetRect, itemCount, position)
    }

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: GroupBean?) {
        dataBean?.let {
            holder.tv(R.id.text_view).text = it.typeItemName

            // The count comes from the adapter's current "group" items, not from this bean; the
            // non-null assertion throws if the holder has no menu adapter.
            holder.tv(R.id.num_view).text = exMenuItemAdapter!!.getDataByItemType("group").size.toString()
        }
    }
}

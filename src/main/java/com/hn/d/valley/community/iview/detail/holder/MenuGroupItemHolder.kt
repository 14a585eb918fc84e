/*
 * Fills one group row of the slider menu with the group's avatar, name and private marker, and
 * closes the slider menu when the row is tapped. The item decoration gives each row a 1dp bottom
 * gap. It draws a divider line in that gap, inset by 70dp.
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

class MenuGroupItemHolder : MenuCommandBaseItemHolder() {
    override fun getItemOffsets(itemDecoration: RExItemDecoration, outRect: Rect, position: Int, edge: Int) {
        super.getItemOffsets(itemDecoration, outRect, position, edge)
        // This overrides whatever bottom offset super set, so the gap is exactly 1dp (3px at
        // density 3) for the divider drawn in draw.
        outRect.bottom = (1 * density()).toInt()
    }

    override fun draw(itemDecoration: RExItemDecoration, canvas: Canvas, paint: TextPaint, itemView: View, offsetRect: Rect, itemCount: Int, position: Int) {
        // The cast assumes the decoration's callback is a SingleItemCallback, and any other
        // callback type throws ClassCastException here; 70dp is the margin passed for the bottom
        // line.
        super.draw(itemDecoration, canvas, paint, itemView, offsetRect, itemCount, position)

        (itemDecoration.itemDecorationCallback as RExItemDecoration.SingleItemCallback)
                .drawBottomMarginLine(canvas, paint, itemView, offsetRect, itemCount, position, (70 * density()).toInt(), 0)
    }

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: GroupBean?) {
        // A null bean leaves the reused row exactly as its previous binding left it.
        dataBean?.let {
            holder.giv(R.id.image_view).run {
                // The image view is reset before loading, because holder views are reused across
                // rows.
                reset()
                setUrl(it.avatar)
            }
            holder.tv(R.id.text_view).text = it.name

            // The private marker is visible only when is_private is exactly the string "1".
            holder.visible(R.id.is_private_view, "1" == it.is_private)

            holder.clickItem {
                closeSliderMenu()
            }

            // The last-message text is cleared on every bind, so a recycled row never shows
            // another group's text.
            holder.tv(R.id.last_message_view).text = ""
        }
    }
}

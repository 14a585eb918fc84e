/*
 * Shows a page titled with the 红包 string resource that holds one fixed item with the
 * item_comm_redpacket_empty layout. onBindView fills nothing, so the layout appears exactly as
 * defined.
 */
package com.hn.d.valley.community.iview.detail

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView

class CommunityDetailRedpacketUIView : BaseItemUIView() {

    override fun getTitleShowString(): String {
        return resources.getString(R.string.红包)
    }

    override fun createItems(items: MutableList<SingleItem>) {
        // The list always has exactly this single item and loads no data.
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_comm_redpacket_empty
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
            }
        })
    }
}

/*
 * Search entry row in the community list; tapping anywhere on it opens CommunitySearchUIView.
 * Binding reads no item data, so every row bound by this holder behaves the same.
 */
package com.hn.d.valley.community.main.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.main.CommunitySearchUIView

/**
 * 搜索的item
 */
class SearchItemHolder : RExItemHolder<IExItemData>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        holder.clickItem {
            startIView(CommunitySearchUIView())
        }
    }
}

/*
 * Placeholder row for a search with no results; binding sets nothing, so the row shows only its
 * layout.
 */
package com.hn.d.valley.community.main.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.community.bean.IExItemData

/**
 * 搜索的空数据item
 */
class SearchEmptyItemHolder : RExItemHolder<IExItemData>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
    }
}

/*
 * Item holder for the detail list's row that says there is no more data. Binding changes no views,
 * so the row shows its layout exactly as inflated.
 */
package com.hn.d.valley.community.iview.detail.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.main.message.groupchat.bean.EmptyBean

/**
 * 群组详情, 没有更多数据提示
 */
class CommunityEmptyTipItemHolder : RExItemHolder<IDetailItemDataType>() {

    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IDetailItemDataType?
    ) {
        val isEmptyBean = dataBean is EmptyBean
    }
}

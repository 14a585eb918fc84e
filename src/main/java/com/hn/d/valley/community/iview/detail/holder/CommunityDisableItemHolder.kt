/*
 * Item holder for the row that shows a community has been disabled; it fills in a fixed notice
 * text.
 */
package com.hn.d.valley.community.iview.detail.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.community.iview.detail.bean.DisableBean

/**
 * 社群被禁用, 项
 */
class CommunityDisableItemHolder : RExItemHolder<IDetailItemDataType>() {

    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IDetailItemDataType?
    ) {

        // Only a DisableBean sets the notice; null or any other type leaves the text view
        // unchanged.
        if (dataBean is DisableBean) {
            holder.tv(R.id.text_view).text = "社区内容涉嫌违规 已被处理"
        }
    }
}

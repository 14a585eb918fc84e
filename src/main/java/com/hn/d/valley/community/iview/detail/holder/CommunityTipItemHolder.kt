/*
 * Shows the tip text of a TipBean in tip_view; any other IDetailItemDataType, or null, leaves the
 * view as it was.
 */
package com.hn.d.valley.community.iview.detail.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.community.iview.detail.bean.TipBean

/**
 * tip提示
 */

class CommunityTipItemHolder : RExItemHolder<IDetailItemDataType>() {
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IDetailItemDataType?) {
        if (dataBean is TipBean) {
            holder.tv(R.id.tip_view).text = dataBean.tip
        }
    }
}

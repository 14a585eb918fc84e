/*
 * Binds group tip rows in a recycler list, writing each TipBean's title into the row's text view.
 */
package com.hn.d.valley.main.message.groupchat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.main.message.groupchat.bean.TipBean

/**
 * 群提示item
 */
class TipItemHolder : RExItemHolder<IExBaseDataType>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExBaseDataType?) {
        // Any other item type, or null, leaves the row's previous text in place.
        if (dataBean is TipBean) {
            holder.tv(R.id.text_view).text = dataBean.title
        }
    }
}

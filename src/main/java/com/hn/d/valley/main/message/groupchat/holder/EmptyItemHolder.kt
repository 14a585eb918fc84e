/*
 * Shows an EmptyBean's title as a placeholder row.
 */
package com.hn.d.valley.main.message.groupchat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.main.message.groupchat.bean.EmptyBean

/**空布局*/
class EmptyItemHolder: RExItemHolder<IExBaseDataType>() {
    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExBaseDataType?
    ) {
        if (dataBean is EmptyBean) {
            holder.tv(R.id.text_view).apply {
                // Only a top offset of 40dp converted to pixels is applied, for example 120px at
                // density 3.0; the other sides are reset to zero.
                setPadding(0, (40 * density()).toInt(), 0, 0)
                text = dataBean.title
            }
        }
    }
}

/*
 * Renders a FuncBean as a text-only action row whose click runs the bean's own listener.
 */
package com.hn.d.valley.main.message.groupchat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.main.message.groupchat.bean.FuncBean

/**功能按钮布局*/
class FuncItemHolder: RExItemHolder<IExBaseDataType>() {
    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExBaseDataType?
    ) {
        if (dataBean is FuncBean) {
            // The image is hidden on every bind, so these rows show only the title.
            holder.gone(R.id.image_view)
            holder.tv(R.id.text_view).apply {
                text = dataBean.title
            }
            // Click behaviour is defined wherever the FuncBean and its listener are created.
            holder.clickItem (dataBean.listener)
        }
    }
}

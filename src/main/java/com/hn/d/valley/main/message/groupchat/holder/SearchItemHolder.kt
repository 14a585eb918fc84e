/*
 * Binds the search bar row; tapping it opens the friend search selector.
 */
package com.hn.d.valley.main.message.groupchat.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.main.message.groupchat.ContactSelectorFriendSearchUIView
import com.hn.d.valley.main.message.groupchat.ContactSelectorUIView2
import com.hn.d.valley.main.message.groupchat.bean.SearchBean

/**搜索布局*/
class SearchItemHolder: RExItemHolder<IExBaseDataType>() {
    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExBaseDataType?
    ) {
        if (dataBean is SearchBean) {
            holder.click(R.id.layout_search_view) {
                val uiView = ContactSelectorFriendSearchUIView()
                (exUIView as? ContactSelectorUIView2)?.let {
                    uiView.onContactsSelectorObserver = it.onContactsSelectorObserver
                    uiView.selectorList = it.selectorList
                }
                startIView(uiView)
            }
        }
    }
}

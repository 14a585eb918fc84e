/*
 * Binds friend and group rows in the contact selector lists and forwards a click on either kind to
 * the hosting BaseContactSelectorUIView.
 */
package com.hn.d.valley.main.message.groupchat.holder

import android.text.TextUtils
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.main.friend.GroupBean
import com.hn.d.valley.main.message.groupchat.BaseContactSelectorUIView
import com.hn.d.valley.main.message.groupchat.ContactSelectorFriendSearchUIView

/**最近聊天*/
class RecentItemHolder: RExItemHolder<IExBaseDataType>() {
    override fun onBindItemDataView(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: IExBaseDataType?
    ) {
        if (dataBean is FriendBean) {
            holder.giv(R.id.image_view).apply {
                reset()
                setUrl(dataBean.avatar)
            }
            holder.tv(R.id.text_view).text = dataBean.mark
            // In the friend search view the uid is appended and the search word is highlighted; a
            // mark of Tom with uid 1001 shows Tom(1001).
            if (exUIView is ContactSelectorFriendSearchUIView) {
                holder.tv(R.id.text_view).text = dataBean.mark + "(${dataBean.uid})"
                holder.rtv(R.id.text_view).setHighlightWord((exUIView as ContactSelectorFriendSearchUIView).searchWord)
            }
            // If the host is not a BaseContactSelectorUIView, the click does nothing.
            holder.clickItem {
                (exUIView as? BaseContactSelectorUIView)?.onSelectorItem(dataBean)
            }
        } else if (dataBean is GroupBean) {
            holder.giv(R.id.image_view).apply {
                reset()
                setUrl(dataBean.avatar)
            }
            // The is_comm marker shows whenever comm_id is not the string 0. A comm_id of 12 shows
            // it, and so does a null comm_id, since TextUtils.equals treats null as unequal to 0.
            holder.visible(R.id.is_comm, !TextUtils.equals("0", dataBean.comm_id))
            holder.tv(R.id.text_view).text = dataBean.trueName
            holder.clickItem {
                (exUIView as? BaseContactSelectorUIView)?.onSelectorItem(dataBean)
            }
        }
    }
}

/*
 * Binds the manager screen's header: the owner's avatar and name, plus a counter comparing the
 * number of "admin" items in the adapter with the community's configured admin limit.
 */
package com.hn.d.valley.community.iview.manager.holder

import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExBaseItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.main.me.UserDetailUIView2

class ManagerTopItemHolder : RExBaseItemHolder() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExBaseDataType?) {
        val bean = dataBean as CommunityDetailBean?

        bean?.apply {
            holder.giv(R.id.image_view).apply {
                reset()
                setUrl(bean.owner.avatar)
                clickIt {
                    startIView(UserDetailUIView2(bean.uid))
                }
            }
            holder.tv(R.id.name_view).text = bean.owner.username

            // The count comes from the adapter's "admin" items, and the non-null assertion throws
            // if no adapter is attached.
            val size = exItemAdapter!!.getDataByItemType("admin").size
            // comm_id is parsed as an Int to key communityConfigArray; a non-numeric id throws
            // NumberFormatException. With 2 admins and admin_cnt 5, the text reads "社区管理员 (2/5)".
            val admin_cnt = CommunityDetailUIView.communityConfigArray.get(bean.comm_id.toInt()).system.admin_cnt
            holder.tv(R.id.manager_count_tip_view).text = "社区管理员 ($size/$admin_cnt)"
        }
    }

}

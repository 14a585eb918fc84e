/*
 * Binds one group of a community's detail page to a row. It casts the item to
 * CommunityDetailBean.GroupListBean, loads the group's avatar, shows its name and opens
 * CommunityGroupDetailUIView for its gid on a click.
 */
package com.hn.d.valley.community.iview.detail.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.hn.d.valley.R
import com.hn.d.valley.community.iview.detail.CommunityGroupDetailUIView
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean

/**
 * 社团详情页的社群: 头像和名字, 点击打开社群详情 (在那里加入)
 */
class CommunityDetailGroupItemHolder : RExItemHolder<IDetailItemDataType>() {
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IDetailItemDataType?) {
        // The cast throws if the adapter binds any other item type to this holder.
        val bean = dataBean as CommunityDetailBean.GroupListBean
        holder.giv(R.id.image_view).run {
            reset()
            setUrl(bean.avatar)
        }
        holder.tv(R.id.text_view).text = bean.name
        holder.clickItem {
            startIView(CommunityGroupDetailUIView(bean.gid))
        }
    }
}

/*
 * Binds one row of the current user's community list. The item is cast to CommunityRealm, then the
 * row background is tinted, views are filled, a notification dot is toggled from
 * CommunityNotifyControl, the cover mask is picked by type, and a click opens the detail view.
 * Inside CommunityMainUIView, one item of the group also shows a more button that opens
 * MyCommunityListUIView.
 */
package com.hn.d.valley.community.main.holder

import android.graphics.Color
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.getDrawable
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemAdapter
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.viewgroup.RConstraintLayout
import com.hn.d.valley.R
import com.hn.d.valley.community.bean.CommunityRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.community.main.CommunityNotifyControl
import com.hn.d.valley.community.main.MyCommunityListUIView
import com.hn.d.valley.main.me.UserDetailUIView2

/**
 * 我的社区列表项
 */

class MyCommunityItemHolder : RExItemHolder<IExItemData>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {

        // A non-null item of another type throws ClassCastException here; a null item skips all
        // binding.
        dataBean as CommunityRealm?
        if (dataBean != null) {

            // The current user's rows get light grey and all others base white; both branches set
            // the colour because a reused holder keeps the last one.
            if (UserDetailUIView2.isMe(dataBean.uid)) {
                //当前用户
                (holder.view(R.id.constraint_layout) as RConstraintLayout?)?.setRBackgroundDrawable(
                        Color.parseColor("#F4F4F4"))
            } else {
                (holder.view(R.id.constraint_layout) as RConstraintLayout?)?.setRBackgroundDrawable(
                        getColor(R.color.base_white))
            }

            holder.fillView(dataBean)

            //主页面显示的红点提示
            val communityNotify =
                CommunityNotifyControl.getCommunityNotify(dataBean.comm_id)
            // The flag passed is whether this community's notify count is above zero, so a count
            // of 0 gives false.
            holder.invisible(R.id.new_notify_view, communityNotify > 0)

            // Type "2" picks icon_renzheng; any other value, including null, picks renzheng_icon.
            holder.giv(R.id.cover).setMaskDrawable(
                holder.giv(R.id.cover).getDrawable(
                    if ("2" == dataBean.type) {
                        R.drawable.icon_renzheng
                    } else {
                        R.drawable.renzheng_icon
                    }
                )
            )

            holder.clickItem {
                startIView(CommunityDetailUIView(dataBean.comm_id).apply {
                    titleShowString = dataBean.name
                })
            }

            if (exUIView is CommunityMainUIView) {
                //查看更多的按钮
                exItemAdapter?.let {
                    // Only the item at index 4 inside the my-community group, the fifth one, gets
                    // the more button; indices 0 to 3 or 5 take the else branch, which also hides
                    // it on a reused holder.
                    @Suppress("UNCHECKED_CAST")
                    if ((it as RExItemAdapter<Int, IExItemData>).indexOf(
                            CommunityMainUIView.ITEM_TYPE_MY_COMMUNITY,
                            dataBean
                        ) == 4
                    ) {
                        holder.visible(R.id.more_view).clickIt {
                            startIView(MyCommunityListUIView())
                        }
                    } else {
                        holder.gone(R.id.more_view)
                    }
                }
            }
        }
    }

}

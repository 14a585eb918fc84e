/*
 * Binds one joined-community row in MyCommunityListUIView: cover image, name, a marker tied to
 * whether the row's uid is the current user, and an unread badge. The badge count comes from
 * CommunityNotifyControl, and its background follows the current skin value. Tapping the row hides
 * the badge at once and opens CommunityDetailUIView for that community id, titled with its name.
 */
package com.hn.d.valley.community.main.holder

import android.view.View
import com.angcyo.uiview.kotlin.getDrawable
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.community.bean.CommunityRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.main.CommunityNotifyControl
import com.hn.d.valley.community.main.MyCommunityListUIView
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.skin.SkinUtils

/**
 * 加载成功的社区列表布局
 */
class RecommendCommunityListItemHolder : RExItemHolder<IExItemData>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        if (exUIView is MyCommunityListUIView) {
            bindList(holder, posInData, dataBean)
        }
    }

    fun bindList(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        // A null item leaves the row unbound.
        val item = dataBean as CommunityRealm?

        if (item != null) {
            item.apply {
                val giv: GlideImageView = holder.giv(R.id.cover)
                // Clears image state left by the previous item, since holders are reused across
                // rows.
                giv.reset()

                // Under MyCommunityListUIView the mask is hidden. Otherwise type "2" picks
                // icon_renzheng and any other type picks renzheng_icon.
                if (exUIView is MyCommunityListUIView) {
                    giv.showMaskDrawable = false
                } else {
                    giv.setMaskDrawable(giv.getDrawable(if ("2" == item.type) R.drawable.icon_renzheng else R.drawable.renzheng_icon))
                }
                giv.setUrl(avatar)
                holder.invisible(R.id.comm_me_tip_view, UserDetailUIView2.isMe(uid))
                holder.tv(R.id.name).setText(name)

                val communityNotify = CommunityNotifyControl.getCommunityNotify(comm_id)

                // Badge visibility depends on whether the count is positive. Counts over 99 read
                // "99+": e.g. 150 shows "99+" and 42 shows "42".
                holder.invisible(R.id.num_view, communityNotify > 0)
                holder.tv(R.id.num_view).text = if (communityNotify > 99) "99+" else communityNotify.toString()
                val numView = holder.v<View>(R.id.num_view)
                val skin = SkinUtils.getSkin()
                // Skin 3 picks the blue badge background, 2 the green one, and any other value the
                // orange one.
                UI.setBackgroundDrawable(numView,
                        when (skin) {
                            3 -> getDrawable(R.drawable.icon_xinxi_beijing_blue)
                            2 -> getDrawable(R.drawable.icon_xinxi_beijing_green)
                            else -> getDrawable(R.drawable.icon_xinxi_beijing_orange)
                        }

                )

                holder.clickItem {
                    // Only the view is hidden. Nothing here resets the count in
                    // CommunityNotifyControl, so a later bind shows whatever count it still
                    // returns.
                    holder.invisible(R.id.num_view)
                    startIView(CommunityDetailUIView(comm_id).apply {
                        titleShowString = item.name
                    })
                }
            }
        }
    }
}

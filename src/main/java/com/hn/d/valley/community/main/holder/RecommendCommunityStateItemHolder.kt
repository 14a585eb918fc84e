/*
 * Binds the row for a community the user applied to create, showing cover, name, unread badge and
 * a review-state label. The label and the tap action both follow the status string. "1" opens the
 * community's detail page, "2" reopens CreateCommunity2UIView with this realm, and "0" does
 * nothing. In debug builds the badge always appears and shows the row position instead of the
 * count.
 */
package com.hn.d.valley.community.main.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.community.bean.CreateCommunityRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.iview.CreateCommunity2UIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.main.CommunityNotifyControl
import com.hn.d.valley.community.main.MyCommunityListUIView

/**
 * 创建的社区的状态
 */
class RecommendCommunityStateItemHolder : RExItemHolder<IExItemData>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        if (exUIView is MyCommunityListUIView) {
            bindList(holder, posInData, dataBean)
        }
    }

    fun bindList(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        val item = dataBean as CreateCommunityRealm?

        if (item != null) {
            item.apply {

                // Reset before loading because the holder may still carry the previous row's
                // image.
                val giv: GlideImageView = holder.giv(R.id.cover)
                giv.reset()

                // Unlike the joined-community row, this row never shows the mask.
                giv.showMaskDrawable = false

                giv.setUrl(avatar)
                holder.tv(R.id.name).setText(name)

                // This realm type keys the notification count by com_id rather than comm_id.
                val communityNotify = CommunityNotifyControl.getCommunityNotify(com_id)

                // Release examples: a count of 0 leaves the badge off, and 120 shows "99+". Debug
                // example: the row at position 2 shows "2" whatever the count.
                holder.invisible(R.id.num_view, communityNotify > 0 || BuildConfig.DEBUG).tv(R.id.num_view).text = if (BuildConfig.DEBUG) "$posInData" else if (communityNotify > 99) "99+" else communityNotify.toString()

                holder.visible(R.id.state_view)
                // Any status other than "1" or "2", including null, reads as still in review.
                holder.tv(R.id.state_view).text = if ("1" == status) "审核通过" else if ("2" == status) "审核失败" else "审核中..."
                holder.clickItem {
                    //0	待审核<br>1	审核通过<br>2	审核失败
                    when (status) {
                        "0" -> {
                            //待审核

                        }
                        "1" -> {
                            //通过
                            //跳转至社区页面
                            startIView(CommunityDetailUIView(com_id).apply {
                                titleShowString = item.name
                            })
                        }
                        "2" -> {
                            //未通过
                            //重新打开创建界面
                            val create2UIView = CreateCommunity2UIView()
                            // Here this is the realm from apply, so the create screen receives the
                            // failed application itself.
                            create2UIView.createCommunityRealm = this
                            startIView(create2UIView)
                        }
                    }
                }
            }
        }
    }
}

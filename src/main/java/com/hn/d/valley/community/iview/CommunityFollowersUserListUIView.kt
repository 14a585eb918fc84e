/*
 * Lists the users who follow a community, under the title community name plus "关注者". onUILoadData
 * asks CommunityService for the followers of comm_id, converts the reply into UserModel and passes
 * its data_list to onUILoadDataEnd, and the adapter then binds those beans. Each row shows avatar,
 * auth mark, username, gender and grade, hides the right-hand control area, and opens that user's
 * detail view when tapped.
 */
package com.hn.d.valley.community.iview

import android.graphics.Color
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.group.bean.CommunityUserBean
import com.hn.d.valley.community.iview.group.bean.UserModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.widget.HnGenderView
import com.hn.d.valley.widget.HnGlideImageView

class CommunityFollowersUserListUIView(val comm_id: String, val comm_name: String) : SingleRecyclerUIView2<CommunityUserBean>() {
    override fun getTitleString(): String {
        return comm_name + "关注者"
    }

    override fun createBaseItemDecoration(): RBaseItemDecoration {
        // Divider start margin is 60 scaled by density, so at density 2 it becomes 120 pixels.
        return super.createBaseItemDecoration().setMarginStart((60 * density()).toInt())
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, CommunityUserBean, String>? {
        return object : RExBaseAdapter<String, CommunityUserBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_user_info_new
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: CommunityUserBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                // Hidden for every row, including rows whose dataBean is null.
                holder.gone(R.id.right_control_layout)
                dataBean?.let {
                    holder.tv(R.id.username).text = it.username
                    // The listener captures the bound bean, so a tap opens the detail view for
                    // that row's uid.
                    holder.itemView.setOnClickListener { _ -> startIView(UserDetailUIView2(it.uid)) }

                    holder.v<HnGlideImageView>(R.id.image_view).run {
                        setImageThumbUrl(it.avatar)
                        // True only when is_auth equals the string "1"; null or any other value
                        // gives false.
                        setAuth("1" == it.is_auth)
                    }

                    holder.v<HnGenderView>(R.id.grade).setGender(it.sex, it.grade)
                }
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // The page key is sent with no value and limit is 500, so one request asks for up to 500
        // followers.
        add(Api.api(CommunityService::class.java).followers(Param.buildMap(
            "comm_id:$comm_id",
            "page:",
            "limit:500"))
                .compose(Rx.transformer(UserModel::class.java))
                .subscribe(object : BaseSingleSubscriber<UserModel>() {
                    override fun onSucceed(bean: UserModel?) {
                        super.onSucceed(bean)
                        // When bean is null, null is passed on as the loaded data.
                        onUILoadDataEnd(bean?.data_list)
                    }
                }))
    }

    override fun hasDecoration(): Boolean {
        return true
    }
}

/*
 * Shows a group's details and a join button for the group identified by gid.
 * onLoadDefaultDataFirst fetches groupInfo, stores the result in groupDescBean and calls
 * updateItemsLayout. Both items read groupDescBean and bind or react only once it is non-null.
 * Joining posts groupJoin with join_type 3, and for users whose comm_role is below 1 the numeric
 * reply decides between a review notice and closing the view. That reply is also passed to
 * onJoinObserver.
 */
package com.hn.d.valley.community.iview.detail

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.widget.RProgressBar
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.me.UserDetailUIView2

class CommunityGroupDetailUIView(val gid: String) :
    BaseItemUIView() {
    override fun createItems(items: MutableList<SingleItem>) {

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.community_group_detail_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                // Nothing is bound until groupInfo has succeeded; fillView fills the layout from
                // the bean.
                groupDescBean?.let {
                    holder.fillView(it)
                    holder.v<RProgressBar>(R.id.w_bar).run {
                        // Each bar shows count / memberCount × 100, truncated. For example, w = 3
                        // of 8 gives 37.5, which becomes 37. The three bars are rounded
                        // separately, so 3, 3 and 2 of 8 show 37, 37 and 25, which add up to 99.
                        rDrawProgress.setCurProgress((it.gender_count.w * 1.0f / it.memberCount * 100).toInt(), true)
                    }
                    holder.v<RProgressBar>(R.id.m_bar).run {
                        rDrawProgress.setCurProgress((it.gender_count.m * 1.0f / it.memberCount * 100).toInt(), true)
                    }
                    holder.v<RProgressBar>(R.id.u_bar).run {
                        rDrawProgress.setCurProgress((it.gender_count.u * 1.0f / it.memberCount * 100).toInt(), true)
                    }
                    holder.tv(R.id.m_count).text = it.gender_count.m.toString()
                    holder.tv(R.id.w_count).text = it.gender_count.w.toString()
                    holder.tv(R.id.u_count).text = it.gender_count.u.toString()
                    // The click argument is ignored, and it here is the bean, so the admin comes
                    // from the loaded group.
                    holder.click(R.id.admin_avatar) { _ ->
                        startIView(UserDetailUIView2(it.admin))
                    }
                }
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.community_group_detail_button_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.click(R.id.button_view) {
                    // Tapping before the group info has loaded does nothing.
                    groupDescBean?.let { bean ->
                        add(
                            Api.api(CommunityService::class.java)
                                .groupJoin(
                                    Param.buildMap(
                                        "gid:${bean.gid}",
                                        "join_type:3"
                                    )
                                )
                                .compose(Rx.transformer(String::class.java))
                                .subscribe(object : BaseSingleSubscriber<String>() {
                                    override fun onSucceed(result: String?) {
                                        super.onSucceed(result)
                                        // Only users with comm_role below 1 get feedback. For
                                        // everyone else a successful join shows nothing and
                                        // onJoinObserver is not called.
                                        if (bean.member_info.comm_role < 1) {
                                            // A reply of 1 shows the wait-for-review toast and
                                            // keeps the view open. Any other number closes it, and
                                            // in both cases the same number goes to
                                            // onJoinObserver.
                                            if (result!!.toInt() == 1) {
                                                T_.show("请等待审核")
                                            } else {
                                                finishIView()
                                            }
                                            onJoinObserver?.invoke(result.toInt())
                                        }
                                    }
                                })
                        )
                    }
                }
            }

        })

    }

    override fun getTitleShowString(): String {
        // A null titleShowString gives an empty title.
        return titleShowString ?: ""
    }

    override fun onLoadDefaultDataFirst() {
        super.onLoadDefaultDataFirst()
        add(
            Api.api(CommunityService::class.java)
                .groupInfo(
                    Param.buildMap(
                        "gid:${gid}"
                    )
                )
                .compose(Rx.transformer(GroupDescBean::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupDescBean>() {
                    override fun onStart() {
                        super.onStart()
                        // The load view is shown when the request starts and hidden in onEnd on
                        // both success and failure.
                        showLoadView()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        hideLoadView()
                    }

                    override fun onSucceed(bean: GroupDescBean?) {
                        // The bean is stored as received, even if null, and updateItemsLayout
                        // rebinds the items so they pick it up.
                        this@CommunityGroupDetailUIView.groupDescBean = bean
                        updateItemsLayout()
                    }
                })
        )
    }

    /**
     * Stays null until groupInfo succeeds; both items check it before use.
     */
    var groupDescBean: GroupDescBean? = null
    /**
     * Set by the caller; it receives the numeric join reply.
     */
    var onJoinObserver: ((code: Int) -> Unit)? = null

}

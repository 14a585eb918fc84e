/*
 * Shows one page of join-request records as a paged recycler list, loading each page from the
 * community service by the given type and binding every record to a card whose button sends a new
 * join request. The type string selects both the card content and the request. A type of "1" shows
 * a cover and a company line and calls attention with comm_id. Any other type shows an avatar and
 * a community name and calls groupJoin with gid. After a successful request, the record's btn_join
 * is set to 0 and its row is rebound, which hides the button.
 */
package com.hn.d.valley.community

import android.graphics.Color
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.bean.ApplyListModel
import com.hn.d.valley.community.bean.AttentionBean
import com.hn.d.valley.community.iview.CommunityAttentionDialog
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

class CommunityApplyListSubUIView(val type: String) : SingleRecyclerUIView2<ApplyListModel.DataListBean>() {

    override fun initRecyclerView() {
        super.initRecyclerView()

        // The gap is the screen density times 8, but toInt truncates the density before
        // multiplying, so a density of 2.75 gives 16 px rather than 22.
        mRecyclerView.addItemDecoration(RBaseItemDecoration(density().toInt() * 8, Color.TRANSPARENT).apply { setDrawFirstVLine(true) })
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, ApplyListModel.DataListBean, String> {
        return object : RExBaseAdapter<String, ApplyListModel.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_community_apply_layout
            }

            override fun onBindShowStateView(showStateLayout: ItemShowStateLayout, showState: Int) {
                super.onBindShowStateView(showStateLayout, showState)

                // Only the empty state gets a custom image and message; every other state keeps
                // whatever the base adapter binds.
                if (showState == ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY) {
                    showStateLayout.initEmptyLayout(R.drawable.image_wuhuodongjilu, "暂无申请记录")
                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: ApplyListModel.DataListBean?) {
                super.onBindDataView(holder, posInData, dataBean)

                dataBean?.let {
                    // apply_time is multiplied by 1000, treating it as seconds and passing
                    // milliseconds to setTime; for example, 1500 becomes 1500000.
                    holder.timeV(R.id.time_view).setTime(it.apply_time.toLong() * 1000)
                    holder.tv(R.id.name_view).text = "${it.name}"
                    // The button shows only while btn_join is exactly 1, so setting btn_join to 0
                    // in either click handler and rebinding hides it.
                    holder.visible(R.id.button_view, it.btn_join == 1)
                    holder.tv(R.id.button_view).text = "申请"
                    if ("1" == type) {
                        //元界
                        holder.giv(R.id.image_view).apply {
                            // reset runs before showType and url are set, because a recycled
                            // holder may still carry the previous row's image settings.
                            reset()
                            showType = 0
                            url = it.cover
                        }

                        // The fallback text is written into the bean itself, so later binds of
                        // this record see it as the company value.
                        if (dataBean.company == null) {
                            dataBean.company = "未认证"
                        }
                        holder.tv(R.id.tip_view).text = getString(R.string.元界认证) + ": " + dataBean.company

                        // The listener captures this bind's dataBean and posInData, and the
                        // request is registered through add along with the view's other
                        // subscriptions.
                        holder.click(R.id.button_view) {
                            add(Api.api(CommunityService::class.java)
                                    .attention(Param.buildMap("comm_id:${dataBean.comm_id}"))
                                    .compose(Rx.transformer(AttentionBean::class.java))
                                    .subscribe(object : BaseSingleSubscriber<AttentionBean>() {
                                        override fun onSucceed(bean: AttentionBean?) {
                                            super.onSucceed(bean)
                                            if (bean != null) {
                                                // An agree value of "1" is reported as awaiting
                                                // review. Any other value counts as joined and also
                                                // opens a dialog with the fan count and name. Both
                                                // branches clear btn_join.
                                                if ("1" == bean.agree) {
                                                    T_.show("等待审核")
                                                    dataBean.btn_join = 0
                                                } else {
                                                    T_.show("加入成功")
                                                    dataBean.btn_join = 0
                                                    startIView(CommunityAttentionDialog(bean.fans_count, dataBean.name))
                                                }

                                                // Rebinding this position re-runs onBindDataView
                                                // with btn_join now 0. A null response skips this
                                                // step and leaves the button visible.
                                                notifyItemChanged(posInData)
                                            }
                                        }
                                    }))
                        }
                    } else {
                        holder.giv(R.id.image_view).apply {
                            reset()
                            showType = 1
                            url = it.avatar
                        }
                        holder.tv(R.id.tip_view).text = "社区: " + it.community_info.name

                        holder.click(R.id.button_view) {
                            add(Api.api(CommunityService::class.java)
                                    .groupJoin(Param.buildMap("gid:${dataBean.gid}", "join_type:3"))
                                    .compose(Rx.transformer(String::class.java))
                                    .subscribe(object : BaseSingleSubscriber<String?>() {
                                        override fun onSucceed(result: String?) {
                                            super.onSucceed(result)
                                            if (result != null) {
                                                // A result of "1" is reported as awaiting review and
                                                // anything else non-null as joined. Unlike the
                                                // attention branch, no dialog opens here.
                                                if ("1" == result) {
                                                    T_.show("等待审核")
                                                    dataBean.btn_join = 0
                                                } else {
                                                    T_.show("加入成功")
                                                    dataBean.btn_join = 0
                                                }
                                                notifyItemChanged(posInData)
                                            }
                                        }
                                    }))
                        }
                    }
                }
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)

        // The page token goes into the request unchanged, together with type. Only a non-null
        // response reaches onUILoadDataEnd, which passes data_list to the base list.
        add(Api.api(CommunityService::class.java)
                .applyList(Param.buildMap("type:$type", "page:$page"))
                .compose(Rx.transformer(ApplyListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<ApplyListModel>() {
                    override fun onSucceed(bean: ApplyListModel?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            onUILoadDataEnd(bean.data_list)
                        }
                    }
                }))
    }

    /**
     * Uses the same show states as onBindShowStateView: empty, or normal for content.
     */
    override fun onEmptyData(isEmpty: Boolean) {
        if (isEmpty) {
            mRExBaseAdapter?.setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_EMPTY)
        } else {
            mRExBaseAdapter?.setShowState(ItemShowStateLayout.ITEM_SHOW_STATE_NORMAL)
        }
    }

    override fun getTitleBar(): TitleBarPattern? {
        // Returning null leaves this page without a title bar of its own; the tab container above
        // supplies the title.
        return null
    }

}

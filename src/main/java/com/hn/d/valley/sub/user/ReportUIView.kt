/*
 * Lets the user pick one report reason from a fixed list and posts it, with the item's discuss_id,
 * to DiscussService.report. Every constructor reduces its input to a DataListBean that carries
 * only discuss_id, so community discussions and map red packets use the same request. The adapter
 * reads and writes the reason field. submit refuses to send until a reason is chosen, and the
 * screen closes only in the success callback.
 */
package com.hn.d.valley.sub.user

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.PackageDetailBean
import com.hn.d.valley.bean.UserDiscussListBean
import com.hn.d.valley.community.iview.detail.bean.CommunityDiscussDetailBean
import com.hn.d.valley.service.DiscussService

/**
 * 举报动态: 选择一个原因后提交
 */
class ReportUIView(val dataBean: UserDiscussListBean.DataListBean) : BaseContentUIView() {

    /** 举报社区的讨论 */
    constructor(bean: CommunityDiscussDetailBean) : this(UserDiscussListBean.DataListBean().apply {
        discuss_id = bean.discuss_id
    })

    /** 投诉地图红包 */
    constructor(bean: PackageDetailBean?) : this(UserDiscussListBean.DataListBean().apply {
        // A null bean or a null detail leaves discuss_id null.
        discuss_id = bean?.detail?.package_id
    })

    /**
     * Holds the label text itself, so the value sent to the server is the chosen label, not an
     * index.
     */
    private var reason: String? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("举报")
                .addRightItem(TitleBarItem.build("提交") { submit() })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        // The list is created in code and given the recycler_view id so that v() can find it in
        // initOnShowContentLayout.
        baseContentLayout.addView(RRecyclerView(mActivity).apply { id = R.id.recycler_view })
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val reasons = listOf("色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "违法犯罪", "其他")
        v<RRecyclerView>(R.id.recycler_view).adapter = object : RBaseAdapter<String>(mActivity, reasons) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_tag_manage_layout

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: String) {
                holder.tv(R.id.text_view).text = bean
                // Single choice: tapping a row stores its text and redraws all rows, so only the
                // row equal to reason stays checked.
                holder.cb(R.id.check_box).isChecked = bean == reason
                holder.clickItem {
                    reason = bean
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun submit() {
        if (reason == null) {
            T_.error("请选择举报原因")
            return
        }
        add(Api.api(DiscussService::class.java)
                .report(Param.buildMap("discuss_id:${dataBean.discuss_id}", "reason:$reason"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        // The server's reply string is shown as the success message.
                        T_.ok(bean)
                        finishIView()
                    }
                }))
    }
}

/*
 * Shows a one-row list under the title "资讯", whose row shows the title of the HotInfoListBean
 * given to the constructor.
 */
package com.hn.d.valley.main.found.sub

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.bean.HotInfoListBean

/**
 * 一条资讯: 分享的资讯消息打开它, 显示资讯的标题
 */
class InformationDetailUIView(val bean: HotInfoListBean) : BaseItemUIView() {

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("资讯")
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_information_detail_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // dataBean is not used. The text always comes from the constructor's bean, read
                // each time the row binds.
                holder.tv(R.id.text_view).text = bean.title
            }
        })
    }
}

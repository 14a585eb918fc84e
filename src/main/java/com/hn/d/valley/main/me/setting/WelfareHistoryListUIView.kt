/*
 * Shows a paged history of point changes that the server's WelfareService.history call returns.
 * The base list calls onUILoadData with a page string, and the response's data_list is passed to
 * onUILoadDataEnd. The adapter then binds each bean: type and sub_type pick the label texts and
 * the click action, in_out picks the sign of the point value, and created fills the time view.
 * When the loaded list is empty, onEmptyData replaces the pager's default tip text and icon.
 */
package com.hn.d.valley.main.me.setting

import android.graphics.Color
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.WelfareHistoryModel
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.WelfareService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

class WelfareHistoryListUIView : SingleRecyclerUIView2<WelfareHistoryModel.DataListBean>() {

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("爱心值记录")
    }

    /**
     * Uses a single item layout for every row and no header, so onBindDataView below does all the
     * per-row work.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, WelfareHistoryModel.DataListBean, String> {
        return object : RExBaseAdapter<String, WelfareHistoryModel.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int) = R.layout.item_welfare_history_layout

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: WelfareHistoryModel.DataListBean?) {
                super.onBindDataView(holder, posInData, dataBean)

                // The is_active view is hidden for every row here, whatever its type.
                holder.gone(R.id.is_active)

                if (dataBean != null) {

                    // Types "1" and "3" open a user page on click and "2" shows a project name.
                    // Any other type sets neither the labels nor a click action in this block.
                    when (dataBean.type) {
                        "1" -> {
                            // For type "1", sub_type "1" shows the username with an activated
                            // suffix. "2" adds the phone through RUtils.safePhoneString before the
                            // suffix. Any other sub_type shows username and phone with no suffix.
                            if (dataBean.sub_type == "1") {

                                holder.tv(R.id.type_view).text = "扫码关联"

                                holder.tv(R.id.project_name_view).text = "${dataBean.info.username} 已激活"
                            } else if (dataBean.sub_type == "2") {
                                holder.tv(R.id.type_view).text = "邀请注册"

                                holder.tv(R.id.project_name_view).text = "${dataBean.info.username} ${RUtils.safePhoneString(dataBean.info.phone)} 已激活"

                            } else {
                                holder.tv(R.id.type_view).text = "扫码关联"
                                holder.tv(R.id.project_name_view).text = "${dataBean.info.username} ${RUtils.safePhoneString(dataBean.info.phone)}"
                            }

                            holder.clickItem {
                                // item_id is passed to UserDetailUIView2 as the id of the user to
                                // open.
                                startIView(UserDetailUIView2(dataBean.item_id))
                            }

                        }
                        "2" -> {
                            holder.tv(R.id.type_view).text = "兑换"
                            // For an exchange, project_name comes from info rather than from
                            // username or phone.
                            holder.tv(R.id.project_name_view).text = dataBean.info.project_name

                            holder.clickItem {

                            }
                        }
                        "3" -> {

                            // Type "3" differs from type "1" in its texts. sub_type "1" shows only
                            // the username, "2" shows the invite sentence, and any other value
                            // shows username and phone.
                            if (dataBean.sub_type == "1") {

                                holder.tv(R.id.type_view).text = "扫码关联"

                                holder.tv(R.id.project_name_view).text = "${dataBean.info.username}"

                            } else if (dataBean.sub_type == "2") {
                                holder.tv(R.id.type_view).text = "邀请注册"
                                holder.tv(R.id.project_name_view).text = "${dataBean.info.username} 邀请你加入元界"

                            } else {
                                holder.tv(R.id.type_view).text = "扫码关联"
                                holder.tv(R.id.project_name_view).text = "${dataBean.info.username} ${RUtils.safePhoneString(dataBean.info.phone)}"

                            }

                            holder.clickItem {
                                startIView(UserDetailUIView2(dataBean.item_id))
                            }

                        }
                    }

                    //爱心值类型 1：增加 其他：消耗

                    if (dataBean.in_out == "1") {
                        // Only in_out "1" is shown as a gain. For example, point 5 gives "+5",
                        // while any other in_out value, including null, gives "-5".
                        holder.tv(R.id.in_out_point).text = "+${dataBean.point}"
                    } else {
                        holder.tv(R.id.in_out_point).text = "-${dataBean.point}"
                    }

                    // created holds seconds as a string and setTime takes milliseconds. For
                    // example, "1500000000" becomes 1500000000000. A non-numeric string makes
                    // toLong throw.
                    holder.timeV(R.id.created_view).setTime(dataBean.created.toLong() * 1000)
                }
            }
        }
    }

    /**
     * The page string is sent as the "page" parameter. If the bean is null, onUILoadDataEnd is not
     * called for this page.
     */
    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        add(Api.api(WelfareService::class.java)
                .history(Param.buildMap("page:$page"))
                .compose(Rx.transformer(WelfareHistoryModel::class.java))
                .subscribe(object : BaseSingleSubscriber<WelfareHistoryModel>() {
                    override fun onSucceed(bean: WelfareHistoryModel?) {
                        bean?.let {
                            onUILoadDataEnd(it.data_list)
                        }
                    }
                }))
    }

    /**
     * The tip text and icon are only replaced when the list is empty. The base class handles the
     * non-empty case alone.
     */
    override fun onEmptyData(isEmpty: Boolean) {
        super.onEmptyData(isEmpty)
        if (isEmpty) {
            (v(R.id.default_pager_tip_view) as RTextView).apply {
                text = "暂无数据"
                setTopIco(R.drawable.icon_shujuweikong)
            }
        }
    }

    /**
     * The page background is white.
     */
    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

}

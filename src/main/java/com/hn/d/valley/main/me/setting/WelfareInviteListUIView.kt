/*
 * Shows the invite record screen: one header row for the user who invited the current user, then
 * rows for the people the current user invited, fetched page by page from
 * WelfareService.inviteRecord. The inviter comes from the constructor, not from the network. The
 * header exists because resetHeaderData is called after page 1 loads, and the header binding reads
 * myInviteBean rather than the header item. An empty first page is turned into one placeholder
 * row, so the list always shows the section heading and its empty layout.
 */
package com.hn.d.valley.main.me.setting

import android.graphics.Color
import android.text.TextUtils
import android.view.View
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
import com.hn.d.valley.bean.WelfareInfoBean
import com.hn.d.valley.bean.WelfareRecordModel
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.WelfareService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

/**我的邀请记录页面*/
class WelfareInviteListUIView(val myInviteBean: WelfareInfoBean.MyInviterBean? = null) : SingleRecyclerUIView2<WelfareRecordModel.DataListBean>() {

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("邀请记录")
    }

    /**
     * Header items get the head layout and data items the data layout. The choice is made from the
     * view type alone.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, WelfareRecordModel.DataListBean, String> {
        return object : RExBaseAdapter<String, WelfareRecordModel.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return if (isHeaderItemType(viewType)) {
                    R.layout.item_welfare_record_head_layout
                } else {
                    R.layout.item_welfare_data_layout
                }
            }

            /**
             * headerBean is ignored. A null myInviteBean or an empty uid makes TextUtils.isEmpty
             * true, so the empty layout is shown instead of the inviter's details.
             */
            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)

                if (TextUtils.isEmpty(myInviteBean?.uid)) {
                    holder.visible(R.id.empty_layout)
                    holder.gone(R.id.content_layout)
                } else {
                    holder.visible(R.id.content_layout)
                    holder.gone(R.id.empty_layout)

                    myInviteBean?.let { inviter ->
                        holder.timeV(R.id.time_view).setTime(inviter.created * 1000L)
                        holder.tv(R.id.name_view).text = inviter.username
                        holder.glideImgV(R.id.image_view).apply {
                            reset()
                            setUrl(inviter.avatar)
                        }

                        // A click on the header opens the inviter's user page by uid.
                        holder.clickItem {
                            startIView(UserDetailUIView2(inviter.uid))
                        }
                    }

                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: WelfareRecordModel.DataListBean?) {
                super.onBindDataView(holder, posInData, dataBean)

                holder.tv(R.id.empty_tip_view).text = "我的邀请记录"

                // Only the first data row shows top_control_layout, so the section heading appears
                // once, above the first invitee or above the placeholder.
                if (posInData == 0) {
                    holder.visible(R.id.top_control_layout)

                    holder.item(R.id.item_info_layout)
                            .setItemText("我的邀请记录")


                    holder.item(R.id.item_info_layout)
                            .setItemDarkText("对方登录成功即可完成激活")
                    holder.item(R.id.item_info_layout)
                            .setRightDrawableRes(-1)
                } else {
                    holder.gone(R.id.top_control_layout)
                }

                // The placeholder bean added for an empty page 1 has an empty uid, so it lands
                // here. A null dataBean takes the else branch but binds no texts.
                if (dataBean != null && TextUtils.isEmpty(dataBean.uid)) {
                    holder.visible(R.id.empty_layout)
                    holder.gone(R.id.content_layout)
                } else {
                    holder.visible(R.id.content_layout)
                    holder.gone(R.id.empty_layout)
                    dataBean?.also {
                        holder.tv(R.id.name_phone_view).text = "${it.username} ${RUtils.safePhoneString(it.phone)}"
                        // created is a seconds string, converted the same way as in the header. A
                        // non-numeric value makes toLong throw.
                        holder.timeV(R.id.created_view).setTime(it.created.toLong() * 1000)
                        //激活后可得爱心值
                        if (it.is_active == "1") {
                            // Only is_active "1" shows the earned points. For example, point 10
                            // shows "+10", and any other value hides the point view.
                            holder.tv(R.id.is_active).text = "已激活"
                            holder.tv(R.id.point).apply {
                                visibility = View.VISIBLE
                                text = "+${it.point}"
                            }
                        } else {
                            holder.tv(R.id.is_active).text = "待激活"

                            // Visibility is set in both branches, so the point view never keeps
                            // the state that the other branch left.
                            holder.tv(R.id.point).visibility = View.GONE
                        }

                        // A click on the row opens the invitee's user page by uid.
                        holder.clickItem { _ ->
                            startIView(UserDetailUIView2(it.uid))
                        }

                    }
                }
            }
        }
    }

    /**
     * The page string is sent as the "page" parameter. If the bean is null, nothing is passed on
     * for this page.
     */
    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)

        add(Api.api(WelfareService::class.java)
                .inviteRecord(Param.buildMap("page:$page"))
                .compose(Rx.transformer(WelfareRecordModel::class.java))
                .subscribe(object : BaseSingleSubscriber<WelfareRecordModel>() {
                    override fun onSucceed(bean: WelfareRecordModel?) {
                        bean?.let {

                            // An empty first page is replaced by one blank bean. The list then renders a
                            // row with the heading and the empty layout instead of the pager's
                            // empty state.
                            if (page == "1" && RUtils.isListEmpty(it.data_list)) {
                                it.data_list = mutableListOf(WelfareRecordModel.DataListBean())
                            }

                            // Data is handed to the list before the header is reset, so page 1
                            // gets both data rows and the header item.
                            onUILoadDataEnd(it.data_list)

                            if (page == "1") {
                                // The header is reset only on page 1, so later pages do not add
                                // another header row. The "" value is unused because the header
                                // bind reads myInviteBean.
                                mRExBaseAdapter.resetHeaderData("")
                            }
                        }
                    }
                }))
    }

    /**
     * The tip text and icon are only replaced when the list is empty. A page 1 placeholder row
     * counts as data, not as empty.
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

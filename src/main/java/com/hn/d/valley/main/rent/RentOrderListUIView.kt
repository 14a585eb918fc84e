package com.hn.d.valley.main.rent

import android.os.Bundle
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.StatusButton
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.MoneyHelpBean
import com.hn.d.valley.bean.RentOrderBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.RentService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.widget.OrderStatusTextView
import android.view.View
import android.widget.ImageView

/**
 * 租赁订单列表
 *
 * 类[type] 0:代表我要出售的 1:代表我要买到的
 */
class RentOrderListUIView(val type: Int = 1, val status: Int = 0) : SingleRecyclerUIView<RentOrderBean>() {
    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.chat_bg_color)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
    }

    /**
     * The list reloads every time the view is shown again, so changes made on the detail or
     * evaluate screens appear.
     */
    override fun onViewReShow(bundle: Bundle?) {
        super.onViewReShow(bundle)
        loadData()
    }

    override fun onEmptyData(isEmpty: Boolean) {
        super.onEmptyData(isEmpty)
        when {
            // status is checked before type, so the 待评价 tab gets its own picture on both sides. A
            // type other than 0 or 1 gets no custom empty layout.
            status == 2 -> {
                initOverEmptyLayout("暂无记录", R.drawable.image_wupinglun)
            }
            type == 0 -> {
                initOverEmptyLayout("暂无记录", R.drawable.image_wochushou)
            }
            type == 1 -> {
                initOverEmptyLayout("暂无记录", R.drawable.image_womaidao)
            }
        }
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return true
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, RentOrderBean, String>? {
        return object : RExBaseAdapter<String, RentOrderBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_order_layout
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: RentOrderBean) {
                super.onBindDataView(holder, posInData, dataBean)
                holder.v<GlideImageView>(R.id.avatar_view)!!.apply {
                    // The image view is reset before the new avatar URL is set, because holders
                    // are reused between rows.
                    reset()
                    setUrl(OssHelper.getAvatarThumb(dataBean.avatar))
                    holder.click(this) {
                        mParentILayout.startIView(
                            UserDetailUIView2(
                                RentOrderDetailUIView.getUserIdFromOrderBean(
                                    type,
                                    dataBean
                                )
                            )
                        )
                    }
                }

                // type is fixed for the whole list, so this view is never hidden again for buyer
                // rows.
                if (type == 0) {
                    //我出售的
                    val moneyHelpView = holder.view(R.id.money_help_view)
                    moneyHelpView.visibility = View.VISIBLE
                    holder.click(moneyHelpView) {
                        // An empty extend makes the tap do nothing. Otherwise extend is parsed as
                        // MoneyHelpBean JSON and given the order's title.
                        if (dataBean.extend.length > 0) {
                            val moneyHelpBean = Json.from(dataBean.extend, MoneyHelpBean::class.java)
                            moneyHelpBean.title = dataBean.title
                            mParentILayout.startIView(MoneyDetailUIView(moneyHelpBean))
                        }
                    }
                }

                val userNameView = holder.v<RTextView>(R.id.user_name_view)!!
                val titleView = holder.v<RTextView>(R.id.title_view)!!
                val timeView = holder.v<RTextView>(R.id.time_view)!!
                val orderStateView = holder.v<ImageView>(R.id.iv_order_status)!!
                // Holders are reused, so the stamp is hidden first. Only statuses 3 and 6
                // (completed) and 4 and 5 (closed) show it again.
                orderStateView.visibility = View.GONE
                userNameView.text = dataBean.username
                titleView.text = dataBean.title
                // start_time is multiplied by 1000 to get milliseconds. The Long literal keeps the
                // product in Long, so large values do not overflow Int.
                timeView.text = TimeUtil.getTimeShowRentString(dataBean.start_time * 1000L)
                holder.v<RTextView>(R.id.num_view)!!.text =
                    "${(dataBean.money / dataBean.num / 100f).decimal(2)}x${dataBean.num}"
                holder.v<RTextView>(R.id.money_view)!!.text = (dataBean.money / 100f).decimal(2).toString()
                holder.v<OrderStatusTextView>(R.id.status_view)!!.setOrderState(dataBean.status)
                when (dataBean.status) {
                    3 -> {
                        orderStateView.visibility = View.VISIBLE
                        orderStateView.setImageResource(R.drawable.yiwancheng_icon)
                    }
                    5 -> {
                        orderStateView.visibility = View.VISIBLE
                        orderStateView.setImageResource(R.drawable.yiguanbi_icon)
                    }
                    4 -> {
                        orderStateView.visibility = View.VISIBLE
                        orderStateView.setImageResource(R.drawable.yiguanbi_icon)
                    }
                    6 -> {
                        orderStateView.visibility = View.VISIBLE
                        orderStateView.setImageResource(R.drawable.yiwancheng_icon)
                    }
                }
                val controlLayout = holder.v<View>(R.id.control_layout)!!

                // Only the seller side sees accept and refuse, and only while status is 1.
                if (type == 0 && dataBean.status == 1) {
                    controlLayout.visibility = View.VISIBLE

                    val acceptView = holder.v<StatusButton>(R.id.accept_view)!!
                    val refuseView = holder.v<StatusButton>(R.id.refuse_view)!!
                    acceptView.buttonStatus = StatusButton.STATUS_PRESS
                    refuseView.buttonStatus = StatusButton.STATUS_DISABLE

                    holder.click(acceptView) {
                        UIDialog.build().setOkListener {
                            add(
                                Api.service(RentService::class.java)
                                    ?.pick(
                                        Param.buildInfoMap(
                                            "orderid:${dataBean.orderid}",
                                            "seller:${dataBean.seller}",
                                            "buyer:${dataBean.buyer}"
                                        )
                                    )
                                    ?.compose(Rx.transformer(String::class.java))
                                    ?.subscribe(object : BaseSingleSubscriber<String>() {
                                        override fun onSucceed(bean: String?) {
                                            super.onSucceed(bean)
                                            T_.ok("接单成功")

                                            // Reloading after a successful accept refreshes the
                                            // list, so the order shows its new status.
                                            loadData()
                                        }
                                    })
                            )
                        }.setDialogContent("确定接单?").showDialog(mParentILayout)
                    }

                    holder.click(refuseView) {
                        UIDialog.build().setOkListener {
                            add(
                                Api.service(RentService::class.java)
                                    ?.refuse(
                                        Param.buildInfoMap(
                                            "orderid:${dataBean.orderid}",
                                            "seller:${dataBean.seller}",
                                            "buyer:${dataBean.buyer}"
                                        )
                                    )
                                    ?.compose(Rx.transformer(String::class.java))
                                    ?.subscribe(object : BaseSingleSubscriber<String>() {
                                        override fun onSucceed(bean: String?) {
                                            super.onSucceed(bean)
                                            T_.ok("拒绝成功")
                                            loadData()
                                        }
                                    })
                            )
                        }.setDialogContent("拒绝接单?").showDialog(mParentILayout)
                    }
                } else if (dataBean.status == 6) {
                    controlLayout.visibility = View.VISIBLE
                    val acceptView = holder.v<StatusButton>(R.id.accept_view)!!
                    val refuseView = holder.v<StatusButton>(R.id.refuse_view)!!
                    acceptView.text = "评价"
                    acceptView.buttonStatus = StatusButton.STATUS_PRESS
                    refuseView.visibility = View.GONE
                    holder.click(acceptView) {
                        // The evaluate screen gets the opposite flag: 1 from the seller list, 0
                        // from the buyer list.
                        mParentILayout.startIView(RentEvaluateUIView(dataBean, if (type == 0) 1 else 0))
                    }

                } else {
                    controlLayout.visibility = View.GONE
                }

                holder.clickItem {
                    // Tapping anywhere else on the row opens the order detail for the same side.
                    mParentILayout.startIView(RentOrderDetailUIView(type, dataBean.orderid))
                }
            }
        }
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        postDelayed(100) {
            add(
                Api.service(RentService::class.java)
                    ?.orderList(
                        Param.buildInfoMap(
                            "type:$type",
                            "status:$status",
                            "lastid:${last_id}",
                            "limit:${Constant.DEFAULT_PAGE_DATA_COUNT}"
                        )
                    )
                    ?.compose(Rx.transformerList(RentOrderBean::class.java))
                    ?.subscribe(object : BaseSingleSubscriber<List<RentOrderBean>>() {
                        override fun onSucceed(bean: List<RentOrderBean>) {
                            super.onSucceed(bean)
                            // The id of the last item becomes the paging cursor for the next
                            // request. An empty page leaves last_id unchanged.
                            bean.lastOrNull()?.let {
                                last_id = it.id.toString()
                            }
                            onUILoadDataEnd(bean)
                        }

                        // onEnd runs after both success and failure. The load view is always
                        // hidden, and the error state is shown only when isError is true.
                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            hideLoadView()
                            if (isError) {
                                onUILoadDataError()
                            }
                        }
                    })
            )
        }
    }
}

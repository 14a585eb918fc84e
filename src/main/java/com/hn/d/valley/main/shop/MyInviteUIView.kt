/*
 * Shows the invite income screen: a header with last-month income, last-month reward and total
 * income, then a paged list of invited users with their status and amount. The class is marked
 * deprecated. onUILoadData requests a page from AgentService, filtered by filterStatus. Each
 * successful response replaces agentIncomeBean, refreshes the header and hands data_list to the
 * list. Picking an entry in the filter popup changes filterStatus and starts a refresh. The item
 * decoration also reads agentIncomeBean, so it depends on a load having succeeded first.
 */
package com.hn.d.valley.main.shop

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View

import com.angcyo.uiview.base.UIWindow
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.AgentIncomeBean
import com.hn.d.valley.bean.CooperateInfoBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.service.AgentService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

@Deprecated("2018-3-2")
class MyInviteUIView(val infoBean: CooperateInfoBean) : SingleRecyclerUIView2<AgentIncomeBean.DataListBean>() {

    override fun getTitleString(): String {
        return "我的邀请"
    }

    /**
     * Inflates the layout straight into the content layout and takes the recycler view and refresh
     * layout from it; the null check skips both assignments if inflation returns null.
     */
    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val inflate = inflater.inflate(R.layout.view_my_invite_layout, baseContentLayout)
        if (inflate != null) {
            mRecyclerView = inflate.findViewById(R.id.recycler_view)
            mRefreshLayout = inflate.findViewById(R.id.refresh_layout)
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Each row gets a bottom offset one base_line dimension tall and a bottom line drawn in
        // it. Drawing row 0 also sets the year tip to the first entry's time, which uses
        // agentIncomeBean with a non-null assertion.
        mRecyclerView.addItemDecoration(RExItemDecoration(object : RExItemDecoration.SingleItemCallback() {
            override fun getItemOffsets2(outRect: Rect, position: Int, edge: Int) {
                super.getItemOffsets2(outRect, position, edge)
                outRect.bottom = getDimensionPixelOffset(R.dimen.base_line)
            }

            override fun draw(canvas: Canvas, paint: TextPaint, itemView: View, offsetRect: Rect, itemCount: Int, position: Int) {
                drawBottomLine(canvas, paint, itemView, offsetRect, itemCount, position)
                if(position == 0) {
                    if (!RUtils.isListEmpty(agentIncomeBean!!.data_list)) {
                        // created is in seconds and the time view takes milliseconds, so
                        // 1500000000 becomes 1500000000000.
                        updateTimeView(agentIncomeBean!!.data_list[position].created.toLong() * 1000)
                    }
                }
            }
        }))
    }

    private var bottomControlLayout: View? = null

    /**
     * Amounts arrive in hundredths and are shown with two decimals, so 12345 becomes 123.45. The
     * header keeps its old values when agentIncomeBean is null.
     */
    private fun initHeaderLayout() {
        if (agentIncomeBean != null) {
            mViewHolder.tv(R.id.last_month_income).text =
                    (agentIncomeBean!!.last_month_income / 100f).decimal(2, false)
            mViewHolder.tv(R.id.last_month_reward).text =
                    (agentIncomeBean!!.last_month_reward / 100f).decimal(2, false)
            mViewHolder.tv(R.id.total_income).text =
                    (agentIncomeBean!!.total_income / 100f).decimal(2, false)
        }

        bottomControlLayout = mViewHolder.v(R.id.bottom_control_layout)

        if (agentIncomeBean != null) {
            // An empty list makes the year tip invisible and attaches no filter handler. Invisible
            // rather than gone keeps its space in the layout.
            if (RUtils.isListEmpty(agentIncomeBean!!.data_list)) {
                mViewHolder.invisible(R.id.year_tip_view)
            } else {
                mViewHolder.visible(R.id.year_tip_view)
                // The popup's three lines set filterStatus to -1, 0 and 1. Each closes the window
                // before refreshing, and the refresh request carries the new value in its status
                // parameter.
                mViewHolder.click(R.id.filter_view) {
                    UIWindow.build(it)
                            .layout(R.layout.invite_filter_windows).setDimBehind(false).onInitWindow { window, holder ->
                                holder.click(R.id.line1, View.OnClickListener {
                                    window.finishDialog()
                                    filterStatus = -1
                                    mRefreshLayout.startRefresh()
                                })
                                holder.click(R.id.line2, View.OnClickListener {
                                    window.finishDialog()
                                    filterStatus = 0
                                    mRefreshLayout.startRefresh()
                                })
                                holder.click(R.id.line3, View.OnClickListener {
                                    window.finishDialog()
                                    filterStatus = 1
                                    mRefreshLayout.startRefresh()
                                })
                            }.show(mParentILayout)
                }
            }
        }
    }

    private fun updateTimeView(time: Long) {
        mViewHolder.timeV(R.id.year_tip_view).setTime(time)
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String?, AgentIncomeBean.DataListBean, String?> {
        return object : RExBaseAdapter<String?, AgentIncomeBean.DataListBean, String?>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_my_invite_code
            }


            /**
             * The avatar is reset before its new URL is set because row views are reused for other
             * positions.
             */
            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: AgentIncomeBean.DataListBean) {
                super.onBindDataView(holder, posInData, dataBean)
                with(holder.gIV(R.id.user_avatar_view)) {
                    reset()
                    setUrl(dataBean.user_info.avatar)
                }
                holder.tv(R.id.user_name_view).setText(dataBean.user_info.true_name)
                holder.timeV(R.id.time_view).setTime(dataBean.created.toLong() * 1000)

                // Status codes map to: 0 awaiting payment, 1 paid, 2 shop under review, 3 shop
                // opened. Any other value shows shop opening failed.
                holder.tv(R.id.status_view).setText(when (dataBean.status) {
                    0 -> "待支付"
                    1 -> "已支付"
                    2 -> "店铺审核中"
                    3 -> "开店成功"
                    else -> "开店失败"
                })

                holder.tv(R.id.money_view).apply {
                    text = (dataBean.money / 100F).decimal(2, false)
                    // The amount is shown only for paid (1) and shop opened (3). For every other
                    // status it is GONE and takes no space.
                    visibility = if (dataBean.status == 1 || dataBean.status == 3) View.VISIBLE else View.GONE
                }
                holder.clickItem { startIView(UserDetailUIView2(dataBean.user_info.uid)) }
            }
        }
    }


    /**
     * Latest server response; onSucceed replaces it, and the header and the row-0 decoration both
     * read it.
     */
    private var agentIncomeBean: AgentIncomeBean? = null

    /**
     * Sent as the status parameter; -1 is the default and the first popup choice, and 0 and 1 are
     * the other two choices.
     */
    private var filterStatus = -1

    fun getAgentIncomeBean(): AgentIncomeBean? {
        return agentIncomeBean
    }

    fun setAgentIncomeBean(agentIncomeBean: AgentIncomeBean?) {
        this.agentIncomeBean = agentIncomeBean
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // Builds the query from "key:value" strings, for example "page:1" and "status:-1".
        val params = Param.buildMap("page:" + page, "status:" + filterStatus)
        Api.api(AgentService::class.java)
                .agentIncome(params)
                .compose(Rx.transformer(AgentIncomeBean::class.java))
                .subscribe(object : BaseSingleSubscriber<AgentIncomeBean>() {
                    override fun onSucceed(bean: AgentIncomeBean?) {
                        super.onSucceed(bean)
                        // A null body leaves the previous bean, header and list unchanged; onEnd
                        // still finishes the load.
                        if (bean != null) {
                            agentIncomeBean = bean
                            initHeaderLayout()
                            onUILoadDataEnd(bean.data_list)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // On failure the no-network layout is shown, and its retry action runs
                        // loadData again.
                        showNonetLayout {
                            loadData()
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Finishing here, with the isError and isNoNetwork flags passed in, ends
                        // the load however the request turned out.
                        onUILoadDataFinish()
                    }
                })
    }
}

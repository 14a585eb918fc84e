/*
 * Shows one page of agent income records for a given type inside a pager, with a summary header
 * above a list ordered by time. onUILoadData asks AgentService.agentIncome for a page, and the
 * response fills the list through onUILoadDataEnd. On page 1 the response is also kept in
 * agentIncomeBean, and the header is reset so that onBindHeaderView draws the inviter block and
 * the totals from it. onBindDataView either draws one record row or, for a null bean at position
 * 0, an empty-state tip. The header's expand toggle reads and flips isInviterOpen, which keeps its
 * value across rebinds.
 */
package com.hn.d.valley.main.shop

import android.text.TextUtils
import android.view.View
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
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

/**
 * type is sent as the request's type parameter and also picks which empty-state variant is shown;
 * cooperateInfoBean may be null.
 */
class InviteSubUIView(val type: Int, val cooperateInfoBean: CooperateInfoBean?) : SingleRecyclerUIView2<AgentIncomeBean.DataListBean>() {

    /**
     * Holds the response of the first page only; while it is null the header binds nothing.
     */
    var agentIncomeBean: AgentIncomeBean? = null

    override fun isLoadInViewPager(): Boolean {
        return true
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    /**
     * True only when an info bean exists and its status is exactly the string "2"; a null bean
     * gives false.
     */
    fun isCooperate(): Boolean {
        return cooperateInfoBean != null
                && TextUtils.equals("2", cooperateInfoBean!!.status)
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, AgentIncomeBean.DataListBean, String> {
        return object : RExBaseAdapter<String, AgentIncomeBean.DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                if (isHeaderItemType(viewType)) {
                    return R.layout.item_my_invite_code_heard2
                }
                return R.layout.item_my_invite_code
            }

            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                agentIncomeBean?.apply {
                    // The inviter block is filled only when an inviter with a non-empty uid is
                    // present; otherwise the whole my_inviter_control_layout is hidden.
                    if (inviter != null && !TextUtils.isEmpty(inviter.uid)) {
                        holder.glideImgV(R.id.inviter_user_avatar_view).apply {
                            reset()
                            setUrl(inviter.avatar)
                        }
                        holder.tv(R.id.inviter_user_name_view).text = inviter.showName

                        holder.click(R.id.inviter_user_control_layout) {
                            startIView(UserDetailUIView2(inviter.uid))
                        }

                        val tipView: View = holder.v(R.id.inviter_tip_image_view)

                        holder.click(R.id.open_inviter_control_layout) {
                            // Cancelling first stops a half-run animation, so its end action
                            // cannot show or hide the row after the next tap.
                            tipView.animate().cancel()
                            // When open, the arrow turns to -90 degrees and the inviter row is
                            // hidden once the 300 ms animation ends; when closed, it turns to 90
                            // and the row is shown.
                            if (isInviterOpen) {
                                tipView.animate().rotation(-90f).setDuration(300).withEndAction {
                                    holder.gone(R.id.inviter_user_control_layout)
                                }.start()
                            } else {
                                tipView.animate().rotation(90f).setDuration(300).withEndAction {
                                    holder.visible(R.id.inviter_user_control_layout)
                                }.start()
                            }
                            // The flag flips at tap time, not in the end action, so a second tap
                            // during the animation reverses the direction.
                            isInviterOpen = !isInviterOpen
                        }
                    } else {
                        holder.gone(R.id.my_inviter_control_layout)
                    }

                    holder.tv(R.id.invite_count).text = invite_count.toString()
                    // Amounts arrive in hundredths: a total_reward of 1234 shows as 12.34.
                    holder.tv(R.id.total_reward).text = (total_reward * 1f / 100).toString()
                    holder.tv(R.id.last_month_income).text = (last_month_income * 1f / 100).toString()
                    holder.tv(R.id.total_income).text = (total_income * 1f / 100).toString()
                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: AgentIncomeBean.DataListBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                if (dataBean == null) {
                    // A null bean at position 0 is the empty-state row: type 3 offers the
                    // cooperation request button unless the user is already cooperating, and every
                    // other type shows the plain tip.
                    if (posInData == 0) {

                        if (type == 3) {
                            if (isCooperate()) {
                                holder.visible(R.id.empty_tip_view)
                            } else {
                                holder.visible(R.id.empty_tip_layout)
                                holder.click(R.id.to_cooperate_button) {
                                    val iew = RequestCooperateUIVIew()
                                    cooperateInfoBean?.apply {
                                        iew.infoBean = this
                                    }
                                    startIView(iew)
                                }
                            }
                        } else {
                            holder.visible(R.id.empty_tip_view)
                        }

                        // The empty row uses the record layout, so the month header and the record
                        // controls are hidden.
                        holder.gone(R.id.year_tip_view)
                        holder.gone(R.id.control_control_layout)
                    }
                } else {
                    // Rows are recycled, so the empty-state views are hidden again when a real
                    // record is bound.
                    holder.gone(R.id.empty_tip_view)
                    holder.gone(R.id.empty_tip_layout)

                    // created is in seconds: 1600000000 becomes 1600000000000 ms for the time
                    // views and for the month check.
                    val time = dataBean.created.toLong() * 1000

                    holder.timeV(R.id.year_tip_view).setTime(time)

                    /*month tip*/
                    if (posInData != 0) {
                        // A month header appears above the first row and wherever a row's
                        // RUtils.month differs from the previous row's, so consecutive records
                        // with the same month share one header.
                        if (RUtils.month(time) == RUtils.month(mAllDatas[posInData - 1].created.toLong() * 1000)) {
                            holder.gone(R.id.year_tip_view)
                        } else {
                            holder.visible(R.id.year_tip_view)
                        }
                    } else {
                        holder.visible(R.id.year_tip_view)
                    }
                    val view = holder.gIV(R.id.user_avatar_view)
                    view.reset()
                    view.setUrl(dataBean.user_info.avatar)
                    holder.tv(R.id.user_name_view).text = dataBean.user_info.username
                    holder.timeV(R.id.time_view).setTime(time)
                    // Status 0 to 3 map to pending payment, paid, store under review and store
                    // opened; any other value shows store opening failed.
                    holder.tv(R.id.status_view).text = when (dataBean.status) {
                        0 -> "待支付"
                        1 -> "已支付"
                        2 -> "店铺审核中"
                        3 -> "开店成功"
                        else -> "开店失败"
                    }

                    holder.tv(R.id.money_view).apply {
                        // money is also in hundredths: 1550 becomes 15.5 before decimal(2, false)
                        // formats it. The amount is shown only for status 1 or 3.
                        text = (dataBean.money / 100f).decimal(2, false)
                        visibility = if (dataBean.status == 1 || dataBean.status == 3) View.VISIBLE else View.GONE
                    }

                    holder.clickItem {
                        startIView(UserDetailUIView2(dataBean.user_info.uid))
                    }
                }

            }
        }
    }

    override fun onEmptyData(isEmpty: Boolean) {
        // An empty load resets the adapter data with null; a non-empty load leaves the list as
        // onUILoadDataEnd set it.
        if (isEmpty) {
            mRExBaseAdapter.resetDataData(null)
        }
    }

    /**
     * Whether the inviter row is expanded; it starts false and only the header's open control
     * toggles it.
     */
    var isInviterOpen = false

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // status is fixed at 1, while page and type come from the pager and the constructor.
        Api.api(AgentService::class.java).agentIncome(Param.buildMap("page:$page", "status:1", "type:$type"))
            .compose(Rx.transformer(AgentIncomeBean::class.java))
            .subscribe(object : BaseSingleSubscriber<AgentIncomeBean>() {
                override fun onSucceed(bean: AgentIncomeBean?) {
                    super.onSucceed(bean)
                    bean?.apply {
                        // The list is filled before the empty check runs; a null bean skips all of
                        // this, so only onEnd finishes the load.
                        onUILoadDataEnd(data_list)
                        onEmptyData(isDataEmptyFrom(data_list))

                        // Only page 1 replaces the header data, so later pages keep the first
                        // page's totals and inviter.
                        if (page.toInt() == 1) {
                            agentIncomeBean = this
                            mRExBaseAdapter.resetHeaderData("")
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    onUILoadDataError()
                }

                // onEnd is passed isError and isNoNetwork, but it calls onUILoadDataFinish
                // whatever their values.
                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    onUILoadDataFinish()
                }
            })
    }
}

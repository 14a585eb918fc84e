/*
 * Order placement screen: it shows the seller's avatar, name, skill title and hourly price, and
 * lets the buyer pick a start time with DateHourDialog and a count with RentNumDialog. Both picker
 * callbacks write into startTime and rentNum, which drive the subtotal text, the enabled state of
 * the confirm button through checkEnable, and the checks in orderApply. Submitting sends the order
 * through RentService.orderTake. On success, this screen is replaced by RentOrderDetailUIView for
 * the returned order id. tv_amout and tv_submit stay null until initOnShowContentLayout has run.
 */
package com.hn.d.valley.main.rent

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.view.DelayClick
import com.angcyo.uiview.widget.ItemInfoLayout
import com.fasterxml.jackson.core.JsonParseException
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.SkillBeanModel2
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.RentService
import com.hn.d.valley.utils.MathUtils
import com.hn.d.valley.widget.HnButton
import com.hn.d.valley.widget.HnGlideImageView
import com.hn.d.valley.widget.HnLoading
import org.json.JSONObject
import rx.functions.Action1
import java.util.Calendar
import java.util.Locale

/**
 * 下单界面
 */
class RentPlaceOrderUIView(val skill: SkillBeanModel2, val userInfo: UserInfoBean) : BaseContentUIView() {
    /**
     * Start time in epoch seconds; 0 means not yet chosen, and checkEnable and orderApply both
     * treat it as missing.
     */
    var startTime: Long = 0
    /**
     * Units picked in RentNumDialog; 0 means none chosen yet.
     */
    var rentNum: Int = 0
    /**
     * Assigned in initOnShowContentLayout, so it is null before that, hence the safe calls.
     */
    var tv_amout: TextView? = null
    var tv_submit: TextView? = null

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("下单");
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_placeorder_layout);
    }

    /**
     * Finds the views, fills the static labels and zero totals, and wires both pickers and the
     * submit button. Confirm starts disabled and is re-evaluated after every pick.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val headView = mViewHolder.v<HnGlideImageView>(R.id.iv_item_head) //头像
        val tv_friend_name = mViewHolder.v<TextView>(R.id.tv_friend_name) //名称(昵称)
        val tv_func_desc = mViewHolder.v<TextView>(R.id.tv_func_desc) //简介
        val tv_rent_value = mViewHolder.v<TextView>(R.id.tv_rent_value) //租金
        val tv_skill_title = mViewHolder.v<TextView>(R.id.tv_skill_title) //技能名称
        val tv_confirm_rent = mViewHolder.v<HnButton>(R.id.btn_submit) //确认租
        var item_time = mViewHolder.v<ItemInfoLayout>(R.id.item_time)//时间
        var item_num = mViewHolder.v<ItemInfoLayout>(R.id.item_num) //数量
        tv_amout = mViewHolder.v<TextView>(R.id.tv_amout) //金额
        tv_submit = mViewHolder.v<TextView>(R.id.tv_submit) //提交
        tv_confirm_rent.setEnabled(false)

        item_time.darkTextView.setTextColor(getColor(R.color.main_text_color))
        item_time.textView.setTextColor(getColor(R.color.main_text_color_dark))

        item_num.darkTextView.setTextColor(getColor(R.color.main_text_color))
        item_num.textView.setTextColor(getColor(R.color.main_text_color_dark))

        item_time.setOnClickListener {
            val dateHourDialog = DateHourDialog(object : DateHourDialog.SimpleDateConfig() {
                override fun onDateSelector(wheelTime: WheelTime2) {

                    val calendar = Calendar.getInstance()
                    // Calendar months are zero-based, so wheel month 3 becomes index 2; seconds
                    // are forced to 0.
                    calendar.set(wheelTime.selectorYear, wheelTime.selectorMonth - 1, wheelTime.selectorDay, wheelTime.selectorHours, wheelTime.selectorMins, 0)
                    // Rejects any time not more than 300000 ms (5 minutes) ahead; startTime then
                    // keeps whatever value it had before.
                    if ((calendar.timeInMillis <= System.currentTimeMillis() + 5 * 60 * 1000)) {
                        T_.show("选中时间不能早于当前时间五分钟后")
                        return
                    }
                    // Stored in seconds, which is why orderApply multiplies by 1000 before
                    // comparing with the millisecond clock.
                    startTime = calendar.timeInMillis / 1000

                    L.d("RentPlaceOrderUIView " + calendar.timeInMillis + " year" + wheelTime.selectorYear + " month" + wheelTime.selectorMonth + " day" + wheelTime.selectorDay + " hour" + wheelTime.selectorHours + " minuate" + wheelTime.selectorMins)
                    val month = wheelTime.selectorMonth
                    // Pads single digits only, so month 3 shows "03" while 11 stays 11; the same
                    // applies to day, hour and minute below.
                    val monthStr = if (month < 10) "0" + month else month
                    val day = wheelTime.selectorDay
                    val dayStr = if (day < 10) "0" + day else day
                    val hours = wheelTime.selectorHours
                    val hoursStr = if (hours < 10) "0" + hours else hours
                    val mins = wheelTime.selectorMins
                    val minsStr = if (mins < 10) "0" + mins else mins
                    val dateString = wheelTime.selectorYear.toString() + "-" + monthStr + "-" + dayStr + " " + hoursStr + ":" + minsStr
                    // The label is year-MM-dd HH:mm followed by the text TimeUtil derives from the
                    // chosen millisecond time.
                    item_time.setItemDarkText(dateString + TimeUtil.getTimeShowRentString2(calendar.timeInMillis))
                    tv_confirm_rent.setEnabled(checkEnable())
                }

            })
            startIView(dateHourDialog)
        }

        item_num.setOnClickListener {
            val rentNumDialog = RentNumDialog(Action1<Int> {
                item_num.setItemDarkText("$it" + "次")
                rentNum = it
                // skill.money is divided by 100 before multiplying; with money 1500 and 2 units
                // this gives 2 * 15.0 = 30.00.
                tv_amout?.setText("小计:￥" + MathUtils.decimal(rentNum * (skill.money / 100f), 2))
                tv_submit?.text = SpannableStringUtils.getBuilder("合计:")
                        .append(" ￥" + MathUtils.decimal(rentNum * (skill.money / 100f), 2))
                        .setForegroundColor(SkinHelper.getSkin().themeSubColor)
                        .create()
                // Unlike the time callback, this one also requires a positive price before
                // enabling confirm.
                tv_confirm_rent.setEnabled(checkEnable() && skill.money > 0)
            })
            startIView(rentNumDialog)
        }

        tv_func_desc.setVisibility(View.GONE) //隐藏简介
        // The price is shown with two decimals after dividing by 100, so money 1500 reads
        // "15.00元/次(小时)".
        val string = String.format(Locale.CHINA, "%s元/次(小时)", (skill.money / 100f).decimal(2))
        tv_rent_value.setText(string) //租金

        tv_rent_value.setTextColor(SkinHelper.getSkin().themeSubColor)
        headView.setImageThumbUrl(userInfo.avatar)
        tv_friend_name.setText(userInfo.username)
        tv_skill_title.setText(skill.title)
        item_time.setItemText("时间")
        item_num.setItemText("数量")

        tv_amout?.text = String.format(Locale.CHINA, "小计:￥%d", 0)
        tv_submit?.text = SpannableStringUtils.getBuilder("合计:")
                .append(" ￥0")
                .setForegroundColor(SkinHelper.getSkin().themeSubColor)
                .create()

        tv_confirm_rent.setOnClickListener(object : DelayClick() {
            override fun onRClick(v: View?) {
                orderApply()
            }
        })


    }

    /**
     * True only when both choices are set and the start is still after the current second at call
     * time; the 5-minute margin is checked only in the time picker.
     */
    fun checkEnable(): Boolean {
        return startTime != 0L && rentNum != 0 && startTime > System.currentTimeMillis() / 1000
    }

    /**
     * Repeats the checks with toasts, because time may pass between enabling the button and
     * tapping it.
     */
    fun orderApply() {
        if (startTime == 0L) {
            T_.show("请选择时间")
            return
        }
        if (startTime * 1000 < System.currentTimeMillis()) {
            T_.show("选中时间不能早于当前时间，请重新选择时间")
            return
        }
        if (rentNum == 0) {
            T_.show("请选择数量")
            return
        }
        val money = skill.money
        val num = rentNum
        val start = startTime
        val type = skill.type
        val subtype = skill.subtype
        // Built before the request so the success callback can fill it. toInt throws
        // NumberFormatException if the account or uid is not numeric.
        val orderInfo = OrderInfo(skill, UserCache.getUserAccount().toInt(), userInfo.uid.toInt(), num.toLong())
        // buildInfoMap receives "key:value" strings. money is raw skill.money times the count,
        // with no division by 100, so 1500 and 2 units send 3000.
        add(Api.service(RentService::class.java)
                .orderTake(Param.buildInfoMap("buyer:" + UserCache.getUserAccount(), "seller:" + userInfo.uid,
                        "money:" + money * num, "num:$num", "start:$start", "type:$type", "subtype:$subtype", "remark:remark"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onStart() {
                        super.onStart()
                        // The loading overlay shown here is hidden in onEnd, on both success and
                        // error.
                        HnLoading.show(mILayout)
                    }

                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        try {
                            val json = JSONObject(bean)
                            // optLong yields 0 when the key is missing, so orderId and
                            // remain_pay_time can stay 0.
                            val orderid = json.optLong("orderid")
                            val remain_pay_time = json.optLong("remain_pay_time")
                            orderInfo.orderId = orderid
                            orderInfo.remain_pay_time = remain_pay_time
                        } catch (e: JsonParseException) {
                        }
                        L.d("orderApply " + bean)
                        // Swaps this screen for the detail view of the new order; the first
                        // argument 1 is passed as is.
                        replaceIView(RentOrderDetailUIView(1, orderInfo.orderId))
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                }))
    }

    /**
     * 下单时的订单数据
     */
    class OrderInfo(var skill: SkillBeanModel2, var buyer: Int, var seller: Int, var num: Long) {
        /**
         * Defaults to 0 until onSucceed copies the server's orderid in.
         */
        var orderId: Long = 0
        var remain_pay_time: Long = 0
    }
}

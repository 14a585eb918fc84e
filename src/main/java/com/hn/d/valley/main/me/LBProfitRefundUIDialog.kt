/*
 * Builds an exchange dialog that converts the available balance into one of up to three target
 * types, each offered as a tab built from the configured change_type codes "3", "4" and "2".
 * initDialogContentView fills listType and wires the tab layout and the number input. changeToType
 * and showMoneyAfter both write into the summary and preview text views, keyed by the type code
 * stored on the selected tab. Confirming opens a second UIDialog before coinChangeDragonCoin sends
 * the request, and a successful response closes this dialog and then calls onSucceed.
 */
package com.hn.d.valley.main.me

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.view.IViewAnimationType
import com.angcyo.uiview.widget.ExEditText
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.TabEntity
import com.flyco.tablayout.utils.TabLayoutUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.LBDetailBean
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.widget.HnLoading
import rx.Subscription

//兑换对话框
class LBProfitRefundUIDialog(var lbDetailBean: LBDetailBean) : UIIDialogRxImpl() {

    lateinit var commandTabLayout: CommonTabLayout

    /**
     * Called only after a successful exchange, through the callback given to finishIView.
     */
    var onSucceed: (() -> Unit)? = null

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_lb_profit_refund_layout)
    }

    /**
     * Holds one tab entry per configured type, in the fixed order "3", "4", "2". Each entry
     * carries its type code as its object, so a tab position indexes straight into this list to
     * find the code.
     */
    val listType: MutableList<TabEntity> = mutableListOf()

    override fun initDialogContentView() {
        super.initDialogContentView()
        commandTabLayout = v(R.id.tab_layout)

        //3 = 龙钻 4 = 龙豆 2 = 现金
        if (lbDetailBean.config.change_type.contains("3")) {
            listType.add(TabEntity("龙钻").apply {
                isShowBackground = false
                setObject("3")
            })
        }
        if (lbDetailBean.config.change_type.contains("4")) {
            listType.add(TabEntity("龙豆").apply {
                isShowBackground = false
                setObject("4")
            })
        }
        if (lbDetailBean.config.change_type.contains("2")) {
            listType.add(TabEntity("现金").apply {
                isShowBackground = false
                setObject("2")
            })
        }

        TabLayoutUtil.initCommonTab(commandTabLayout, listType as ArrayList<CharSequence>?, object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The selected position is looked up in listType, which is fully built before the
                // tabs are created, so tab positions and list indexes stay aligned.
                changeToType(Integer.parseInt((listType[position] as TabEntity).getObject()))
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Draws a divider between the tabs, inset by 8dp converted to pixels through the screen
        // density.
        val tabLayout = commandTabLayout.tabsContainer
        tabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        tabLayout.setDividerDrawable(getDrawable(R.drawable.base_shape_chat_line))
        tabLayout.setDividerPadding((8 * density()).toInt())


        mViewHolder.tv(R.id.lb_count_view).text = available_count()

        // With no configured types, the input, the +/- buttons and the confirm button are left
        // unwired, and only the close handlers below are set.
        if (!RUtils.isListEmpty(listType)) {
            // Shows the first tab's summary. The input is still empty at this point, so the
            // preview is cleared.
            changeToType(Integer.parseInt(listType[0].getObject()))

            val exEditText: ExEditText = mViewHolder.exV(R.id.edit_text)
            exEditText.setCheckInputNumber(true)
            exEditText.setMaxNumber(available_count().toFloat())
            exEditText.setMinNumber(0f)

            // The listener is attached before the input is prefilled, so the preview follows every
            // later edit, using whichever tab is current at that moment.
            exEditText.onTextChange {
                showMoneyAfter(Integer.parseInt(listType[commandTabLayout.getCurrentTab()].getObject()), it)
            }

            exEditText.setInputText(available_count())

            click(R.id.add_button) {
                // Steps by 100 up or down from the current whole number.
                exEditText.setInputText((exEditText.getInputNumber().toInt() + 100).toString())
            }

            click(R.id.sub_button) {
                exEditText.setInputText((exEditText.getInputNumber().toInt() - 100).toString())
            }

            click(R.id.ok_view) {
                if (exEditText.checkEmpty()) {
                    Tip.tip("请输入兑换数量")
                    return@click
                }
                val type: String = listType[commandTabLayout.currentTab].getObject()

                //龙钻 = 龙豆 / 比例, 龙豆只取比例的整数倍
                if (Integer.parseInt(type) == 3) {
                    val string = exEditText.string()
                    val bean = Integer.parseInt(string)
                    val rate = lbDetailBean.config.diamond_rate
                    exEditText.setInputText((bean / rate * rate).toString())
                }
                if (exEditText.getInputNumber() <= 0) {
                    T_.error("无法兑换")
                    return@click
                }
                // The confirmation shows the amount after rounding, and that same text is what
                // gets sent.
                UIDialog.build()
                        .setDialogContent("本次兑换消耗:" + exEditText.string() + "龙豆")
                        .setOkText("兑换")
                        .setOkListener({
                            val number = exEditText.string()
                            coinChangeDragonCoin(number, type)
                        })
                        .showDialog(mParentILayout)

            }
        }

        // Tapping the outer content area closes the dialog with a scale animation.
        click(R.id.content_layout) {
            setAnimationType(IViewAnimationType.SCALE_TO_MAX_AND_END)
            finishDialog()
        }

        click(R.id.cancel_view) {
            // Cancel reuses the outer-area click, so both paths close the dialog the same way.
            mViewHolder.clickView(R.id.content_layout)
        }
    }


    private fun available_count(): String {
        return lbDetailBean.info.available_count.toString()
    }

    /**
     * Writes the maximum amount obtainable for the type, then refreshes the preview from the
     * current input. With available_count 1234 and diamond_rate 10, type 3 shows 123 because
     * integer division drops the rest, type 4 shows 1234, and type 2 shows 12.34 after dividing by
     * 100.
     */
    private fun changeToType(type: Int) {
        when (type) {
            3 -> {//龙钻 = 龙豆 / 兑换比例
                tv(R.id.money_sum_view).text = "可兑换龙钻: ${lbDetailBean.info.available_count / lbDetailBean.config.diamond_rate}个"
            }
            4 -> {//龙豆
                tv(R.id.money_sum_view).text = "可兑换龙豆: ${available_count()}个"
            }
            2 -> {//现金
                tv(R.id.money_sum_view).text = "可兑换现金: ¥${(lbDetailBean.info.available_count / 100f).decimal(2, false)}元"
            }
        }

        val inputCount = mViewHolder.exV<ExEditText>(R.id.edit_text).string()
        showMoneyAfter(type, inputCount)
    }

    /**
     * Converts the typed amount the same way changeToType does. For example, "250" with
     * diamond_rate 10 previews 25 for type 3 and 2.50 for type 2. An empty input clears the
     * preview, and an unknown type leaves it unchanged.
     */
    private fun showMoneyAfter(type: Int, num: String) {
        if (TextUtils.isEmpty(num)) {
            tv(R.id.money_after_view).text = ""
        } else
            when (type) {
                3 -> {//龙钻
                    tv(R.id.money_after_view).text = SpannableStringUtils.getBuilder("龙钻: ")
                            .append((Integer.parseInt(num) / lbDetailBean.config.diamond_rate).toString())
                            .setForegroundColor(Color.parseColor("#FF3F3F"))
                            .append("个")
                            .create()
                }
                4 -> {//龙豆
                    tv(R.id.money_after_view).text = SpannableStringUtils.getBuilder("龙豆: ")
                            .append(num.toString())
                            .setForegroundColor(Color.parseColor("#FF3F3F"))
                            .append("个")
                            .create()
                }
                2 -> {//现金
                    tv(R.id.money_after_view).text = SpannableStringUtils.getBuilder("现金: ")
                            .append("¥${(num.toFloat() / 100f).decimal(2, false)}")
                            .setForegroundColor(Color.parseColor("#FF3F3F"))
                            .append("元")
                            .create()
                }
            }
    }

    /**
     * Sends the amount and the type code. The loading indicator is shown in onStart and hidden in
     * onEnd, which receives both the success and the error outcome. The subscription is passed to
     * add together with the dialog's other subscriptions.
     */
    private fun coinChangeDragonCoin(coins: String, type: String) {
        val subscribe: Subscription? = Api.api(WalletService::class.java)
                .coinChangeDragonCoin(Param.buildMap("coins:$coins", "type:$type"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onStart() {
                        super.onStart()
                        HnLoading.show(mParentILayout)
                    }

                    override fun onSucceed(bean: String) {
                        super.onSucceed(bean)
                        Tip.ok("兑换成功")
                        // onSucceed is invoked from the callback passed to finishIView, not
                        // directly here.
                        finishIView(true) {
                            onSucceed?.invoke()
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                })
        add(subscribe)
    }
}

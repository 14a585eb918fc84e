/*
 * Runs the promotion variant of the group red-packet screen, which pushes the packet to users who
 * match targeting rules. It checks the money against configured limits in cents and shows a
 * service fee worked out from the configured rate. Click handlers write the chosen sex, age,
 * region and URL into ruleExtra, and setPayParams serializes that rule into the payment's game
 * extra. Region options come from a province and city list that is fetched on first need and
 * cached in the companion, so later screens reuse it.
 */
package com.hn.d.valley.main.message.redpacket

import android.graphics.Color
import android.text.TextUtils
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.github.pickerview.OptionDialog
import com.angcyo.uiview.github.pickerview.OptionExDialog
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CityBean
import com.hn.d.valley.control.RedPacketConfigControl
import com.hn.d.valley.main.message.attachment.RedPacket
import com.hn.d.valley.main.message.service.RedPacketService
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.sub.other.ItemRecyclerUIView
import com.hn.d.valley.utils.MathUtils
import com.hn.d.valley.widget.HnLoading
import java.math.BigDecimal

/**
 * 红包君广告
 */
class HBJNewGroupRedPacketUIView : NewGroupRedPacketUIView("18", "") {

    /**
     * cityBean is shared by every instance of this screen; it stays null until a fetch returns a
     * non-empty province list.
     */
    companion object {

        var cityBean: CityBean? = null

        /**
         * Dereferences cityBean with !!, so it may only be read after a successful fetch. When
         * true, the selector shows a second city column and the region code is taken from the city
         * rather than the province.
         */
        private val showCity: Boolean
            get() = cityBean!!.show_citys == 1
    }

    init {
        isAdRedPacket = true
    }

    /**
     * Collects the targeting choices from the click handlers until setPayParams serializes it; any
     * field the user never touches keeps the RedPacket.RuleExtra default.
     */
    val ruleExtra = RedPacket.RuleExtra()

    var isFromMenu = false

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("红包君推广")
            .setRightItems(null)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_hbj_new_group_redpacket
    }

    override fun checkMoneyOk(etContent: ExEditText, etMoney: ExEditText): Boolean {
        // Both limits are in cents (fen). The fallbacks are 1 cent and 2000000 cents, which is
        // 20000 yuan.
        val minLimit = RedPacketConfigControl.redPacketConfigBean?.mr_redbag_config?.minimum_limit
            ?: 1//广告配置中的单位是分
        val maxLimit =
            RedPacketConfigControl.redPacketConfigBean?.mr_redbag_config?.maximum_limitX ?: 2000000
        // Converts the yuan input to cents for comparison, so an input of 12.5 becomes 1250.
        val etMoneyNumber = BigDecimal(etMoney.inputNumber.toDouble()).multiply(BigDecimal(100))

        // With a minimum of 100, an input of 0.5 gives 50 cents, which fails and shows 1.0 yuan as
        // the floor. The base check runs only when both configured limits pass.
        return if (etMoneyNumber < BigDecimal(minLimit)) {
            Tip.tip("红包总金额不能低于" + minLimit * 1.0f / 100 + "元")
            false
        } else if (etMoneyNumber > BigDecimal(maxLimit)) {
            Tip.tip("红包总金额不能大于" + maxLimit * 1.0f / 100 + "元")
            false
        } else {
            super.checkMoneyOk(etContent, etMoney)
        }
    }

    override fun checkParams(show: Boolean): Boolean {
        var show = show
        // A failed money check ends the method here, before any count checks.
        val checkMoneyIsOk = checkMoneyOk(etContent, etMoney)
        if (!checkMoneyIsOk) {
            return checkMoneyIsOk
        }
        // Reads through the overridden getValidMoney, so every check below sees the amount after
        // the service fee.
        val money = validMoney
        var numberFen = 0

        // Group type 1 takes the typed count, and type 0 counts the selected members. Any other
        // type leaves the count at 0, which makes the method return false.
        if (group_type == 1) {
            numberFen = et_count.inputNumber.toInt()
        } else if (group_type == 0) {
            numberFen = hnIcoRecyclerView.maxAdapter.itemCount
        }

        if (numberFen == 0) {
            return false
        }

        // The soft checks only clear show and let later checks run, so several toasts can appear
        // together. The minimum-amount checks return at once.
        if (numberFen > 100) {
            T_.show("红包个数不能大于100")
            show = false
        }

        // The toast reports MAX_REDBAG * 100 as the yuan ceiling for one payment.
        if (MathUtils.floatCompare(money, GrabPacketHelper.MAX_REDBAG * 100)) {
            T_.show(String.format("单次支付总额不可超过%d元", GrabPacketHelper.MAX_REDBAG * 100))
            show = false
        }

        // In type 0 the single amount is checked against MAX_REDBAG and must reach 1 cent. In type
        // 1 the ceiling is MAX_REDBAG times the count, and each packet needs at least 1 cent, so
        // 10 packets need at least 0.10 yuan.
        if (rp_type == 0) {
            if (MathUtils.floatCompare(money, GrabPacketHelper.MAX_REDBAG)) {
                T_.show(
                    String.format(
                        getString(R.string.text_grabed_redpacket_cant_higer),
                        GrabPacketHelper.MAX_REDBAG
                    )
                )
                show = false
            }
            if (money * 100 < 1) {
                T_.show(getString(R.string.text_grabed_redpacket_cant_lower))
                return false
            }
        } else if (rp_type == 1) {
            if (MathUtils.floatCompare(money, GrabPacketHelper.MAX_REDBAG * numberFen)) {
                T_.show(
                    String.format(
                        getString(R.string.text_grabed_redpacket_cant_higer),
                        GrabPacketHelper.MAX_REDBAG
                    )
                )
                show = false
            }
            if (money * 100 < numberFen) {
                T_.show(getString(R.string.text_grabed_redpacket_cant_lower))
                return false
            }
        }

        // False if any soft check tripped; otherwise the value the caller passed in.
        return show
    }

    override fun onBindViewAfter(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: ItemRecyclerUIView.ViewItemInfo?
    ) {
        super.onBindViewAfter(holder, posInData, dataBean)

        // Shows a zero fee until the first money edit arrives through onMoneyChanged.
        promote_redbag_rate(0f)

        tv_groupNum.text = "红包君会把你的红包推送给你选择的领取对象"

        //点击事件
        holder.click(R.id.item_type_layout) {
            // All maps to sex 0, male to 1 and female to 2.
            startIView(OptionDialog(mutableListOf<String>("全部", "男", "女")) { _, option ->
                holder.tv(R.id.item_type_view).text = option
                ruleExtra.sex = when {
                    option == "男" -> 1
                    option == "女" -> 2
                    else -> 0
                }
            })
        }
        holder.click(R.id.item_age_layout) {
            startIView(OptionDialog(mutableListOf<String>("20以下", "20-40", "40以上")) { _, option ->
                holder.tv(R.id.item_age_view).text = option
                // The open-ended options store 0 as the missing bound: under 20 is stored as 0 to
                // 20, and over 40 as 40 to 0.
                when {
                    option == "20以下" -> {
                        ruleExtra.min_age = 0
                        ruleExtra.max_age = 20
                    }
                    option == "40以上" -> {
                        ruleExtra.min_age = 40
                        ruleExtra.max_age = 0
                    }
                    else -> {
                        ruleExtra.min_age = 20
                        ruleExtra.max_age = 40
                    }
                }
            })
        }

        // On the first use the list is fetched and the dialog opens only from the success
        // callback. Once cached, the dialog opens at once.
        holder.click(R.id.item_range_layout) {
            if (cityBean == null) {
                fetchCity {
                    showCitySelectorDialog(holder)
                }
            } else {
                showCitySelectorDialog(holder)
            }
        }

        holder.click(R.id.item_range_layout) {
            if (cityBean == null) {
                fetchCity {
                    showCitySelectorDialog(holder)
                }
            } else {
                showCitySelectorDialog(holder)
            }
        }

        // The dialog starts with the current URL text, and its result goes to both the label and
        // ruleExtra.url with no format check in this code.
        holder.click(R.id.item_url_layout) {
            val dialog = UIInputExDialog()
            dialog.setInputHintString("请输入有效网址")
            dialog.setInputDefaultString(holder.tv(R.id.item_url_view).text.toString())
            dialog.setOnInputTextResult { text ->
                holder.tv(R.id.item_url_view).text = text
                ruleExtra.url = text
            }
            startIView(dialog)
        }
    }

    /**
     * firstIndex is passed back as the dialog's default, so the dialog reopens on the last chosen
     * province.
     */
    private var firstIndex = 0
    private var secondIndex = 0
    /**
     * Holds the most recently chosen region code, which is the same value written to
     * ruleExtra.region.
     */
    private var code: Long = 0

    private fun showCitySelectorDialog(holder: RBaseViewHolder) {
        val dialog = OptionExDialog(object : OptionExDialog.OnItemOptionSelector {
            override fun onItemSelector(position1: Int, position2: Int) {
                firstIndex = position1
                secondIndex = position2

                // With cities shown, the label reads as province plus city; otherwise only the
                // province code and name are used.
                if (showCity) {
                    code = cityBean!!.provices[position1].citys[position2].code
                    ruleExtra.region = code

                    holder.tv(R.id.item_range_view).text =
                        cityBean!!.provices[position1].name + " " + cityBean!!.provices[position1].citys[position2].name
                } else {
                    code = cityBean!!.provices[position1].code
                    ruleExtra.region = code
                    holder.tv(R.id.item_range_view).text = cityBean!!.provices[position1].name.toString()
                }
            }

            override fun getFirstItems(): List<*> {
                return cityBean!!.provices
            }

            // A province with no cities gets a one-element list holding the province itself, so
            // the second column is never empty. This changes the cached cityBean, so later screens
            // see the filled list.
            override fun getSecondItems(position: Int): List<*> {
                val citys = cityBean!!.provices[position].citys
                if (RUtils.isListEmpty(citys)) {
                    cityBean!!.provices[position].citys = mutableListOf(cityBean!!.provices[position])
                }
                return cityBean!!.provices[position].citys!!
            }
        })

        dialog.setDefaultIndex(firstIndex)
        dialog.setShowOption2(showCity)
        startIView(dialog)
    }

    /**
     * Shows the loading view and requests the province and city list. The result is cached and
     * onSucceed runs only for a non-null bean with provinces. Otherwise cityBean stays null and
     * the next click tries again.
     */
    private fun fetchCity(onSucceed: () -> Unit) {
        HnLoading.show(mParentILayout)
        add(
            Api.service(RedPacketService::class.java).province_city(Param.buildInfoMap())
                .compose<CityBean>(Rx.transformer<CityBean>(CityBean::class.java))
                .subscribe(object : BaseSingleSubscriber<CityBean>() {
                    override fun onSucceed(bean: CityBean?) {
                        super.onSucceed(bean)
                        if (bean != null) {
                            if (!RUtils.isListEmpty(bean.provices)) {
                                cityBean = bean
                                onSucceed()
                            }
                        }
                    }

                    // Hides the loading view on both success and failure.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                })
        )
    }

    /**
     * Runs the base handling first, then redraws the fee line for the new text.
     */
    override fun onMoneyChanged(value: String) {
        super.onMoneyChanged(value)
        if (TextUtils.isEmpty(value)) {
            promote_redbag_rate(0f)
        } else {
            // A value that does not parse as a float shows a zero fee.
            promote_redbag_rate(value.toFloatOrNull() ?: 0f)
        }
    }

    /**
     * The fee is money times service_rate, shown to two decimals, so 100 at a rate of 0.05 reads
     * 5.00. Without config the rate is 0 and the fee is zero.
     */
    private fun promote_redbag_rate(money: Float) {
        cb_switch.text = SpannableStringUtils.getBuilder("红包君推广红包, 推广服务费: ¥")
            .append(
                (money * (RedPacketConfigControl.redPacketConfigBean?.mr_redbag_config?.service_rate
                    ?: 0f)).decimal(2, false)
            )
            .setForegroundColor(Color.RED)
            .append("元")
            .create()
    }

    /**
     * Returns the amount after the fee: 100 at a rate of 0.05 gives 95, and that net figure is
     * what checkParams validates.
     */
    override fun getValidMoney(): Float {
        val money = super.getValidMoney()
        val ratio = RedPacketConfigControl.redPacketConfigBean?.mr_redbag_config?.service_rate ?: 0f
        return money - ratio * money
    }

    /**
     * Clears to_gid and sends the group id as to_uid. The image and content are written into
     * ruleExtra before it is serialized, so the rule JSON inside the type 5 game extra includes
     * them.
     */
    override fun setPayParams(payParams: PayUIDialog.Params, count: Int, money: Float, content: String?, account: WalletAccount?) {
        super.setPayParams(payParams, count, money, content, account)
        payParams.to_gid = ""
        payParams.to_uid = to_gid
        val ext = RedPacket.GameExtra()
        ext.type = 5
        ruleExtra.image = circleUrl
        ruleExtra.content = content
        ext.rule = Json.to(ruleExtra)
        payParams.gameextra = Json.to(ext)
        payParams.random = 1
    }

    override fun onSendSuccess() {
        super.onSendSuccess()
    }

}

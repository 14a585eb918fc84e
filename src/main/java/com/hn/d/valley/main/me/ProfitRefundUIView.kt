/*
 * Moves earned profit into the user's wallet balance. A single input item takes an amount in yuan,
 * checks it in cents against the minimum threshold and the profit balance, and shows the fee
 * worked out from the exchange rate. Pressing the button checks that a phone is bound and fetches
 * the wallet to confirm a PIN exists. refund then opens a confirmation dialog, and its result
 * starts the vcExchange request. INTEREST is set in onViewShowFirst, and refundTotal is shared by
 * the "全部转出" link, the text watcher and the button to choose between sending the exact balance or
 * the typed amount.
 */
package com.hn.d.valley.main.me

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.VcDetailBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.setting.BindPhoneUIView
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.RechargeAndRefundUIDialog
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.utils.MathUtils
import com.hn.d.valley.widget.HnButton
import com.hn.d.valley.widget.HnLoading
import rx.functions.Action1

/**
 * Every amount read from profit is in cents, and each read falls back to 0 when profit is null.
 */
class ProfitRefundUIView(val profit: VcDetailBean?) : BaseItemUIView() {

    /**
     * 手续费费率
     */
    var INTEREST = 0f

    /**
     * 是否点击了全部转出
     */
    var refundTotal = false

    override fun getTitleString(): String {
        return "转出到钱包"
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        // INTEREST stays 0 until the view is first shown, and stays 0 when profit or its rate is
        // missing.
        INTEREST = profit?.exchange_rate ?: 0f
    }

    internal // 收益兑换用户余额: 8
            fun refund(num: Int) {
        val params = PayUIDialog.Params()
        // num is in cents and is passed as both the balance and the money of the dialog.
        params.setType(8).setBalance(num).setMoney(num)
        // Asks the dialog to check the payment password before it reports back.
        params.isJudgePwd(true)
        // Only a callback value of 0 goes on to the exchange request; null or any other value
        // returns without calling the service.
        startIView(RechargeAndRefundUIDialog(Action1<Int?> { type ->
            if (type == null || type != 0) {
                return@Action1
            }
            add(Api.service(WalletService::class.java)
                    .vcExchange(Param.buildInfoMap("uid:" + UserCache.getUserAccount(),
                            "coin_type:2", "exchange_num:" + num,
                            "exchange_way:0"))
                    .compose(Rx.transformer(Int::class.java))
                    .subscribe(object : BaseSingleSubscriber<Int>() {

                        override fun onSucceed(beans: Int) {
                            // The view is closed first, and the tip is shown from the finish
                            // callback.
                            finishIView {
                                Tip.ok("转出成功")
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            finishIView {
                                // Code 402 is shown as the daily limit message built from
                                // exchange_limit; any other error shows the server message.
                                if (code == 402)
                                    Tip.tip("当日提现次数最多" + profit?.exchange_limit + "次")
                                else
                                    Tip.tip(msg.toString())
                            }
                        }
                    })
            )
        }, params))
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_profit_input
            }

            override fun onBindView(holder: RBaseViewHolder,
                                    posInData: Int, dataBean: Item?) {

                val editText = holder.v<ExEditText>(R.id.et_count)
                val tvWarning = holder.tv(R.id.tv_note)
                val tv_count = holder.tv(R.id.tv_count)
                tv_count.text = "(每日可转:" + profit?.exchange_limit + "次)"
                val textView = holder.v<HnButton>(R.id.text_view)
                // The button stays disabled until the watcher or the 全部转出 link sees a usable
                // amount.
                textView.isEnabled = false
                tvWarning.movementMethod = LinkMovementMethod.getInstance()
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                editText.requestFocus()
                post { showSoftInput(editText) }
                // Input is capped at 10000 with at most two decimals, which matches the cent
                // precision used when converting below.
                editText.setMaxNumber(10000f)
                editText.setDecimalCount(2)
                val benefit =
                        RUtils.decimal((profit?.profit ?: 0) / 100f, 2, false)
                val refund: String = "收益余额: ￥$benefit "
                //为false时不响应输入内容变化
                var enableListener = true

                //设置输入框内容, 不触发输入监听
                fun setInputNotChangeText(text: String) {
                    // Switching the flag off while writing keeps afterTextChanged from clearing
                    // refundTotal or replacing the fee text for text set by code.
                    enableListener = false
                    editText.setInputText(text)
                    enableListener = true
                }

                //原始默认的转出收益的UI展示
                val span = SpannableStringUtils.getBuilder(refund)
                        .append("全部转出")
                        .setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Marks a full transfer, so the button sends profit in cents as it
                                // stands instead of parsing the displayed text.
                                refundTotal = true
                                setInputNotChangeText(benefit)
                                textView.isEnabled = true
                                if (INTEREST >= 0) {
                                    // The fee for a full transfer is the whole balance in yuan
                                    // times the rate; for example, 5000 cents at 0.01 gives 0.50.
                                    tvWarning.text = String.format(getString(R.string.text_refund_service_change_rate),
                                            MathUtils.decimal((profit?.profit ?: 0) / 100f * INTEREST, 2))
                                }
                            }
                        })
                        .create()
                tvWarning.text = span
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, i: Int,
                                                   i1: Int, i2: Int) {
                    }

                    override fun onTextChanged(charSequence: CharSequence, i: Int,
                                               i1: Int, i2: Int) {
                    }

                    /**
                     * 输入内容变化事件
                     */
                    override fun afterTextChanged(editable: Editable) {
                        // Skips changes made through setInputNotChangeText.
                        if (!enableListener) {
                            return
                        }
                        val empty = TextUtils.isEmpty(editText.string())
                        textView.isEnabled = !empty
                        // Clearing the field restores the default text with the 全部转出 link.
                        if (empty) {
                            tvWarning.text = span
                            return
                        }
                        //转出金额
                        val refund = MathUtils.decimal(editText.inputNumber, 2)
                        //以分为单位的金额
                        val price = 100 * refund
                        //是否小于最低提现金额
                        if (price < profit?.exchange_doorsill ?: 0) {
                            tvWarning.text =
                                    SpannableStringUtils.getBuilder("提现金额最少${RUtils.decimal((profit?.exchange_doorsill
                                            ?: 0) / 100f, 2, false)}元")
                                            .setForegroundColor(getColor(R.color.base_red))
                                            .create()
                            textView.isEnabled = false
                            return
                        }
                        //手动输入时清除全部转出标志
                        this@ProfitRefundUIView.refundTotal = false
                        // If the amount is above the balance, the button is disabled and the
                        // default text returns; for example, a balance of 5000 cents and an input
                        // of 60 gives 6000 > 5000.
                        if (price > profit?.profit ?: 0) {
                            textView.isEnabled = false
                            tvWarning.text = span
                        } else if (INTEREST >= 0) {
                            val remark =
                                    getString(R.string.text_refund_service_change_rate)
                            // The fee is the yuan amount times the rate; for example, 100 at 0.02
                            // shows 2.00.
                            val s = String.format(remark, MathUtils.decimal(refund * INTEREST, 2))
                            tvWarning.text = s
                        }
                    }
                })
                holder.click(R.id.text_view) { v ->
                    if (TextUtils.isEmpty(editText.string())) {
                        return@click
                    }

                    // An unbound phone leads to the bind prompt instead of the wallet check.
                    if (!UserCache.instance().isBindPhone()) {
                        toBindPhone()
                        return@click
                    }

                    // The wallet is fetched on each press so the PIN check uses its current state,
                    // and the loading indicator stays until success or error.
                    WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
                        override fun onStart() {
                            HnLoading.show(mILayout)
                        }

                        override fun onSuccess(t: WalletAccount) {
                            HnLoading.hide()
                            // A wallet without a PIN gets the PIN setup dialog instead of a
                            // transfer.
                            if (t.hasPin()) {
                                // With refundTotal set, the exact balance in cents is sent instead
                                // of re-parsing the two-decimal text.
                                if (refundTotal) {
                                    refund(profit?.profit ?: 0)
                                } else {
                                    // Converts yuan to cents, rounding to the nearest cent.
                                    val iRefund = Math.round(editText.inputNumber * 100.0).toInt()
                                    refund(iRefund)
                                }
                            } else {
                                NewRedPacketUIView.showPinDialog(mActivity, mILayout)
                            }
                        }

                        override fun onError(code: Int, msg: String) {
                            // An error only hides the loading indicator; no message is shown and
                            // no transfer happens.
                            HnLoading.hide()
                        }
                    })
                }
            }
        })
    }

    fun toBindPhone() {
        // Confirming opens BindPhoneUIView, and cancelling only closes the dialog.
        UIDialog.build().setDialogContent(mActivity.getString(R.string.text_please_bind_phone))
                .setOkText(mActivity.getString(R.string.text_bind_phone))
                .setCancelText(mActivity.getString(R.string.cancel))
                .setCancelListener { }
                .setOkListener { startIView(BindPhoneUIView()) }
                .showDialog(mParentILayout)
    }
}

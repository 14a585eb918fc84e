/*
 * Wallet home: it shows the balance and one amount field shared by recharge and withdrawal, and
 * links to bills, alipay packet records and settings. The balance is fetched each time the view is
 * shown and again when the recharge dialog calls back, and is stored in walletAccount, which
 * ChangePayPwdUIview also updates. Amounts are typed in yuan and turned into cents by multiplying
 * by 100 and rounding.
 */
package com.hn.d.valley.main.wallet

import android.os.Bundle
import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.AlipayHelper
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import rx.functions.Action2

/**
 * 我的钱包: 余额, 充值 (支付宝), 提现 (到支付宝), 账单, 支付宝红包, 设置
 */
class MyWalletUIView : BaseContentUIView() {

    companion object {
        /**最后一次读到的钱包, 设置界面也读它*/
        var walletAccount: WalletAccount? = null
    }

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("我的钱包")
                .addRightItem(TitleBarItem.build("设置") { startIView(MyWalletSettingUIView()) })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_my_wallet)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val moneyView: ExEditText = mViewHolder.v(R.id.et_money)
        // Two decimals keep the amount in whole cents once multiplied by 100.
        moneyView.setDecimalCount(2)
        mViewHolder.click(R.id.recharge_button) {
            val money = moneyView.inputNumber
            if (money <= 0f) {
                T_.show("请输入金额")
                return@click
            }
            // Rounding absorbs float error: 12.34 becomes 1233.9999 after multiplying, which
            // rounds to 1234 cents.
            val params = PayUIDialog.Params().setMoney(Math.round(money * 100)).setType(0)
                    .setBalance(walletAccount?.money ?: 0)
            // Both callback arguments are ignored; the wallet is simply reloaded.
            startIView(ThirdPayUIDialog(Action2 { _, _ -> loadWallet() }, params, "alipay", 0))
        }
        mViewHolder.click(R.id.refund_button) {
            val money = moneyView.inputNumber
            if (money <= 0f) {
                T_.show("请输入金额")
                return@click
            }
            // Cents are compared with the cached balance, so with no wallet loaded any positive
            // amount shows the insufficient-balance toast.
            if (Math.round(money * 100) > walletAccount?.money ?: 0) {
                T_.show("余额不足")
                return@click
            }
            // The withdrawal page opens only when the check reports an alipay account, and it
            // receives the amount in yuan, not cents.
            AlipayHelper.checkHasAlipay(mParentILayout) { hasAlipay ->
                if (hasAlipay) {
                    startIView(RefundCheckUIView(money))
                }
            }
        }
        // Coin type 1 is the balance bill.
        mViewHolder.click(R.id.bill_view) { startIView(KlGDiamondBillUIView(1)) }
        mViewHolder.click(R.id.alipay_record_view) { startIView(AlipayWalletUIView()) }
    }

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        loadWallet()
    }

    private fun loadWallet() {
        // Errors are ignored, so the balance text keeps the last value shown.
        WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
            override fun onStart() {
            }

            override fun onSuccess(param: WalletAccount) {
                walletAccount = param
                // Cents become yuan with two decimals: 1234 shows as ￥12.34.
                mViewHolder.tv(R.id.tv_balance).text = "￥" + (param.money / 100f).decimal(2, false)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
            }
        })
    }
}

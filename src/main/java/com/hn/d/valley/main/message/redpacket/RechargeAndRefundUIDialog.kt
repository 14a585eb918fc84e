/*
 * Asks for the pay password before a recharge or withdrawal. The password step itself lives in
 * PayUIDialog, and this class overrides onPasswordConfirmed from it. Every missionType except 101
 * reports success straight away. Type 101 first posts a cashout request and reports success only
 * when that request succeeds.
 */
package com.hn.d.valley.main.message.redpacket

import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.wallet.WalletService
import rx.functions.Action1

/**
 * 充值和提现前输入支付密码: 校验通过后, 提现 (101, 金额以元为单位, code 是短信验证码) 从余额转到支付宝,
 * 其他类型直接回调; 成功时回调 action(0)
 */
class RechargeAndRefundUIDialog @JvmOverloads constructor(val action1: Action1<Int?>, params: PayUIDialog.Params, val code: String = "") :
        PayUIDialog(null, params) {

    override fun moneyText(): String =
            if (params.missionType == 101) params.money.decimal(2, false) else super.moneyText()

    override fun onPasswordConfirmed() {
        if (params.missionType != 101) {
            finishDialog { action1.call(0) }
            return
        }
        // The amount is sent in hundredths. Math.round(money * 100) turns 12.34 into 1234, and it
        // also absorbs float error such as 12.339999. onSucceed is the only path here that calls
        // action1.
        add(Api.service(WalletService::class.java)
                .cashout(Param.buildInfoMap("money:" + Math.round(params.money * 100), "code:$code"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        T_.show("提现成功")
                        finishDialog { action1.call(0) }
                    }
                }))
    }
}

/*
 * Holds coin data for the wallet screens. getAllCoin asks the wallet service for all balances,
 * stores the result in UserCache and then calls onLoad. getAllInconme sends that same request.
 */
package com.hn.d.valley.sub.other

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.AllCoinBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.sub.other.bean.RuleBean
import rx.subscriptions.CompositeSubscription

/**
 * 龙豆: 充值档位, 各种余额和收益 (存到 UserCache.mAllCoinBean)
 */
object KLGCoinControl {

    /**龙豆充值档位, 读到一次后一直保留*/
    val ruleBeanList = mutableListOf<RuleBean>()

    /**读取所有余额, 之后回调 onLoad*/
    fun getAllCoin(subscription: CompositeSubscription, onLoad: () -> Unit) {
        // The request goes into the caller's set, so the caller can cancel it together with its
        // other requests.
        subscription.add(Api.api(WalletService::class.java)
                .allCoin(Param.buildMap())
                .compose(Rx.transformer(AllCoinBean::class.java))
                .subscribe(object : BaseSingleSubscriber<AllCoinBean>() {
                    override fun onSucceed(bean: AllCoinBean?) {
                        // A null bean leaves the cached balances unchanged, but onLoad still runs.
                        // onLoad is called only from onSucceed.
                        bean?.let { UserCache.instance().mAllCoinBean = it }
                        onLoad()
                    }
                }))
    }

    /**读取收益 (粉丝红包, 礼物收益), 和余额一起返回*/
    fun getAllInconme(subscription: CompositeSubscription, onLoad: () -> Unit) = getAllCoin(subscription, onLoad)
}

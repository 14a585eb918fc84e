package com.hn.d.valley.main.message.gift

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import okhttp3.ResponseBody
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * 送礼物和打赏: 价格从自己的龙豆余额中扣除, 余额不足时服务器拒绝
 */
class GiftListUIView2 {

    companion object {
        /**
         * 送礼物给 to_uid (gid: 在群里送时的群)
         */
        fun sendGift(subscriptions: CompositeSubscription, to_uid: String, gid: String, gift_id: String, onSucceed: () -> Unit) {
            send(subscriptions, Api.api(GiftService::class.java)
                    .sendGift(Param.buildMap("to_uid:$to_uid", "gid:$gid", "gift_id:$gift_id")), onSucceed)
        }

        /**
         * 打赏 uid 的一个作品 (item_id, type), gift 是 {"id":礼物id}
         */
        fun reward(subscriptions: CompositeSubscription, uid: String, gift: String, item_id: String, type: String, onSucceed: () -> Unit) {
            send(subscriptions, Api.api(GiftService::class.java)
                    .reward(Param.buildMap("to_uid:$uid", "gift:$gift", "item_id:$item_id", "type:$type")), onSucceed)
        }

        private fun send(subscriptions: CompositeSubscription, observable: Observable<ResponseBody>, onSucceed: () -> Unit) {
            subscriptions.add(observable
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String) {
                            super.onSucceed(bean)
                            T_.ok(bean)
                            onSucceed()
                        }
                    }))
        }
    }
}

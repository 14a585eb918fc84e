/*
 * Broadcasts a typed message body to the recipient id `to_rid` through ChatroomService. The
 * request is added to the caller's CompositeSubscription, so it is cancelled when the caller
 * unsubscribes that subscription.
 */
package com.hn.d.valley.game

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import rx.subscriptions.CompositeSubscription

object MsgControl {
    /**
     * 发送消息
     * */
    fun sendMessage(subscription: CompositeSubscription, type: Int, msg: String, to_rid: String) {
        subscription.add(Api.service(ChatroomService::class.java).broadcast(Param.buildInfoMap("to_rid:$to_rid", "type:$type", "body:$msg"))
                .compose(Rx.transformer(String::class.java)).subscribe(object : BaseSingleSubscriber<String>() {

                    // The body is empty, so error codes and messages are not handled here.
                    override fun onError(code: Int, msg: String?) {

                    }
                }))
    }
}

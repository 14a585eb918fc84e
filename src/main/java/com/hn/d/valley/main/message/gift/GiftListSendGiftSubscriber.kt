/*
 * After the base success handling, logs the result, runs the required callback and then shows the
 * returned string as a toast.
 */
package com.hn.d.valley.main.message.gift

import com.angcyo.library.utils.L
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.rx.BaseSingleSubscriber

import rx.functions.Action0

class GiftListSendGiftSubscriber(private val action: Action0) : BaseSingleSubscriber<String>() {

    override fun onSucceed(bean: String) {
        super.onSucceed(bean)
        L.d("GiftListUIVIew sendGift :onsucceed $bean ")
        action.call()
        T_.show(bean)
    }
}

/*
 * Shows the string from a send request as a toast after the base success handling; start and error
 * go straight to the base class.
 */
package com.hn.d.valley.main.message.gift

import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.rx.BaseSingleSubscriber

class GiftListSendSubscriber : BaseSingleSubscriber<String>() {

    override fun onSucceed(bean: String) {
        super.onSucceed(bean)
        T_.show(bean)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onError(code: Int, msg: String) {
        super.onError(code, msg)
    }
}

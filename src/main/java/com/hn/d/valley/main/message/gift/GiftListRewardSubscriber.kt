/*
 * On success, runs the optional Action0 callback, skipped when null, and then shows the server's
 * string as a toast; super.onSucceed is not called, and onEnd only delegates.
 */
package com.hn.d.valley.main.message.gift

import com.angcyo.uiview.net.RException
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.rx.BaseSingleSubscriber

import rx.functions.Action0

class GiftListRewardSubscriber(private val action: Action0?) : BaseSingleSubscriber<String>() {

    override fun onSucceed(bean: String?) {
        if (action != null) {
            action.call()
        }
        T_.show(bean)
    }

    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
        super.onEnd(isError, isNoNetwork, e)
    }
}

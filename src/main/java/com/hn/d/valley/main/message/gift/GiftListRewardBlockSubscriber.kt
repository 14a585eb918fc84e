/*
 * On success, runs the optional Kotlin callback first and then shows the returned string as a
 * toast, without calling the base onSucceed; onEnd only delegates.
 */
package com.hn.d.valley.main.message.gift

import com.angcyo.uiview.net.RException
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.rx.BaseSingleSubscriber

class GiftListRewardBlockSubscriber(private val action: (() -> Unit)?) : BaseSingleSubscriber<String>() {

    override fun onSucceed(bean: String?) {
        action?.invoke()
        T_.show(bean)
    }

    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
        super.onEnd(isError, isNoNetwork, e)
    }
}

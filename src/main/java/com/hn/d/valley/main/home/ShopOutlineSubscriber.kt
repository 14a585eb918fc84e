/*
 * Hands the detail model from onSucceed, which may be null, to the optional callback after the
 * base handling runs.
 */
package com.hn.d.valley.main.home

import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.HomeShopDetailModel

class ShopOutlineSubscriber(val onResultCallback: ((bean: HomeShopDetailModel?) -> Unit)?) : BaseSingleSubscriber<HomeShopDetailModel>() {

    override fun onSucceed(bean: HomeShopDetailModel?) {
        super.onSucceed(bean)
        onResultCallback?.invoke(bean)
    }
}

/*
 * Passes the loaded shop summary to the optional callback on success, including a null result,
 * which the callback must handle.
 */
package com.hn.d.valley.main.home

import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.HomeShopDetailModel

/**
 * 商店概要信息
 */
class ShopOutlineInfoSubscriber(private val onResult: ((HomeShopDetailModel?) -> Unit)?) :
    BaseSingleSubscriber<HomeShopDetailModel>() {

    override fun onSucceed(bean: HomeShopDetailModel?) {
        super.onSucceed(bean)
        onResult?.invoke(bean)
    }
}

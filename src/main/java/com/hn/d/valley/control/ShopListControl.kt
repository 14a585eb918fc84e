/*
 * Loads the shop list for a given user and hands it to a callback, falling back to an empty list.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopListBean
import com.hn.d.valley.main.shop.ShopListUIView
import com.hn.d.valley.service.ShopService
import rx.subscriptions.CompositeSubscription

object ShopListControl {


    /**
     * The request is added to the caller's CompositeSubscription so it can be cancelled along with
     * the caller's other requests. onResult receives the list, or an empty list when the reply is
     * null, has an empty data_list or fails.
     */
    fun checkShopList(compositeSubscription: CompositeSubscription
                      , to_uid: String, onResult: (List<ShopListBean>) -> Unit) {
        compositeSubscription.add((Api.api(ShopService::class.java))
                .shopList(Param.buildMap("to_uid:${to_uid}"))
                .compose(Rx.transformer(ShopListUIView.ShopListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<ShopListUIView.ShopListModel?>() {
                    override fun onSucceed(bean: ShopListUIView.ShopListModel?) {
                        super.onSucceed(bean)
                        // Exceptions thrown by onResult are caught and printed here, so they don't
                        // propagate out of onSucceed.
                        try {
                            if (bean != null && !RUtils.isListEmpty(bean.data_list)) {
                                onResult(bean.data_list)
                            } else {
                                onResult(emptyList<ShopListBean>())
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        // A failed request still calls onResult, so the caller gets an empty
                        // result rather than no answer.
                        onResult(emptyList<ShopListBean>())
                    }
                }))
    }
}

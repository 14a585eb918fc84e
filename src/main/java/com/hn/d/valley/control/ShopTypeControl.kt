/*
 * Keeps two lists of shop categories in memory for the whole app: one from ShopService.category
 * and one from SqureService.getFilterBtns. getShopType and getFilterType hand back the stored list
 * when it is non-empty and otherwise request it, storing whatever a successful response returns.
 * getShopTypeById and getFilterTypeById only search the stored lists, so they find entries only
 * after the matching fetch has succeeded.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopTypeBean
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.service.SqureService

object ShopTypeControl {

    /**
     * Set only by getShopType on success; until then it is null and getShopTypeById returns null.
     */
    var shopTypeList: List<ShopTypeBean>? = null
    /**
     * Set only by getFilterType on success; until then it is null and getFilterTypeById returns
     * null.
     */
    var filterTypeList: List<ShopTypeBean>? = null

    /**
     * 根据类型id, 返回类型对应的bean
     */
    fun getShopTypeById(id: Int): ShopTypeBean? {
        var result: ShopTypeBean? = null

        // This makes no request, so getShopType must have completed first.
        if (RUtils.isListEmpty(shopTypeList)) {
            return result
        }

        for (bean: ShopTypeBean in shopTypeList!!) {
            // bean.id is converted with toInt() before comparing, and the first match wins; for id
            // 3, the first bean whose id converts to 3 is returned.
            if (bean.id.toInt() == id) {
                result = bean
                break
            }
        }

        return result
    }


    /**
     * 根据类型id, 返回类型对应的bean
     */
    fun getFilterTypeById(id: Int): ShopTypeBean? {
        var result: ShopTypeBean? = null

        if (RUtils.isListEmpty(filterTypeList)) {
            return result
        }

        for (bean: ShopTypeBean in filterTypeList!!) {
            if (bean.id.toInt() == id) {
                result = bean
                break
            }
        }

        return result
    }


    /**
     * 获取店铺分类数据
     */
    fun getShopType(onResult: ((List<ShopTypeBean>?) -> Unit)? = null) {
        // An empty list counts as not loaded, so if the server returns an empty list, every call
        // sends a new request.
        if (!RUtils.isListEmpty(shopTypeList)) {
            onResult?.invoke(shopTypeList)
            return
        }

        Api.api(ShopService::class.java)
                .category(Param.buildMap())
                .compose(Rx.transformerList(ShopTypeBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<ShopTypeBean>?>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // On failure the callback gets null and the stored list is left as it was.
                        onResult?.invoke(null)
                    }

                    override fun onSucceed(bean: List<ShopTypeBean>?) {
                        super.onSucceed(bean)
                        // A null success result is stored too, which clears the cache.
                        shopTypeList = bean
                        onResult?.invoke(shopTypeList)
                    }
                })
    }

    /**
     * 获取筛选分类数据
     */
    fun getFilterType(onResult: ((List<ShopTypeBean>?) -> Unit)? = null) {
        // As in getShopType, an empty stored list triggers a new request.
        if (!RUtils.isListEmpty(filterTypeList)) {
            onResult?.invoke(filterTypeList)
            return
        }

        Api.api(SqureService::class.java)
                .getFilterBtns(Param.buildMap())
                .compose(Rx.transformerList(ShopTypeBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<ShopTypeBean>?>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        onResult?.invoke(null)
                    }

                    override fun onSucceed(bean: List<ShopTypeBean>?) {
                        super.onSucceed(bean)
                        // Replaces the stored list, even with null.
                        filterTypeList = bean
                        onResult?.invoke(filterTypeList)
                    }
                })
    }
}

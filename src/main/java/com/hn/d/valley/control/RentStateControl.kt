/*
 * Caches the user's rent state from the server and derives from it whether the user counts as a
 * seller.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.RentStateBean
import com.hn.d.valley.service.RentService

object RentStateControl {
    //<editor-fold desc="出租状态">

    var stateBean: RentStateBean? = null

    /**
     * Replaces stateBean on success; a failed request leaves the previous value in place.
     */
    fun fetch() {
        Api.service(RentService::class.java)
                .state(Param.buildInfoMap())
                .compose(Rx.transformer(RentStateBean::class.java))
                .subscribe(object : BaseSingleSubscriber<RentStateBean>() {
                    override fun onSucceed(bean: RentStateBean?) {
                        super.onSucceed(bean)
                        stateBean = bean
                    }

                    override fun onError(code: Int, msg: String) {
                    }
                })
    }

    fun haveSellerSkill(): Boolean {
        return haveSellerSkill(stateBean)
    }

    fun haveSellerSkill(bean: RentStateBean?): Boolean {
        bean?.run {
            // Only states 2 and 3 count; a null bean or any other state gives false.
            return state == 2 || state == 3
        }
        return false
    }

    //</editor-fold desc="出租状态">
}

/*
 * Caches the user's VIP info in a process-wide singleton and answers status questions from that
 * cache. loadVipInfo calls the privileges endpoint, stores a non-null result in vipInfoBean and
 * then passes it to the callback. isVip and isVipOver read only the cached status, so both return
 * false until a load has succeeded. isVipExpire runs on top of loadVipInfo to decide whether seven
 * days or fewer remain. vipStat sends a separate request and drops its result.
 */
package com.hn.d.valley.main.me.sub

import android.text.TextUtils
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.VipInfoBean
import com.hn.d.valley.control.RHawk
import com.hn.d.valley.control.TokenControl
import com.hn.d.valley.service.VipService
import rx.subscriptions.CompositeSubscription

object VipControl {

    /**
     * Shared by every caller; it stays null until loadVipInfo succeeds and nothing here ever
     * clears it.
     */
    var vipInfoBean: VipInfoBean? = null

    /**
     * 是否是Vip标志
     */
    fun isVip(): Boolean {
        // A null bean, a null my_info or any status other than "1" all give false.
        return vipInfoBean != null && vipInfoBean!!.my_info != null && TextUtils.equals(vipInfoBean!!.my_info.status, "1")
    }

    /**
     * 是否是Vip过期标志
     */
    fun isVipOver(): Boolean {
        // A user whose info was never loaded counts as neither VIP nor expired.
        return vipInfoBean != null && vipInfoBean!!.my_info != null && TextUtils.equals(vipInfoBean!!.my_info.status, "0")
    }

    /**
     * 请求vipStat接口, 结果忽略
     */
    fun vipStat(type: Int = 1) {
        Api.api(VipService::class.java)
                .vipStat(Param.buildMap("type:$type"))
                .compose(Rx.transformer(VipInfoBean::class.java))
                .subscribe(object : BaseSingleSubscriber<VipInfoBean>() {

                    override fun onError(code: Int, msg: String) {}

                })
    }

    /**
     * 获取Vip信息
     */
    fun loadVipInfo(subscription: CompositeSubscription, onResult: (VipInfoBean) -> Unit) {
        // The request is added to the caller's CompositeSubscription so the caller can cancel it.
        // A null bean leaves the cache unchanged and onResult is not called.
        subscription.add(
                Api.api(VipService::class.java).vipPrivileges(Param.buildMap())
                        .compose(Rx.transformer(VipInfoBean::class.java))
                        .subscribe(object : BaseSingleSubscriber<VipInfoBean>() {
                            override fun onSucceed(bean: VipInfoBean?) {
                                if (bean != null) {
                                    vipInfoBean = bean
                                    onResult(bean)
                                }
                            }
                        })
        )
    }

    /**
     * vip剩余天数是否不超过7天
     */
    fun isVipExpire(subscription: CompositeSubscription, onResult: (Boolean) -> Unit) {
        // With an invalid token no request is made and onResult is never called.
        if (TokenControl.isTokenInvalid()) {
            return
        }
        loadVipInfo(subscription) {
            // If expire cannot be parsed, diffDays stays Int.MAX_VALUE and the result is false;
            // for example "7" gives true, "8" gives false and "abc" gives false.
            var diffDays = Int.MAX_VALUE
            try {
                diffDays = it.my_info.expire.toInt()
            } catch (ignored: Exception) {
            }
            val isOverDate = diffDays <= 7
            if (!isOverDate) {
                // The tip flag is written only when more than seven days remain; a true result
                // leaves it unchanged.
                RHawk.setShowVipExpireTip(false)
            }
            onResult(isOverDate)
        }
    }
}

/*
 * Asks the server whether a top slot is still available and returns the answer as an
 * Observable<Boolean>. canTop clears the shared topBean, then calls checkTop on subscription. The
 * returned bean is cached in topBean for later reads, and true is emitted only when its left count
 * is above zero.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.ROnSubscribe
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.TopBean
import com.hn.d.valley.service.DiscussService
import rx.Observable
import rx.Observer

class TopControl {
    companion object {
        var topBean: TopBean? = null

        fun canTop(): Observable<Boolean> {
            // Cleared first, so a failed or pending check leaves no stale bean from an earlier
            // call.
            topBean = null
            return Observable.create(object : ROnSubscribe<Boolean>() {
                override fun next(observer: Observer<in Boolean>) {
                    Api.api(DiscussService::class.java).checkTop(Param.buildMap())
                            .compose<TopBean>(Rx.transformer(TopBean::class.java))
                            .subscribe(object : BaseSingleSubscriber<TopBean>() {
                                override fun onSucceed(bean: TopBean?) {
                                    topBean = bean
                                    // A null body, or a left count of 0 or below, counts as no
                                    // slot left; for example, left 1 gives true and left 0 gives
                                    // false.
                                    if (bean == null || bean.left <= 0) {
                                        observer.onNext(false)
                                    } else {
                                        observer.onNext(true)
                                    }
                                    observer.onCompleted()
                                }

                                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                    super.onEnd(isError, isNoNetwork, e)
                                    // On error, false is emitted before onError, so a subscriber's
                                    // onNext sees false even when the request fails.
                                    if (isError) {
                                        observer.onNext(false)
                                        observer.onError(e)
                                    }
                                }
                            })
                }

                override fun isAsync(): Boolean {
                    return true
                }
            }).compose<Boolean>(Rx.transformer())
        }
    }
}

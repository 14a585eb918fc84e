/*
 * Loads the city list for the city selection view and forwards each request stage to mBaseView:
 * start, result, error, no network and finish. One anonymous subscriber is handed to
 * CityCacheControl.load and is also subscribed to the observable that call returns.
 */
package com.hn.d.valley.main.other.city

import com.angcyo.uiview.mvp.presenter.BasePresenter
import com.angcyo.uiview.net.RException
import com.hn.d.valley.base.rx.BaseSingleSubscriber

class CitySelectPresenter : BasePresenter<CitySelectControl.CitySelectView>(), CitySelectControl.ICitySelectPresenter {

    override fun loadData() {
        val subscriber = object : BaseSingleSubscriber<List<CitySelectControl.CityBean>>() {

            override fun onStart() {
                super.onStart()
                mBaseView.onRequestStart()
            }

            override fun onSucceed(bean: List<CitySelectControl.CityBean>) {
                mBaseView.onResult(bean)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                mBaseView.onRequestError(code, msg!!)
            }

            override fun onNoNetwork() {
                super.onNoNetwork()
                mBaseView.onNoNetwork()
            }

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                mBaseView.onRequestFinish()
            }
        }
        // The same subscriber object is passed into load and then subscribed, so its overridden
        // callbacks are the ones that reach the view.
        CityCacheControl.load(subscriber).subscribe(subscriber)
    }
}

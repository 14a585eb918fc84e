/*
 * Handles the nearby red packet list for either the home view or the red packet square view,
 * depending on which constructor built it. On success it stores the full list and adds markers, or
 * shows the refresh tip when the list is empty. It then moves the map to the last location and
 * rebuilds the card list under the map. When the request ends, it marks loading as finished and
 * stops the refresh button animation if the refresh timer has also ended.
 */
package com.hn.d.valley.main.home

import com.angcyo.uiview.net.RException
import com.hn.d.valley.R
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.PakageListModel

/**
 * 标记点订阅
 */
class PackageListSubscriber private constructor(private val home: HomeUIView3?,
                                                private val owner: RedpacketGCUIView?) :
    BaseSingleSubscriber<PakageListModel>() {

    constructor(homeView: HomeUIView3) : this(homeView, null)

    /** 红包广场的标记点 */
    constructor(owner: RedpacketGCUIView) : this(null, owner)

    override fun onSucceed(bean: PakageListModel?) {
        super.onSucceed(bean)
        owner?.let {
            onGCSucceed(it, bean)
            return
        }
        // Only one of home and owner is non-null, so reaching this line means the home constructor
        // was used.
        val homeView = home!!
        bean?.apply {
            //所有红包的数据
            homeView.allMarkersList = bean.data_list

            if (bean.data_list.isNotEmpty()) {
                //生成的地图上的marker
                homeView.addMarksList(bean.enable, bean.data_list)
            } else {
                homeView.showRefreshTip()
            }
            //刷新地图到定位点
            homeView.moveToLastLocation()
            //初始化地图上卡片的RecyclerView
            homeView.mMapCardAdapter = homeView.PackageCardAdapter()
            homeView.mCardRecyclerView.adapter = homeView.mMapCardAdapter
            homeView.mMapCardAdapter!!.resetData(bean.data_list)
        }

        // A null result is treated like an empty list: the tip is shown and the map still
        // recentres.
        bean ?: let {
            homeView.showRefreshTip()
            homeView.moveToLastLocation()
            return
        }
        // The tip is hidden only for a non-empty list; an empty list leaves it visible from above.
        if (bean.data_list.isNotEmpty()) homeView.hideRefreshTip()
    }

    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
        super.onEnd(isError, isNoNetwork, e)
        owner?.let {
            onGCEnd(it, isError)
            return
        }
        val homeView = home!!
        if (isError) {
            //请求数据失败
            homeView.showRefreshTip()
        }
        homeView.isRefreshLoadEnd = true
        if (homeView.isRefreshTimeEnd) {
            homeView.mViewHolder.view(R.id.refresh_map_view).clearAnimation()
        }
    }

    private fun onGCSucceed(owner: RedpacketGCUIView, bean: PakageListModel?) {
        bean?.let {
            owner.apply {
                allMarkersList = it.data_list
                if (it.data_list.isEmpty()) {
                    showRefreshTip()
                } else {
                    addMarksList(it.enable, it.data_list)
                }
                moveToLastLocation()
                mMapCardAdapter = PackageCardAdapter()
                mCardRecyclerView.adapter = mMapCardAdapter
                mMapCardAdapter!!.resetData(it.data_list)
            }
        }

        if (bean == null) {
            owner.apply {
                showRefreshTip()
                moveToLastLocation()
            }
        } else if (bean.data_list.isNotEmpty()) {
            owner.hideRefreshTip()
        }
    }

    private fun onGCEnd(owner: RedpacketGCUIView, isError: Boolean) {
        if (isError) {
            owner.apply {
                showRefreshTip()
            }
        }

        owner.apply {
            isRefreshLoadEnd = true
            if (isRefreshTimeEnd) {
                mViewHolder.view(R.id.refresh_map_view).clearAnimation()
            }
        }
    }
}

package com.hn.d.valley.main.home

import com.angcyo.uiview.net.RException
import com.hn.d.valley.R
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.PakageListModel

class PackageListSubscriber(val owner: RedpacketGCUIView) : BaseSingleSubscriber<PakageListModel>() {
    /**
     * A new card adapter is built on every successful result, replacing the previous one.
     */
    override fun onSucceed(bean: PakageListModel?) {
        super.onSucceed(bean)
        bean?.let {
            owner.apply {
                allMarkersList = it.data_list
                // An empty list shows the refresh tip instead of adding markers.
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

        // A null result still recentres the map on the last location.
        if (bean == null) {
            owner.apply {
                showRefreshTip()
                moveToLastLocation()
            }
        } else {
            owner.hideRefreshTip()
        }
    }

    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
        super.onEnd(isError, isNoNetwork, e)
        if (isError) {
            owner.apply {
                showRefreshTip()
            }
        }

        // The refresh animation stops only once both this load flag and isRefreshTimeEnd are set.
        owner.apply {
            isRefreshLoadEnd = true
            if (isRefreshTimeEnd) {
                mViewHolder.view(R.id.refresh_map_view).clearAnimation()
            }
        }
    }
}

/*
 * Routes map location updates to the screen that created it: the red packet square view when built
 * with that owner, otherwise the home view. In both cases the location is stored first. Only when
 * the view is showing is the map updated, the nearby packet list fetched 60 ms later, and a
 * non-null location drawn as the bound circle.
 */
package com.hn.d.valley.main.home

import com.amap.api.location.AMapLocation
import com.hn.d.valley.utils.RAmap

/**
 * 地图定位回调监听
 */
class MapLocationListener private constructor(private val home: HomeUIView3?,
                                               private val owner: RedpacketGCUIView?) : RAmap.OnAmapLocationListener {

    constructor(homeView: HomeUIView3) : this(homeView, null)

    /** 红包广场的定位 */
    constructor(owner: RedpacketGCUIView) : this(null, owner)

    override fun onLocationChanged(location: AMapLocation?) {
        super.onLocationChanged(location)
        owner?.let {
            onGCLocationChanged(it, location)
            return
        }
        // The private constructor is reached only through the two public ones, so when owner is
        // null, home is set.
        val homeView = home!!
        homeView.lastLocation = location
        if (homeView.isIViewShow) {
            homeView.mAmapControl.onLocationChanged(location)
            //获取附近的所有红包
            homeView.postDelayed(60) { homeView.fetchPackageList() }
            //显示边界范围
            if (location != null) {
                homeView.showBoundCircle(location)
            }
        }
    }

    private fun onGCLocationChanged(owner: RedpacketGCUIView, location: AMapLocation?) {
        owner.lastLocation = location
        if (owner.isIViewShow()) {
            owner.mAmapControl.onLocationChanged(location)

            owner.postDelayed(60) {
                owner.fetchPackageList()
            }

            location?.let { owner.showBoundCircle(location) }
        }
    }
}

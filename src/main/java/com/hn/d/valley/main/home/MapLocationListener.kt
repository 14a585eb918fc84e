package com.hn.d.valley.main.home

import com.amap.api.location.AMapLocation
import com.hn.d.valley.utils.RAmap

/**
 * 地图定位回调监听
 */
class MapLocationListener(private val homeView: HomeUIView3) : RAmap.OnAmapLocationListener() {

    override fun onLocationChanged(location: AMapLocation?) {
        super.onLocationChanged(location)
        // The location is stored even when hidden or null, so later steps use the latest value.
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
}

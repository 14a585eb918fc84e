package com.hn.d.valley.main.home

import com.amap.api.location.AMapLocation
import com.hn.d.valley.utils.RAmap

class MapLocationListener(val owner: RedpacketGCUIView) : RAmap.OnAmapLocationListener() {
    override fun onLocationChanged(location: AMapLocation?) {
        super.onLocationChanged(location)
        // The location is stored even while hidden, so it can be used later.
        owner.lastLocation = location
        if (owner.isIViewShow()) {
            owner.mAmapControl.onLocationChanged(location)

            // The package list is fetched 60 ms after the location update.
            owner.postDelayed(60) {
                owner.fetchPackageList()
            }

            // The bound circle is drawn only for a non-null location.
            location?.let { owner.showBoundCircle(location) }
        }
    }
}

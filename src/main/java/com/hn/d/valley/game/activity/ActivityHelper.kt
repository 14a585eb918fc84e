/*
 * Returns the straight-line distance between two map coordinates, using AMap's utility.
 */
package com.hn.d.valley.game.activity

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng

object ActivityHelper {
    fun calculateLineDistance(latLng1: LatLng, latLng2: LatLng): Float {
        return AMapUtils.calculateLineDistance(latLng1, latLng2)
    }
}

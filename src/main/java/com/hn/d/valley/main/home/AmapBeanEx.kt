package com.hn.d.valley.main.home

import com.amap.api.maps.model.LatLng
import com.hn.d.valley.bean.realm.AmapBean

/**地图上的坐标*/
fun AmapBean.toLatLng(): LatLng = LatLng(latitude, longitude)

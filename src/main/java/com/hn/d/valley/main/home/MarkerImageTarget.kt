/*
 * Turns a loaded avatar bitmap into a map marker icon once Glide delivers it. The object attached
 * to the marker decides the style. A red packet entry with enable 1 gets a rounded-corner icon
 * drawn with a packet frame. A nearby shop entry gets the bitmap scaled to 30 by 33 dp. Anything
 * else leaves the marker unchanged.
 */
package com.hn.d.valley.main.home

import android.content.Context
import android.graphics.Bitmap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.angcyo.uiview.utils.BmpUtil
import com.angcyo.uiview.utils.ScreenUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.bean.HomeNearShopModel
import com.hn.d.valley.bean.PakageListModel

/**
 * marker加载头像成功的回调 (首页 HomeUIView3 和红包广场 RedpacketGCUIView 共用)
 */
class MarkerImageTarget(private val marker: Marker,
                        private val mapUIView: BaseContentUIView) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The bitmap may arrive after the marker was hidden or removed, or after the bitmap was
        // recycled; in those cases the icon is not touched.
        if (resource.isRecycled || !marker.isVisible || marker.isRemoved) {
            return
        }
        var data = marker.getObject()
        // Screens with density 3 or more use a smaller 35 by 49 dp icon, others use 45 by 64 dp;
        // at density 2 that is 90 by 128 px.
        val width = if (ScreenUtil.density >= 3) 35F * mapUIView!!.density() else 45F * mapUIView!!.density()
        val height = if (ScreenUtil.density >= 3) 49F * mapUIView!!.density() else 64F * mapUIView!!.density()
        val dp6 = 6
        val dp13 = 13
        if (data is PakageListModel.DataListBean) {
            val enable_type = data.enable
            if (enable_type == 1) {
                if (BuildConfig.DEBUG) {
                    // In debug builds the same rounded icon is set after a 1000 ms delay instead
                    // of at once.
                    mapUIView.postDelayed(1000) { showRoundedMarker(marker, mapUIView, resource, width, height, dp6, dp13) }
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BmpUtil.getRoundedCornerBitmap2(mapUIView!!.mActivity as Context, resource, width.toInt(), height.toInt(), R.drawable.ditu_hongbao, width, dp6, dp13)))
                }
            }
        } else if (data is HomeNearShopModel.DataListBean) {
            //显示商店的头像
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BmpUtil.scaleBitmap(resource,
                    (30 * mapUIView.density()).toInt(),
                    (33 * mapUIView.density()).toInt())))
        }
    }

    private fun showRoundedMarker(marker: Marker,
                                  mapUIView: BaseContentUIView,
                                  bitmap: Bitmap,
                                  width: Float,
                                  height: Float,
                                  cornerX: Int,
                                  cornerY: Int) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BmpUtil.getRoundedCornerBitmap2(mapUIView!!.mActivity as Context, bitmap, width.toInt(), height.toInt(), R.drawable.ditu_hongbao, width, cornerX, cornerY)))
    }
}

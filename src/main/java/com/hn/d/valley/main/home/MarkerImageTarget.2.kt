package com.hn.d.valley.main.home

import android.graphics.Bitmap

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.angcyo.uiview.utils.BmpUtil
import com.angcyo.uiview.utils.ScreenUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.bean.HomeNearShopModel
import com.hn.d.valley.bean.PakageListModel

class MarkerImageTarget(private val marker: Marker,
                        private val owner: RedpacketGCUIView) : SimpleTarget<Bitmap>() {
    /**
     * Skips the update when the bitmap is recycled or the marker is hidden or removed.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {


        if (!resource.isRecycled) {
            if (marker.isVisible && !marker.isRemoved) {

                val object_tag = marker.`object`

                // Icons are 35x49 dp at density 3 or above, else 45x64 dp. For example, that is
                // 105x147 px at density 3 and 90x128 px at density 2.
                val width = if(ScreenUtil.density >= 3.0f) 35 * owner.density() else 45 * owner.density()

                val height = if(ScreenUtil.density >= 3.0f) {
                    49 * owner.density()
                } else {
                    64 * owner.density()
                }

                if (object_tag is PakageListModel.DataListBean) {
                    // Only package markers with enable == 1 get the loaded image; others keep
                    // their current icon.
                    if (object_tag.enable == 1) {
                        // Debug builds set the icon one second later; other builds set it at once.
                        if (BuildConfig.DEBUG) {
                            owner.postDelayed(1000) {
                                marker.setIcon(
                                        BitmapDescriptorFactory.fromBitmap(
                                                BmpUtil.getRoundedCornerBitmap2(
                                                        owner.mActivity, resource,
                                                        width.toInt(), height.toInt(),
                                                        R.drawable.ditu_hongbao, width, 6, 13
                                                )))
                            }
                        } else {
                            marker.setIcon(
                                    BitmapDescriptorFactory.fromBitmap(
                                            BmpUtil.getRoundedCornerBitmap2(
                                                    owner.mActivity, resource,
                                                    width.toInt(), height.toInt(),
                                                    R.drawable.ditu_hongbao, width, 6, 13
                                            )))
                        }
                    }
                } else if (object_tag is HomeNearShopModel.DataListBean) {
                    // Shop markers are scaled to 30x33 dp, e.g. 60x66 px at density 2.
                    marker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                    BmpUtil.scaleBitmap(
                                            resource,
                                            (30 * owner.density()).toInt(),
                                            (33 * owner.density()).toInt()
                                    )
                            )
                    )
                }

            }
        }
    }
}

/*
 * Fills each view added from a list of drawable resource ids with that image, stretched to the
 * view's bounds by FIT_XY.
 */
package com.hn.d.valley.main.home

import android.view.View
import android.widget.ImageView
import com.angcyo.uiview.R
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.widget.GlideImageView

class GameBgImageCallback : OnAddViewCallback<Int>() {
    override fun getLayoutId(): Int {
        return R.layout.baes_item_image_adapter_layout
    }

    override fun onInitView(view: View, data: Int?, index: Int) {
        super.onInitView(view, data, index)
        val imageView = view.findViewById<GlideImageView>(com.hn.d.valley.R.id.base_image_view)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // The data must be a non-null resource id; a null item throws here.
        imageView.setImageResource(data!!)
    }
}

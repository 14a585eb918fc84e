/*
 * Fills each gallery view with the medium thumbnail of a shop's first image, with GIF checking and
 * GIF display enabled on the view.
 */
package com.hn.d.valley.main.home

import android.view.View
import com.angcyo.uiview.R
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.bean.ShopDetailBean

/**
 * 商店画廊图片加载回调
 */
class ShopGalleryImageCallback : OnAddViewCallback<ShopDetailBean>() {
    override fun getLayoutId(): Int {
        return R.layout.baes_item_image_adapter_layout
    }

    override fun onInitView(view: View, data: ShopDetailBean?, index: Int) {
        super.onInitView(view, data, index)
        val imageView = view.findViewById<GlideImageView>(com.hn.d.valley.R.id.base_image_view)
        imageView.reset()
        imageView.setCheckGif(true)
        imageView.isShowAsGifImage = true
        data?.apply {
            // images holds several URLs that RUtils.split breaks apart; only the first, at index
            // 0, is shown.
            imageView.setUrl(OssHelper.getImageThumbM(RUtils.split(images)[0]))
        }
    }
}

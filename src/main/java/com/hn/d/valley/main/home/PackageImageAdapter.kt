/*
 * Shows a list of image URL strings through RImageAdapter, supplying only the item layout used for
 * each picture.
 */
package com.hn.d.valley.main.home

import android.content.Context
import com.angcyo.uiview.recycler.adapter.RImageAdapter
import com.hn.d.valley.R

/**
 * 红包图片适配器
 */
class PackageImageAdapter(context: Context, list: ArrayList<String>?) : RImageAdapter<String>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_package_image_item_layout
    }
}

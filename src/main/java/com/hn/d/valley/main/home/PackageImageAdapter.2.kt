package com.hn.d.valley.main.home

import android.content.Context

import com.angcyo.uiview.recycler.adapter.RImageAdapter
import com.hn.d.valley.R

import java.util.ArrayList

/**
 * Binds a list of image URL strings to rows using the package image item layout.
 */
class PackageImageAdapter(context: Context, list: ArrayList<String>?) : RImageAdapter<String>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_package_image_item_layout
    }
}

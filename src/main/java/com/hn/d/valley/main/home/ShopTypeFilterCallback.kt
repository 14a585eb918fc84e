/*
 * Builds one check view per shop type for a filter row.
 */
package com.hn.d.valley.main.home

import android.view.View
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.widget.RTextCheckView
import com.hn.d.valley.R
import com.hn.d.valley.bean.ShopTypeBean

/**
 * 商店类型过滤回调
 */
class ShopTypeFilterCallback : OnAddViewCallback<ShopTypeBean>() {
    override fun getLayoutId(): Int {
        return R.layout.item_filter_check_view
    }

    override fun onInitView(view: View, data: ShopTypeBean?, index: Int) {
        super.onInitView(view, data, index)
        // The layout's root must be an RTextCheckView. The bean is stored under R.id.tag so it can
        // be read back with getTag. A null item throws.
        val checkView = view as RTextCheckView
        checkView.setTag(R.id.tag, data)
        checkView.text = data!!.name
    }
}

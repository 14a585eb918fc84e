package com.hn.d.valley.main.home

import android.view.View

import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.widget.RTextCheckView
import com.hn.d.valley.R
import com.hn.d.valley.bean.ShopTypeBean

class ShopTypeFilterCallback : OnAddViewCallback<ShopTypeBean>() {
    override fun getLayoutId(): Int = R.layout.item_filter_check_view

    override fun onInitView(view: View, data: ShopTypeBean?, index: Int) {
        super.onInitView(view, data, index)

        (view as RTextCheckView).apply {
            // The tag holds the bound ShopTypeBean so a checked view can be mapped back to its
            // type.
            setTag(R.id.tag, data)
            text = data!!.name
        }
    }
}

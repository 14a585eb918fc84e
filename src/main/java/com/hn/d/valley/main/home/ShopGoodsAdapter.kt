/*
 * Binds goods entries into item views of fixed width, each showing the entry's first image and a
 * price in yuan. Both sizes are scaled by the owner's density.
 */
package com.hn.d.valley.main.home

import android.content.Context

import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RImageAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.bean.HomeShopDetailModel

class ShopGoodsAdapter(val owner: RedpacketGCUIView, context: Context, list: List<HomeShopDetailModel.GoodsListBean>?) : RImageAdapter<HomeShopDetailModel.GoodsListBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_goods_item_layout
    }

    override fun onBindImageView(imageView: GlideImageView?, holder: RBaseViewHolder, position: Int, bean: HomeShopDetailModel.GoodsListBean?) {
        super.onBindImageView(imageView, holder, position, bean)
        // The sizes are dp values turned into pixels through the owner's density: at density 2 the
        // item is 160 px wide with 16 px of right padding.
        UI.setViewWidth(holder.itemView, (80 * owner.density()).toInt())
        holder.itemView.setPadding(0, 0, (8 * owner.density()).toInt(), 0)
        imageView?.apply {
            reset()
            // RUtils.split breaks images into several URLs and only the first is loaded. A null
            // bean throws here. A price of 1999 is shown as ¥19.99.
            setUrl(RUtils.split(bean!!.images)[0])
        }

        // price is stored in cents
        holder.tv(R.id.goods_name_view).text = "¥${(bean!!.price.toFloat() / 100f).decimal(2, false)}"
    }
}

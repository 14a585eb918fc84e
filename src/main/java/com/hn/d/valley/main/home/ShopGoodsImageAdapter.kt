/*
 * Lists a shop's goods as fixed-width image cells with the price under each.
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

/**
 * 商店商品列表
 */
class ShopGoodsImageAdapter(private val homeView :HomeUIView3, context: Context, list: List<HomeShopDetailModel.GoodsListBean>) : RImageAdapter<HomeShopDetailModel.GoodsListBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_goods_item_layout
    }

    override fun onBindImageView(imageView: GlideImageView?,
                                 holder: RBaseViewHolder,
                                 position: Int,
                                 bean: HomeShopDetailModel.GoodsListBean?) {
        super.onBindImageView(imageView, holder, position, bean)
        // Each cell is forced to 80 dp wide with 8 dp of right padding, which spaces the cells
        // apart.
        UI.setViewWidth(holder.itemView, (80 * homeView.density()).toInt())
        holder.itemView.setPadding(0, 0, (8 * homeView.density()).toInt(), 0)
        imageView?.apply {
            reset()
            // The first URL from the split images string is loaded as given, without the thumbnail
            // helper; the bean must not be null.
            setUrl(RUtils.split(bean!!.images)[0])
        }
        // The price is in hundredths, so 1999 is shown as ¥19.99.
        holder.tv(R.id.goods_name_view).text = "¥${(bean!!.price.toFloat()/100F).decimal(2,false)}"
    }
}

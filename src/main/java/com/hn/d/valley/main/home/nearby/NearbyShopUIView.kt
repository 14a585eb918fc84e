/*
 * Shows a paged list of nearby shops as cards. onUILoadData asks ShopService.shopNear for the last
 * known location and the requested page, and passes the returned ShopDetailBean list to
 * onUILoadDataEnd. On error it shows a no-network layout whose retry calls loadData. The adapter
 * binds each bean into a card with a cover, a name with an auth icon, counts, a hot mark, a goods
 * image strip, a distance label and an address. Taps on the card open the shop's ShopManageUIView,
 * and taps on a goods tile open GoodsDetailUIView.
 */
package com.hn.d.valley.main.home.nearby

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RNineImageLayout
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopDetailBean
import com.hn.d.valley.main.home.SearchUserOrShopUIView
import com.hn.d.valley.main.shop.GoodsDetailUIView
import com.hn.d.valley.main.shop.ShopManageUIView
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.utils.RAmap

/**
 * 附近店铺列表
 */
class NearbyShopUIView : SingleRecyclerUIView<ShopDetailBean>() {


    /**
     * The right-hand search icon pushes SearchUserOrShopUIView onto the parent layout.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("商圈")
                .addRightItem(TitleBarItem(R.drawable.top_sousuo_new) {
                    mParentILayout.startIView(SearchUserOrShopUIView())
                })
    }

    /**
     * Works with hasDecoration returning true and a transparent decoration color, so cards are
     * separated by base_xhdpi of plain gap.
     */
    override fun getItemDecorationHeight(): Int {
        return getDimensionPixelOffset(R.dimen.base_xhdpi)
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.chat_bg_color)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
    }


    /**
     * Every view type uses the same card layout, item_nearby_shop_layout2.
     */
    override fun initRExBaseAdapter(): RExBaseAdapter<String, ShopDetailBean, String> {
        return object : RExBaseAdapter<String, ShopDetailBean, String>(mActivity) {

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_nearby_shop_layout2
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: ShopDetailBean) {
                super.onBindDataView(holder, posInData, dataBean)
                // Reset comes first because holders are recycled. The cover is the first entry
                // RUtils.split returns for the shop's images string, loaded as a thumbnail URL
                // from OssHelper.getImageThumbHH with GIF checking on.
                holder.v<GlideImageView>(R.id.glide_image_view).apply {
                    reset()
                    setCheckGif(true)
                    isShowAsGifImage = true
                    setUrl(OssHelper.getImageThumbHH(RUtils.split(dataBean.images)[0]))
                }
                (holder.v<RTextView>(R.id.shop_name_view)).apply {
                    text = dataBean.name
                    // Only is_auth equal to 1 shows the verified icon. Any other value clears the
                    // right icon, so a recycled view never keeps the previous shop's icon.
                    val is_auth = dataBean.user_info.is_auth
                    if (is_auth.toInt() == 1) {
                        setRightIco(R.drawable.icon_shenfenyishiming)
                    } else {
                        RTextView.setRightIco(this, null)
                    }
                }
                holder.v<TextView>(R.id.shop_des_view).text = dataBean.brief

                holder.v<TextView>(R.id.shop_num_view).text = dataBean.goods_num

                // fav_cnt is parsed as a Long and shortened for display by RUtils.getShortString.
                holder.tv(R.id.fav_cnt_view).text =
                        RUtils.getShortString(dataBean.fav_cnt.toLong())
                // Only the exact string "0" hides the mark. INVISIBLE keeps its layout space, so
                // the card's layout does not shift between hot and plain shops.
                holder.view(R.id.hot_view).visibility =
                        if (dataBean.is_hot == "0") View.INVISIBLE else View.VISIBLE

                holder.v<RNineImageLayout>(R.id.nine_image_layout).apply {

                    // A new config is set on every bind, so click handling and tile binding always
                    // use the current card.
                    setNineImageConfig(object : RNineImageLayout.ExNineImageConfig() {

                        override fun createImageView(nineImageLayout: RNineImageLayout): GlideImageView {
                            return View.inflate(
                                    nineImageLayout.context,
                                    R.layout.item_goods_item_layout,
                                    nineImageLayout
                            ).findViewById(
                                    R.id.base_image_view
                            )
                        }

                        // Binds one tile. The super call runs first, then the tile's own image
                        // view is reset and loaded, and its label gets a price.
                        override fun displayItem(
                                childAt: View,
                                position: Int,
                                iNineItemData: RNineImageLayout.INineItemData?,
                                measuredWidth: Int,
                                measuredHeight: Int,
                                imageSize: Int
                        ) {
                            super.displayItem(
                                    childAt,
                                    position,
                                    iNineItemData,
                                    measuredWidth,
                                    measuredHeight,
                                    imageSize
                            )
                            val imageView = childAt.findViewById<GlideImageView>(R.id.base_image_view)
                            imageView.reset()
                            imageView.setUrl(iNineItemData!!.imageUrl)

                            val goods_name_view = childAt.findViewById<TextView>(R.id.goods_name_view)
                            // The price string is divided by 100 and shown with two decimals after
                            // a yen sign. For example, "1250" becomes 12.5 before formatting. The
                            // cast assumes every tile item is a ShopSubBean, which holds for the
                            // list built below.
                            goods_name_view.text = "¥" + ((iNineItemData as ShopDetailBean.ShopSubBean).price.toFloat() / 100).decimal(2, false)
                        }

                        //图片的点击事件
                        override fun onImageItemClick(
                                position: Int,
                                iNineItemData: RNineImageLayout.INineItemData?
                        ) {
                            super.onImageItemClick(position, iNineItemData)
                            // A null item does nothing. Otherwise the goods id opens
                            // GoodsDetailUIView, with empty strings for the other three arguments.
                            val data = iNineItemData as ShopDetailBean.ShopSubBean?
                            if (data != null) {
                                mParentILayout.startIView(GoodsDetailUIView(data.id, "", "", ""))
                            }
                        }
                    })
                    // Builds the items for setImagesItems. An empty goods list leaves it empty, so
                    // the strip shows no tiles.
                    val newNineItems: MutableList<RNineImageLayout.INineItemData> = mutableListOf()
                    if (!RUtils.isListEmpty(dataBean.goods_list)) {
                        val size = dataBean.goods_list.size
                        val  subBean = dataBean.goods_list[0]
                        // Three or more goods are all added. Two goods are followed by the first
                        // one again, which gives three tiles. A single goods item is handled below
                        // by splitting its images.
                        if (size >= 3) {
                            newNineItems.addAll(dataBean.goods_list)
                        } else if (size == 2) {
                            newNineItems.addAll(dataBean.goods_list)
                            newNineItems.add(subBean!!)
                        } else if (size == 1) {
                            val images = subBean.images
                            val imagesData = RUtils.split(images)
                            if (imagesData.size >= 3) {
                                // New beans are filled from the original, then given one image
                                // each. Because they are separate objects, setting images on them
                                // leaves subBean's own images string untouched.
                                val subBean1 = ShopDetailBean.ShopSubBean()
                                RBaseViewHolder.fill(subBean, subBean1)
                                subBean1.images = imagesData[0]
                                val subBean2 = ShopDetailBean.ShopSubBean()
                                RBaseViewHolder.fill(subBean, subBean2)
                                subBean2.images = imagesData[1]
                                val subBean3 = ShopDetailBean.ShopSubBean()
                                RBaseViewHolder.fill(subBean, subBean3)
                                subBean3.images = imagesData[2]
                                newNineItems.add(subBean1)
                                newNineItems.add(subBean2)
                                newNineItems.add(subBean3)
                            } else if (imagesData.size == 2) {
                                val subBean1 = ShopDetailBean.ShopSubBean()
                                RBaseViewHolder.fill(subBean, subBean1)
                                subBean1.images = imagesData[0]
                                val subBean2 = ShopDetailBean.ShopSubBean()
                                RBaseViewHolder.fill(subBean, subBean2)
                                subBean2.images = imagesData[1]
                                val subBean3 = ShopDetailBean.ShopSubBean()
                                RBaseViewHolder.fill(subBean, subBean3)
                                subBean3.images = imagesData[0]
                                newNineItems.add(subBean1)
                                newNineItems.add(subBean2)
                                newNineItems.add(subBean3)
                            } else if (imagesData.size == 1) {
                                newNineItems.add(subBean!!)
                                newNineItems.add(subBean)
                                newNineItems.add(subBean)
                            }
                        }
                    }
                    setImagesItems(newNineItems)
                }
                // The open-shop button and a tap anywhere on the card both open ShopManageUIView
                // with shop_id parsed as an Int and the shop's uid.
                holder.click(R.id.open_shop_button) {
                    mParentILayout.startIView(ShopManageUIView(dataBean.shop_id.toInt(),
                            dataBean.uid))
                }
                holder.clickItem {
                    mParentILayout.startIView(ShopManageUIView(dataBean.shop_id.toInt(),
                            dataBean.uid))
                }
                // Distance is parsed as a Float and bucketed by 1000 and 100*1000 before being
                // labelled in km. For example, 800 shows "<1km", 150000 shows ">100km", and 2345
                // shows 2.345 formatted to two decimals plus "km". Exactly 1000 and 100000 fall
                // into the formatted branch.
                var distance = dataBean.distance.toFloat()
                if (distance < 1000) {
                    holder.tv(R.id.show_distance_view).text = "<1km"
                } else if (distance > 100 * 1000) {
                    holder.tv(R.id.show_distance_view).text = ">100km"

                } else {
                    holder.tv(R.id.show_distance_view).text = (distance / 1000).decimal(2, false) + "km"

                }
                holder.tv(R.id.address_view).text = dataBean.address
            }
        }
    }

    /**
     * setPageDataCount(1) is set after the base call and before the request, on every page load.
     */
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        setPageDataCount(1)
        var subscriber = object : BaseSingleSubscriber<MutableList<ShopDetailBean>>() {
            // A successful response hands the whole list to onUILoadDataEnd, which ends the load
            // cycle started by onUILoadData.
            override fun onSucceed(bean: MutableList<ShopDetailBean>) {
                onUILoadDataEnd(bean)
            }

            // The base onEnd runs first. Only an error then replaces the content with the
            // no-network layout, whose retry calls loadData.
            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                if (isError) {
                    showNonetLayout { loadData() }
                }
            }
        }

        // Param.buildMap takes "key:value" strings. Longitude and latitude come from two separate
        // calls to RAmap.getLastLocationNotNull, page is the value passed in, and is_detail is
        // fixed at 1. Rx.transformerList turns the response into a ShopDetailBean list, and the
        // subscription is passed to add.
        add(Api.api(ShopService::class.java).shopNear(Param.buildMap(
                "lng:" + RAmap.getLastLocationNotNull().longitude,
                "lat:" + RAmap.getLastLocationNotNull().latitude,
                "page:" + page,
                "is_detail:1")).compose(Rx.transformerList(ShopDetailBean::class.java)).subscribe(subscriber))

    }

    /**
     * A transparent color makes the decoration a plain gap of getItemDecorationHeight.
     */
    override fun getItemDecorationColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * This override and the ones after it switch base-class behaviour on or off. The scroll
     * listener, forced measuring, the decoration after the last item and view-pager loading are
     * off, and decorations between items are on.
     */
    override fun hasScrollListener(): Boolean {
        return false
    }

    override fun needForceMeasure(): Boolean {
        return false
    }

    override fun hasLastDecoration(): Boolean {
        return false
    }

    override fun hasDecoration(): Boolean {
        return true
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }
}

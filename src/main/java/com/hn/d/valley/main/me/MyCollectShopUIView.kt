/*
 * Shows the current user's collected shops as a paged list and opens a shop's management screen
 * when a row is tapped. The first show calls loadData. onUILoadData requests one page of
 * collections limited to shops. It shows a loading view while the request runs and hides it when
 * the request ends. Each returned ShopDetailBean becomes one row through the adapter, and an empty
 * result shows the empty-state layout.
 */
package com.hn.d.valley.main.me

import android.os.Bundle
import android.widget.TextView
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopCollectModel
import com.hn.d.valley.bean.ShopDetailBean
import com.hn.d.valley.main.shop.ShopManageUIView
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.sub.other.SingleRecyclerUIView

/**
 * 我收藏的店铺列表
 */
class MyCollectShopUIView : SingleRecyclerUIView<ShopDetailBean>() {

    override fun getTitleBar(): TitleBarPattern? {
        return createTitleBarPattern()
                .setTitleString("店铺")
                .setShowBackImageView(true)
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, ShopDetailBean, String>? {

        return object : RExBaseAdapter<String, ShopDetailBean, String>(mActivity) {
            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: ShopDetailBean) {
                super.onBindDataView(holder, posInData, dataBean)
                val img = holder.v<GlideImageView>(R.id.image_view)
                // The image view is reset before it gets new settings because view holders are
                // reused for other rows.
                img.reset()
                img.setCheckGif(true)
                img.setShowAsGifImage(true)
                // Only the first entry of the split images string is shown, as a thumbnail URL
                // built by OssHelper.
                img.setUrl(OssHelper.getImageThumbHH(RUtils.split(dataBean.images).get(0)))
                holder.v<TextView>(R.id.shop_name_view).text = dataBean.name
                holder.v<TextView>(R.id.shop_brief_view).text = dataBean.brief
                holder.clickItem {
                    // ShopManageUIView is given the shop id converted to Int, together with the
                    // shop's uid.
                    mParentILayout.startIView(ShopManageUIView(dataBean.id.toInt(), dataBean.uid))
                }

                holder.tv(R.id.good_num_view).text = dataBean.goods_num
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_collect_shop_layout
            }

        }
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        loadData()
    }

    override fun onEmptyData(isEmpty: Boolean) {
        super.onEmptyData(isEmpty)
        // The message and drawable are set on every call, whatever the value of isEmpty.
        initOverEmptyLayout("你还没有收藏的店铺哦~", R.drawable.image_wudianpu)
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // The page value is sent as the page parameter and type is fixed to shop, so this list
        // only asks for shop collections.
        add(Api.api(SocialService::class.java)
                .myCollect(Param.buildMap("type:shop", "page:$page"))
                .compose(Rx.transformer(ShopCollectModel::class.java))
                .subscribe(object : BaseSingleSubscriber<ShopCollectModel?>() {
                    override fun onStart() {
                        super.onStart()
                        showLoadView()
                    }

                    override fun onSucceed(bean: ShopCollectModel?) {
                        super.onSucceed(bean)
                        // A null body still ends the load, using the no-argument onUILoadDataEnd;
                        // otherwise the model's data_list is handed to the list.
                        if (bean == null) {
                            onUILoadDataEnd()
                        } else {
                            onUILoadDataEnd(bean.data_list)
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Hiding the loading view in onEnd rather than onSucceed also covers
                        // requests that end in an error or with no network.
                        hideLoadView()
                    }
                }))
    }

    /**
     * No item decoration is drawn between shop rows.
     */
    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }
}

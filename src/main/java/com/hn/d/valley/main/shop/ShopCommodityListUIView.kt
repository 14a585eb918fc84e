/*
 * Shows a paged list of one shop's goods, either those on sale or those in the warehouse, chosen
 * by type. The view works either as a pager tab without a title bar or as a standalone screen
 * titled with title. onUILoadData sends type, shopId and the page to ShopService.goodsList and
 * passes the parsed data_list to onUILoadDataEnd. The adapter binds each CommodityListBean to an
 * item row, and isMe decides whether the share button shows and whether a tap opens the editor or
 * the detail screen. Data loads when the view is shown in a pager and, when shopInMe is set, again
 * on every later reshow.
 */
package com.hn.d.valley.main.shop

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.viewpager.UIViewPager
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommodityListBean
import com.hn.d.valley.bean.ListModel
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.sub.user.PublishDynamicUIView2

/**
 * type is sent as the sale request value and also hides sharing when it equals IN_SOTREHOUSE;
 * loadInPager drives both isLoadInViewPager and getTitleBar.
 */
class ShopCommodityListUIView(val type: Int = IN_STOCK,
                              val shopId: Int,
                              val to_uid: String = UserCache.getUserAccount(),
                              val shopInMe: Boolean = true,
                              val loadInPager: Boolean = true,
                              val title: String = ""
                              ) : SingleRecyclerUIView<CommodityListBean>() {

    override fun getDefaultBackgroundColor(): Int = getColor(R.color.chat_bg_color)

    override fun isLoadInViewPager(): Boolean = loadInPager

    override fun getTitleBar(): TitleBarPattern? {
        // In pager mode returning null drops the title bar; otherwise the parent bar gets title,
        // which is empty by default.
        return if (loadInPager) {
            null
        } else {
            super.getTitleBar()?.setTitleString(title)
        }
    }

    override fun hasDecoration(): Boolean = false

    companion object {
        /**
         * These values go into the request verbatim as "sale:1" or "sale:2".
         */
        val IN_STOCK = 1
        val IN_SOTREHOUSE = 2
    }

    /**
     * Rx.transformer parses the goods list response into this type, and its data_list is what the
     * adapter displays.
     */
    data class ShopCommodityModel(val haha: Int) :  ListModel<CommodityListBean>()

    override fun onViewShowNotFirst(savedInstanceState: Bundle?) {
        super.onViewShowNotFirst(savedInstanceState)
        L.d("javaClass", "onViewShowNotFirst loadData")
        /**
         * Only the shopInMe case reloads on reshow, so a list opened with shopInMe false keeps its
         * first result.
         */
        if(shopInMe){
            loadData()
        }
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, CommodityListBean, String> {
        return object : RExBaseAdapter<String, CommodityListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_commodity_list_layout
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: CommodityListBean) {
                super.onBindDataView(holder, posInData, dataBean)
                val glideImageView = holder.v<GlideImageView>(R.id.glide_image_view)
                // Holders are recycled, so reset clears the previous row's image before the
                // placeholder and new URL are set.
                glideImageView.reset()
                glideImageView.setPlaceholderRes(R.drawable.zhanweitu_1)
                try {
                    // images is a comma list, and trailing empties are dropped, so "a.jpg,b.jpg,"
                    // shows a.jpg; an empty string leaves no element, images[0] throws, and the
                    // catch keeps the placeholder.
                    val images = dataBean.images.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    glideImageView.url = images[0]
                } catch (e: Exception) {

                }

                val tv_commodity_name = holder.tv(R.id.tv_commodity_name)
                val tv_commodity_value = holder.tv(R.id.tv_commodity_value)
                val tv_commodity_desc = holder.tv(R.id.tv_commodity_desc)

                tv_commodity_name.text = dataBean.name

                val baseMoney = dataBean.price
                // price is a string in hundredths, so "1999" becomes 19.99f before decimal(2),
                // then "元/" and the unit are appended.
                tv_commodity_value.text = "${(java.lang.Float.parseFloat(baseMoney) / 100f).decimal(2)}元/${dataBean.unit}"
                tv_commodity_desc.text = dataBean.brief

                holder.tv(R.id.fav_cnt_view).text=dataBean.fav_cnt

                val shareView = holder.v(R.id.share_view) as RTextView
                // Sharing is hidden for warehouse goods and for other users' shops; VISIBLE is set
                // explicitly because a reused holder may still be GONE.
                if (type == IN_SOTREHOUSE || !isMe()) {
                    shareView.visibility = View.GONE
                } else {
                    shareView.visibility = View.VISIBLE
                }

                shareView.setTextColor(getColor(R.color.main_text_color))
                // A ripple over a selector whose two states are the same outline drawable, with a
                // stroke of 1dp scaled by density and a corner radius of 3.
                val drawable = ResUtil.ripple(getColor(R.color.main_text_color),
                        ResUtil.selector(ResUtil.createDrawable(getColor(R.color.main_text_color), 0, (1 * density()).toInt(), 3f),
                                ResUtil.createDrawable(getColor(R.color.main_text_color), 0, (1 * density()).toInt(), 3f)))
                shareView.background = drawable

                holder.click(shareView){
                    // Any open PublishDynamicUIView2 is finished first, then replaced by one built
                    // from this item, without animation.
                    mParentILayout.finishIView(PublishDynamicUIView2::class.java)
                    mParentILayout.replaceIView(PublishDynamicUIView2(dataBean), UIParam.get().setAnim(false))
                }

                holder.clickItem {
                    // isMe is checked again at tap time; the owner gets AddEditGoodsUIView with
                    // type, everyone else gets GoodsDetailUIView keyed by good_id.
                    if (isMe()) {
                        //编辑或者预览
                        mParentILayout.startIView(AddEditGoodsUIView(dataBean, "", true,isMe(),type))
                    } else {
                        //商品详情
                        mParentILayout.startIView(GoodsDetailUIView(dataBean.good_id,dataBean.name, "", ""))
                    }
                }
            }
        }
    }

    override fun onShowInPager(viewPager: UIViewPager) {
        super.onShowInPager(viewPager)
        // Pager tabs load here, when the tab is shown, instead of at creation.
        loadData()
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)

        Rx.back {
            add(Api.api(ShopService::class.java)
                    .goodsList(Param.buildMap("sale:$type", "shop_id:${shopId}","page:$page"))
                    .compose(Rx.transformer(ShopCommodityModel::class.java))
                    .subscribe(object: BaseSingleSubscriber<ShopCommodityModel>() {
                        override fun onSucceed(bean: ShopCommodityModel) {
                            super.onSucceed(bean)
                            // data_list is handed on unchanged as the rows for this page.
                            onUILoadDataEnd(bean.data_list)
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            // onEnd runs after success and failure alike, so the loading view is
                            // always hidden, and only failures report a load error.
                            super.onEnd(isError, isNoNetwork, e)
                            hideLoadView()
                            if(isError){
                                onUILoadDataError()
                            }
                        }
                    })
            )
        }
    }

    override fun onEmptyData(isEmpty: Boolean) {
        // This can run before the layout exists, so a null holder is skipped.
        if (mViewHolder == null) {
            return
        }

        val viewById = mViewHolder.v(R.id.default_pager_root_layout) as View?
        val tipView = mViewHolder.v(R.id.default_pager_tip_view) as RTextView?
        if (viewById != null) {
            viewById.visibility = if (isEmpty) View.VISIBLE else View.GONE
            // 250dp of bottom padding lifts the "暂无商品" tip and its icon upward.
            val dip2px = ScreenUtil.dip2px(250f)
            tipView!!.setPadding(0, 0, 0, dip2px)
            tipView.setText("暂无商品")
            tipView.setTopIco(R.drawable.image_wushangpin)
        }
    }

    fun isMe(): Boolean {
        // to_uid defaults to the cached account, so a list built without it counts as the user's
        // own; TextUtils.equals also treats two nulls as equal.
        return TextUtils.equals(to_uid, UserCache.getUserAccount())
    }
}

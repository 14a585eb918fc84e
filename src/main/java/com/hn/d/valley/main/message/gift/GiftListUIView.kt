/*
 * A bottom-sheet style dialog that loads the gift list and pages it eight gifts at a time in a
 * ViewPager, with each page being its own RRecyclerView. The list reply goes to
 * GiftListSubscriber, which is given this dialog. Tapping a gift opens SendGiftUIDialog.
 * Confirming there calls GiftListUIView2.sendGiftFromBalance with this dialog's subscriptions, and
 * then re-reads the cached balance into the label. The balance is shown from the cache before the
 * list arrives.
 */
package com.hn.d.valley.main.message.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.RecyclerViewPagerIndicator
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.GiftBean
import com.hn.d.valley.bean.ListModel
import rx.functions.Action0

/**
 * 礼物面板: 礼物分页显示 (每页 8 个), 点击一个礼物确认后送给 to_uid, 价格从龙豆余额中扣除
 */
class GiftListUIView(val to_uid: String, val gid: String = "") : UIIDialogRxImpl() {

    /**
     * Typed list model so that Rx.transformer can parse the gift/list reply.
     */
    class GiftList : ListModel<GiftBean>()

    var adapter: GiftPagerAdapter? = null
    var vp_tags_pager: ViewPager? = null
    var indicator: RecyclerViewPagerIndicator? = null

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_gift_list_layout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        vp_tags_pager = v(R.id.view_pager)
        indicator = v(R.id.recycler_view_pager_indicator)
        GiftListUIView2.showCoins(mViewHolder)
        // add() ties the request to this dialog's subscriptions.
        add(Api.api(GiftService::class.java)
                .giftList(Param.buildMap())
                .compose(Rx.transformer(GiftList::class.java))
                .subscribe(GiftListSubscriber(this)))
    }


    private fun onGiftClick(bean: GiftBean) {
        mParentILayout.startIView(SendGiftUIDialog(bean, Action0 {
            // The label is refreshed only through the success callback, after the cached coins
            // have been reduced.
            GiftListUIView2.sendGiftFromBalance(mSubscriptions, to_uid, gid, bean) { GiftListUIView2.showCoins(mViewHolder) }
        }))
    }

    /**每页 8 个礼物*/
    inner class GiftPagerAdapter(val data_list: List<GiftBean>) : PagerAdapter() {

        private val pageSize = 8

        /**
         * Page count is a ceiling division: 17 gifts give (17+7)/8 = 3 pages, 16 gifts give 2, and
         * an empty list gives 0.
         */
        override fun getCount(): Int = (data_list.size + pageSize - 1) / pageSize

        /**
         * The object that instantiateItem returns is the page view itself, so identity is the
         * test.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RRecyclerView(container.context)
            recyclerView.tag = "GV4"
            // Page 2 of 17 gifts covers subList(16, 17), a single gift. minOf keeps the last
            // page's end inside the list.
            recyclerView.adapter = GiftAdapter(container.context, data_list.subList(position * pageSize, minOf(data_list.size, (position + 1) * pageSize)))
            container.addView(recyclerView)
            return recyclerView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // This removes the same RRecyclerView instance that instantiateItem returned for this
            // page.
            container.removeView(`object` as View)
        }
    }

    private inner class GiftAdapter(context: Context, gifts: List<GiftBean>) : RBaseAdapter<GiftBean>(context, gifts) {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_gift_selector_layout

        override fun onBindView(holder: RBaseViewHolder, position: Int, bean: GiftBean) {
            holder.glideImgV(R.id.glide_image_view).apply {
                // Each bind resets the recycled image view before loading this gift's thumb.
                reset()
                setUrl(bean.thumb)
            }
            holder.tv(R.id.name_view).text = bean.name
            // Only the exact string "0" is shown as 免费. Any other value, for example "10", is
            // shown as "10龙豆".
            holder.tv(R.id.coins_view).text = if (bean.coins == "0") "免费" else "${bean.coins}龙豆"
            holder.clickItem { onGiftClick(bean) }
        }
    }
}

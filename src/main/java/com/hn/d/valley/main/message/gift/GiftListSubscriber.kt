/*
 * Each success builds a fresh GiftPagerAdapter from the returned list and hands it to both the
 * pager and the indicator, which gets the page count.
 */
package com.hn.d.valley.main.message.gift

import com.hn.d.valley.base.rx.BaseSingleSubscriber

class GiftListSubscriber(private val giftListView: GiftListUIView) : BaseSingleSubscriber<GiftListUIView.GiftList>() {

    override fun onSucceed(bean: GiftListUIView.GiftList?) {
        super.onSucceed(bean)
        // A null bean, pager or indicator makes !! throw.
        val data_list = bean!!.data_list
        giftListView.adapter = giftListView.GiftPagerAdapter(data_list)
        giftListView.vp_tags_pager!!.adapter = giftListView.adapter
        giftListView.indicator!!.setUpUIViewPager(giftListView.vp_tags_pager, giftListView.adapter!!.getCount())
    }

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
    }
}

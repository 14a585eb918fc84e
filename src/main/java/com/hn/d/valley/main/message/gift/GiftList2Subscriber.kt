/*
 * Puts a successful gift-list result into the GiftListUIView2's existing adapter and redraws it;
 * errors go to the base class.
 */
package com.hn.d.valley.main.message.gift

import com.hn.d.valley.base.rx.BaseSingleSubscriber

class GiftList2Subscriber(private val giftListView: GiftListUIView2) : BaseSingleSubscriber<GiftListUIView2.GiftList>() {

    override fun onSucceed(bean: GiftListUIView2.GiftList?) {
        super.onSucceed(bean)
        // With no adapter, nothing is refreshed.
        giftListView.adapter?.resetData(bean?.data_list)
        giftListView.adapter?.notifyDataSetChanged()
    }

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
    }
}

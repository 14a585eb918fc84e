/*
 * Takes the result of a gift list request. On success it appends the gifts to GiftManager's shared
 * list and, when on Wi-Fi, starts downloading their animations. On error it clears
 * GiftManager.subscribe.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.message.gift.GiftListUIView

class GiftInitSubscriber : BaseSingleSubscriber<GiftListUIView.GiftList>() {

    override fun onSucceed(bean: GiftListUIView.GiftList?) {
        super.onSucceed(bean)

        bean?.let {
            GiftManager.giftList.addAll(it.data_list)
            if (RUtils.isWifi()) {
                //wifi, 触发礼物下载
                GiftManager.downGiftList()
            }
        }
    }

    override fun onError(code: Int, msg: String?) {
        GiftManager.subscribe = null
    }
}

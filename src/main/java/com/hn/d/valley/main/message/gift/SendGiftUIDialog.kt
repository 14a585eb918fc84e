/*
 * A centred confirmation dialog that shows a gift's thumb, name, price and the cached coin
 * balance. Both buttons close the dialog first and then run their action. setMoreAction and
 * setGiftEnable only take effect if they are called before initDialogContentView, because the
 * values are read only there.
 */
package com.hn.d.valley.main.message.gift

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogImpl
import com.hn.d.valley.R
import com.hn.d.valley.bean.GiftBean
import com.hn.d.valley.cache.UserCache
import rx.functions.Action0

/**
 * 确认送出一个礼物: 礼物, 价格和自己的余额; 点击赠送执行 sendAction
 */
class SendGiftUIDialog(val giftBean: GiftBean, val sendAction: Action0) : UIIDialogImpl(Gravity.CENTER) {

    /**
     * A null value hides the more button.
     */
    private var moreAction: Action0? = null
    private var giftEnable = true

    /**更多礼物*/
    fun setMoreAction(action: Action0?) {
        moreAction = action
    }

    /**礼物是否可以送出*/
    fun setGiftEnable(enable: Boolean) {
        giftEnable = enable
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_send_gift_layout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        mViewHolder.gIV(R.id.glide_image_view).apply {
            reset()
            setUrl(giftBean.thumb)
        }
        mViewHolder.tv(R.id.name_view).text = giftBean.name
        // Unlike the gift lists, this shows the price with 龙豆 even when it is "0".
        mViewHolder.tv(R.id.coins_view).text = "${giftBean.coins}龙豆"
        mViewHolder.tv(R.id.coins_num_view).text = "余额: ${UserCache.instance().userInfoBean.coins ?: "0"}龙豆"
        // Visibility is decided once, at init, from whether an action was set.
        mViewHolder.visible(R.id.more_view, moreAction != null)
        click(R.id.more_view) {
            // The dialog is finished before the action is called, so the action runs with this
            // dialog already closing.
            finishDialog()
            moreAction?.call()
        }
        // The enabled state is applied once, at init, from giftEnable. The click handler below is
        // registered either way.
        mViewHolder.enable(R.id.send_button, giftEnable)
        click(R.id.send_button) {
            finishDialog()
            sendAction.call()
        }
    }
}

/*
 * Shows the gift catalogue from GiftManager in a paged grid, lets the user pick one gift and sends
 * it if the cached coin balance covers its price. The chosen gift's index into all gifts is kept
 * in selectorPosition, which the adapter's bind and click code and the send button share. Chat
 * mode, set by the (to_uid, gid) constructor, sends with sendGift; otherwise the gift is sent as a
 * reward using the callback's uid, itemId and itemType. After a successful send, a tip shows for
 * three seconds and the balance is fetched again and redrawn.
 */
package com.hn.d.valley.main.message.gift

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RecyclerViewPager
import com.angcyo.uiview.recycler.RecyclerViewPagerIndicator
import com.angcyo.uiview.recycler.adapter.RecyclerViewPagerAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.viewgroup.RFrameLayout
import com.hn.d.valley.R
import com.hn.d.valley.bean.GiftBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.GiftManager
import com.hn.d.valley.kotlin.getUserDisplayName
import com.hn.d.valley.sub.other.KLGCoinControl
import com.hn.d.valley.sub.other.KLGCoinUIVIew

/**
 * 礼物选择对话框
 */
class GiftSelectorUIDialog : UIIDialogRxImpl {

    var to_uid: String = ""

    var gid: String = ""

    /**
     * Index into the full gift list, not into a page; -1 means nothing is picked, which the send
     * button checks before reading the list.
     */
    private var selectorPosition = -1

    var callback: GiftSelectorCallback? = null

    /**
     * Only the (to_uid, gid) constructor sets this; it picks the send path and where the recipient
     * name comes from.
     */
    var isInChat: Boolean = false

    constructor() : super()

    /**
     * Reward mode: isInChat stays false, so sending and the recipient name both depend on this
     * callback being non-null.
     */
    constructor(callback: GiftSelectorCallback?) : super() {
        this.callback = callback
    }

    constructor(to_uid: String, gid: String) : super() {
        isInChat = true
        this.to_uid = to_uid
        this.gid = gid
    }

    override fun isDimBehind(): Boolean {
        return false
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_gift_selector_layout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()

        val pagerIndicator: RecyclerViewPagerIndicator = mViewHolder.v(R.id.recycler_view_pager_indicator)
        val pager: RecyclerViewPager = v(R.id.recycler_view_pager)

        val allDatas = GiftManager.giftList
        val pageCount = pager.itemCount

        pager.adapter = object : RecyclerViewPagerAdapter<GiftBean>(pager, allDatas) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_gift_selector_layout
            }

            override fun onBindRawView(holder: RBaseViewHolder, posInAllData: Int, bean: GiftBean?) {
                if (bean != null) {
                    holder.glideImgV(R.id.glide_image_view).run {
                        setNoPlaceholderDrawable(true)
                        reset()
                        setUrl(bean.thumb)
                    }
                    holder.tv(R.id.name_view).text = bean.name
                    // The price is compared as text, so only the exact string "0" gets the free
                    // label; any other value is shown followed by the unit.
                    if (TextUtils.equals("0", bean.coins)) {
                        holder.tv(R.id.coins_view).text = "免费"
                    } else {
                        holder.tv(R.id.coins_view).text = "${bean.coins}龙豆"
                    }
                    (holder.itemView as RFrameLayout).isShowInnerBorder = selectorPosition == posInAllData
                    holder.clickItem {
                        val lastPosition = selectorPosition
                        selectorPosition = posInAllData
                        // Both the old and the new index are refreshed so the old border clears
                        // and the new one appears; moving from 2 to 5 rebinds items 2 and 5.
                        notifyItemChanged(lastPosition)
                        notifyItemChanged(selectorPosition)
                        // The preview plays on every click, even when the same gift is clicked
                        // again.
                        GiftPlayUIDialog.show(mParentILayout, GiftManager.getGiftImages(bean.gift_id))
                    }
                }
            }
        }

        pagerIndicator.setupRecyclerViewPager(pager)
        pagerIndicator.setFocusColor(Color.WHITE)

        // Kept as a var captured by the send closures, so a later send checks against the
        // refreshed balance rather than the opening value.
        var coins = UserCache.instance().getUserInfoBean().coins
        mViewHolder.tv(R.id.coins_num_view).text = coins

        click(R.id.send_button) {
            if (selectorPosition == -1) {
                Tip.tip("请选择礼物")
                return@click
            }

            // The stored index is used against allDatas, the same list whose positions were stored
            // by the click handler.
            val adapter = pager.adapter as RecyclerViewPagerAdapter<GiftBean>
            val bean = adapter.allDatas[selectorPosition]

            // coins is read when the dialog opens and updated after each send. "!!" throws if it
            // is null, and toLong() throws if either value is not a plain integer.
            if (coins!!.toLong() >= bean.coins.toLong()) {
                if (isInChat) {
                    GiftListUIView2.sendGift(mSubscriptions, to_uid, gid, bean.gift_id) {
                        mViewHolder.visible(R.id.send_tip_view)
                        // The success tip is hidden again 3000 ms later.
                        postDelayed(3000L) {
                            mViewHolder.invisible(R.id.send_tip_view)
                        }
                        KLGCoinControl.getAllCoin(mSubscriptions) {
                            // Both the captured balance and its label are replaced with the
                            // fetched coinLD value.
                            coins = UserCache.instance().mAllCoinBean.coinLD.toString()
                            mViewHolder.tv(R.id.coins_num_view).text = coins
                        }
                    }
                } else {
                    // With no callback, nothing is sent and the user gets no feedback.
                    callback?.let { callback ->
                        GiftListUIView2.reward(mSubscriptions, callback.uid, RUtils.toJson(
                                "id:${bean.gift_id}"),
                                callback.itemId,
                                callback.itemType) {
                            mViewHolder.visible(R.id.send_tip_view)
                            postDelayed(3000L) {
                                mViewHolder.invisible(R.id.send_tip_view)
                            }
                            KLGCoinControl.getAllCoin(mSubscriptions) {
                                coins = UserCache.instance().mAllCoinBean.coinLD.toString()
                                mViewHolder.tv(R.id.coins_num_view).text = coins
                            }
                            // Runs only after the reward request succeeds, after the tip and the
                            // balance refresh have been started.
                            callback.onSucceed()
                        }
                    }
                }
            } else {
                // Reached when the balance is below the price, for example a balance of "50"
                // against a price of "80"; the user is offered a recharge instead.
                UIDialog.build()
                        .setDialogContent(mActivity.getString(R.string.text_klgcoin_not_enough))
                        .setOkText(mActivity.getString(R.string.text_recharge_now))
                        .setCancelText(mActivity.getString(R.string.cancel))
                        .setOkListener {
                            // Opens the recharge view and closes this gift dialog.
                            startIView(KLGCoinUIVIew())
                            finishDialog()
                        }
                        .showDialog(mParentILayout)

            }
        }

        if (isInChat) {
            // In chat mode to_uid is passed as both the receiver and the argument to
            // getUserDisplayName.
            mViewHolder.tv(R.id.to_user_name_view).text = to_uid.getUserDisplayName(to_uid)
        } else {
            callback?.let {
                mViewHolder.tv(R.id.to_user_name_view).text =
                        it.userName.getUserDisplayName(it.uid)
            }
        }
    }

}

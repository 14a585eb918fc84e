/*
 * Holds the shared gift helpers and a single-list gift dialog. sendGift posts the gift and runs
 * the caller's callback on success. sendGiftFromBalance wraps it so the cached coin balance drops
 * by the gift's price before onPaid runs, and GiftListUIView uses the same path. showCoins only
 * reads the cached balance, so callers call it again after a send. reward posts to the reward
 * endpoint under the caller's subscriptions. The dialog itself fills one RRecyclerView, and its
 * list reply goes to GiftList2Subscriber, which is given this dialog.
 */
package com.hn.d.valley.main.message.gift

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.GiftBean
import com.hn.d.valley.bean.ListModel
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.realm.RRealm
import rx.functions.Action0
import rx.subscriptions.CompositeSubscription

/**
 * 礼物列表: 所有礼物在一个列表里 (GiftList2Subscriber 填充), 点击一个礼物确认后送给 to_uid;
 * 送礼物和打赏: 价格从自己的龙豆余额中扣除, 余额不足时服务器拒绝
 */
class GiftListUIView2(val to_uid: String, val gid: String = "") : UIIDialogRxImpl() {

    /**
     * Typed list model so that Rx.transformer can parse the gift/list reply.
     */
    class GiftList : ListModel<GiftBean>()

    var adapter: RBaseAdapter<GiftBean>? = null

    companion object {
        /**
         * 送礼物给 to_uid (gid: 在群里送时的群)
         */
        fun sendGift(subscriptions: CompositeSubscription, to_uid: String, gid: String, gift_id: String, onSucceed: () -> Unit) {
            // The request is added to the caller's CompositeSubscription, so it ends with that
            // owner. The Kotlin callback is wrapped as an Action0 for the subscriber.
            subscriptions.add(Api.api(GiftService::class.java)
                    .sendGift(Param.buildMap("to_uid:$to_uid", "gid:$gid", "gift_id:$gift_id"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(GiftListSendGiftSubscriber(Action0 { onSucceed() })))
        }

        /**
         * 送礼物 bean 给 to_uid, 成功后从自己的龙豆余额中减去它的价格, 再执行 onPaid
         */
        fun sendGiftFromBalance(subscriptions: CompositeSubscription, to_uid: String, gid: String, bean: GiftBean, onPaid: () -> Unit) {
            // The cached balance is changed only after the server accepts the send. Only the local
            // copy is reduced here.
            sendGift(subscriptions, to_uid, gid, bean.gift_id) {
                RRealm.exe { _ ->
                    val userInfoBean = UserCache.instance().userInfoBean
                    // Null or non-numeric strings count as 0. For example, a balance of "100" and
                    // a price of "30" give "70", and a null balance with a price of "30" gives
                    // "-30".
                    userInfoBean.coins = ((userInfoBean.coins?.toLongOrNull() ?: 0) - (bean.coins?.toLongOrNull() ?: 0)).toString()
                }
                onPaid()
            }
        }

        /**自己的龙豆余额*/
        fun showCoins(holder: RBaseViewHolder) {
            // A null cached balance is shown as 0.
            holder.tv(R.id.coins_num_view).text = "余额: ${UserCache.instance().userInfoBean.coins ?: "0"}龙豆"
        }

        /**
         * 打赏 uid 的一个作品 (item_id, type), gift 是 {"id":礼物id}
         */
        fun reward(subscriptions: CompositeSubscription, uid: String, gift: String, item_id: String, type: String, onSucceed: () -> Unit) {
            // uid is sent as to_uid, and gift goes through unchanged as a string. The success
            // callback is handed to GiftListRewardBlockSubscriber.
            subscriptions.add(Api.api(GiftService::class.java)
                    .reward(Param.buildMap("to_uid:$uid", "gift:$gift", "item_id:$item_id", "type:$type"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(GiftListRewardBlockSubscriber(onSucceed)))
        }
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_gift_list2_layout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        // The cached balance is shown before the gift list loads.
        showCoins(mViewHolder)
        // The adapter starts empty and binds each gift the same way the paged dialog does.
        adapter = object : RBaseAdapter<GiftBean>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_gift_selector_layout

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: GiftBean) {
                holder.glideImgV(R.id.glide_image_view).apply {
                    reset()
                    setUrl(bean.thumb)
                }
                holder.tv(R.id.name_view).text = bean.name
                // As in the paged dialog, only the exact "0" is shown as 免费.
                holder.tv(R.id.coins_view).text = if (bean.coins == "0") "免费" else "${bean.coins}龙豆"
                holder.clickItem { onGiftClick(bean) }
            }
        }
        v<RRecyclerView>(R.id.recycler_view).adapter = adapter
        add(Api.api(GiftService::class.java)
                .giftList(Param.buildMap())
                .compose(Rx.transformer(GiftList::class.java))
                .subscribe(GiftList2Subscriber(this)))
    }


    private fun onGiftClick(bean: GiftBean) {
        mParentILayout.startIView(SendGiftUIDialog(bean, Action0 {
            // Sends from this dialog's subscriptions and then refreshes the balance label from the
            // reduced cached value.
            sendGiftFromBalance(mSubscriptions, to_uid, gid, bean) { showCoins(mViewHolder) }
        }))
    }
}

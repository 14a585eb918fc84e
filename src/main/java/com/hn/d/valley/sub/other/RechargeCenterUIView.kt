/*
 * Shows a recharge centre screen with two balance rows: 龙钻 at index 0 and 龙豆 at index 1. Each row
 * reads its number from UserCache's mAllCoinBean when bound and opens its own view on click. Two
 * refresh paths write new values into that shared bean and then notify only their own row.
 * onViewShow refreshes 龙豆 through KLGCoinControl.getAllCoin. onUILoadData asks WalletService for
 * the 龙钻 remainder. The notify indices depend on the order in which createItems adds the rows.
 */
package com.hn.d.valley.sub.other

import android.graphics.Color
import android.os.Bundle
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.wallet.WalletService

/**
 * 充值中心,钱包
 */
class RechargeCenterUIView : BaseItemUIView() {
    override fun getTitleString(): String? {
        return "充值中心"
    }

    override fun createItems(items: MutableList<SingleItem>) {
        //增加缓存兼容, 先从本地取值
        if (UserCache.instance().mAllCoinBean.coinLD == 0) {
            UserCache.instance().mAllCoinBean.coinLD =
                    UserCache.instance().loginBean.coins.toInt()
        }
        //龙钻
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The number is read from the cache on every bind, so notifyItemChanged(0) is
                // enough to show a new 龙钻 value.
                holder.tv(R.id.num_view).text =
                    UserCache.instance().mAllCoinBean.coinLZ.toString()
                holder.rtv(R.id.name_view).run {
                    text = "龙钻"
                    setRightIco(R.drawable.icon_longzuan_chongzhizhongxin)
                }
                holder.clickItem {
                    startIView(KlgDiamondUIVIew())
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_recharge_center_layout
            }

        })
        //龙豆
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.num_view).text = UserCache.instance().mAllCoinBean.coinLD.toString()
                holder.rtv(R.id.name_view).run {
                    text = "龙豆"
                    setRightIco(R.drawable.icon_longdou_chongzhizhongxin)
                }
                holder.clickItem {
                    startIView(KLGCoinUIVIew())
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_recharge_center_layout
            }

        })
    }

    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        super.onViewShow(bundle, fromClz)
        // The balance refresh below runs on every show, in addition to loadData.
        loadData()
        //刷新余额
        Rx.back {
            KLGCoinControl.getAllCoin(mSubscriptions) {
                // Index 1 is the 龙豆 row, the second one added in createItems. It must change if
                // the rows are reordered.
                notifyItemChanged(1)
            }
        }
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        //刷新余额
        Rx.back {
            add(
                Api.service(WalletService::class.java)
                    .diamondRemain(Param.buildInfoMap("uid:${UserCache.getUserAccount()}", "coin_type:0"))
                    .compose(Rx.transformer(Int::class.java))
                    .subscribe(object : BaseSingleSubscriber<Int>() {
                        override fun onSucceed(beans: Int?) {
                            // The UI state is reset before the null check, so it resets even when
                            // the response carries no value.
                            resetUI()//状态复位
                            beans?.let { intValue ->
                                UserCache.instance().mAllCoinBean.coinLZ = intValue
                                // Index 0 is the 龙钻 row, the first one added in createItems.
                                notifyItemChanged(0)
                            }
                        }
                    })
            )
        }
    }

    override fun needLoadData(): Boolean {
        return false
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }
}

/*
 * Lists Alipay red-packet records, either sent or received, under a header that shows the total
 * amount. Choosing from the title-bar menu sets type and reloads. onUILoadData then requests
 * records for that type after last_id. On the first page it stores the response model, shows the
 * content and resets the header before the rows are appended. Each row opens the packet's result
 * view on click and copies its id on long press.
 */
package com.hn.d.valley.main.wallet

import android.graphics.Paint
import android.widget.TextView
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.dialog.UIItemDialog
import com.angcyo.uiview.kotlin.addPaintFlags
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.Tip
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.message.redpacket.GrabedRDResultUIView
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

/**
 * 支付宝红包记录
 */
class AlipayWalletUIView : SingleRecyclerUIView2<AlipayWalletModel.ListBean>() {

    /**
     * Holds the first page's response; the header reads total_money from it, and later pages leave
     * it unchanged.
     */
    var alipayWalletModel: AlipayWalletModel? = null

    //0:发出的红包,1:收到的红包
    var type = 0

    /**
     * Adds a right-hand menu button that opens a bottom dialog to switch between the two record
     * kinds.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
            .setTitleString("支付宝红包")
            .addRightItem(
                TitleBarItem.build(R.drawable.more) {
                    UIBottomItemDialog.build()
                        .addItem("发出的红包") {
                            // Changing type and then reloading makes onUILoadData send the new
                            // type in its request.
                            type = 0
                            loadData()
                        }
                        .addItem("收到的红包") {
                            type = 1
                            loadData()
                        }
                        .onItemConfig(object : UIItemDialog.ItemConfig {
                            override fun onCreateItem(itemView: TextView, position: Int) {
                                // Dialog positions line up with the type values, so the current
                                // choice is drawn in fake bold.
                                if (position == type) {
                                    itemView.addPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
                                }
                            }

                            override fun onLoadContent(dialog: UIItemDialog, viewHolder: RBaseViewHolder) {
                            }
                        })
                        .showDialog(mParentILayout)
                }
            )
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, AlipayWalletModel.ListBean, String> {
        return object : RExBaseAdapter<String, AlipayWalletModel.ListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                // Header rows and data rows are inflated from separate layouts.
                return if (isHeaderItemType(viewType)) {
                    R.layout.item_alipay_wallet_header
                } else {
                    R.layout.item_alipay_wallet_data
                }
            }

            override fun onBindHeaderView(
                holder: RBaseViewHolder,
                posInHeader: Int,
                headerBean: String?
            ) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                // Until the first page arrives, the model is null and the money view keeps its
                // layout text.
                alipayWalletModel?.apply {
                    // The stored amount is divided by 100 before formatting, so a total_money of
                    // 1234 becomes 12.34 and is passed to decimal(2, false).
                    holder.tv(R.id.money_view).setText("￥${(total_money / 100f).decimal(2, false)}")
                }

                // The label follows the current type: 0 shows the sent wording and any other value
                // shows the received wording.
                holder.tv(R.id.tip1).text = if (type == 0) "共发出" else "共收到"
            }

            override fun onBindDataView(
                holder: RBaseViewHolder,
                posInData: Int,
                dataBean: AlipayWalletModel.ListBean?
            ) {
                super.onBindDataView(holder, posInData, dataBean)
                dataBean?.apply {
                    // Only received records add the sender's name after the title.
                    holder.tv(R.id.name_view).text = if (type == 0) {
                        "支付宝红包"
                    } else {
                        "支付宝红包" + "-来自${from_username}"
                    }
                    // created is multiplied by 1000, so it is treated as seconds; for example,
                    // 1500000000 becomes 1500000000000 milliseconds.
                    holder.timeV(R.id.time_view).setTime(created * 1000L)
                    // The same division by 100 applies here, so a money of 250 shows as 2.5
                    // formatted to two decimals plus the yuan suffix.
                    holder.tv(R.id.money_view).text = "${(money / 100f).decimal(2, false)}" + "元"

                    // A click opens the result view for this packet's rid, marked as an Alipay red
                    // packet.
                    holder.clickItem {
                        startIView(GrabedRDResultUIView(rid).setAlipayRedPacket(true))
                    }
                    // A long press copies rid to the clipboard and shows a confirmation tip.
                    holder.longItem {
                        Tip.tip("红包Id已复制")
                        RUtils.copyText(rid)
                    }
                }
            }
        }
    }

    /**
     * Page "1" marks the first load; the request itself pages by last_id, not by the page number.
     */
    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // The request sends the current type and last_id as built by Param.buildInfoMap.
        add(
            Api.service(WalletService::class.java)
                .alipayRecord(
                    Param.buildInfoMap(
                        "type:$type",
                        "lastid:$last_id"
                    )
                )
                .compose(Rx.transformer(AlipayWalletModel::class.java))
                .subscribe(object : BaseSingleSubscriber<AlipayWalletModel>() {
                    override fun onSucceed(beans: AlipayWalletModel?) {
                        // A null response changes neither the list nor the header.
                        if (beans != null) {
                            // Only the first page replaces the stored model and rebuilds the
                            // header, so the total shown comes from the first response.
                            if (page == "1") {
                                alipayWalletModel = beans
                                showContentLayout()
                                mRExBaseAdapter.resetHeaderData("")
                            }
                            // The next request continues after the id of the last record received;
                            // with an empty list, last_id becomes the text "null".
                            last_id = beans.list.lastOrNull()?.id.toString()
                            // Hands the page's records to the base view for appending and paging.
                            onUILoadDataEnd(beans.list)
                        }
                    }
                })
        )
    }
}

/*
 * Shows a paged list of gift records for the user to_uid, filtered by type (1 unless given). Each
 * page is fetched from GiftService.giftHistory with to_uid, type and the page key passed to
 * onUILoadData. The records go to onUILoadDataEnd, which hands them to the adapter below. The
 * adapter binds one record per row: gift name, sender display name and avatar, gift thumbnail, and
 * two click targets. A load view covers each request from start to end, and a no-network layout
 * offers a retry that runs loadData again.
 */
package com.hn.d.valley.main.me.sub

import android.graphics.Color
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.viewgroup.RLinearLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GiftRecordBean
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.kotlin.getUserDisplayName
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.gift.GiftPlayUIDialog
import com.hn.d.valley.main.message.gift.GiftRecordUIView
import com.hn.d.valley.main.message.gift.GiftService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.widget.HnExTextView
import com.hn.d.valley.widget.HnGlideImageView

/**
 * 收到的礼物列表
 */
class GiftReceivedListUIView(val to_uid: String, val type: Int = 1) :
    SingleRecyclerUIView2<GiftRecordBean>() {

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, GiftRecordBean, String> {
        return object : RExBaseAdapter<String, GiftRecordBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_video_gift_layout
            }

            override fun onBindDataView(
                holder: RBaseViewHolder,
                posInData: Int,
                dataBean: GiftRecordBean?
            ) {
                super.onBindDataView(holder, posInData, dataBean)
                dataBean?.let {
                    (holder.itemView as RLinearLayout).run {
                        setDrawLine(4)
                    }

                    // The gift name is capped at three visible lines and drawn in the gold colour.
                    // Image spans inside it use the shared span click handler built from the
                    // parent layout.
                    holder.v<HnExTextView>(R.id.content_ex_view).apply {
                        setMaxShowLine(3)
                        setOnImageSpanClick(UserDiscussItemControl.createSpanClick(mParentILayout))
                        text = it.name
                        setTextColor(getColor(R.color.base_gold_color))
                    }

                    holder.tv(R.id.user_name_view).text = getUserDisplayName(it.user_info.username, it.uid)
                    holder.v<HnGlideImageView>(R.id.glide_image_view).setImageThumbUrl(it.user_info.avatar)
                    // reset runs before setUrl on every bind because holders are reused across
                    // rows. Tapping the gift image opens the detail page for the record's uid.
                    holder.gIV(R.id.gift_image_view).run {
                        reset()
                        setUrl(it.thumb)
                        clickIt { _ ->
                            startIView(UserDetailUIView2(it.uid))
                        }
                    }
                    // Tapping the gift area plays the record's gift_id in a dialog over the parent
                    // layout.
                    holder.click(R.id.gift_control_layout){ _ ->
                        GiftPlayUIDialog.show(this@GiftReceivedListUIView.mParentILayout,it.gift_id)
                    }
                }
            }

        }
    }

    override fun getEmptyTipIcoRes(): Int {
        return super.getEmptyTipIcoRes()
    }

    override fun getEmptyTipString(): String {
        return "暂无礼物"
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // The request is built inside Rx.back and its subscription is passed to add. The page
        // value is sent exactly as the caller gave it.
        Rx.back {
            add(
                Api.api(GiftService::class.java)
                    .giftHistory(
                        Param.buildMap(
                            "to_uid:$to_uid",
                            "type:$type",
                            "page:$page"
                        )
                    )
                    .compose(Rx.transformer(GiftRecordUIView.GiftRecordList::class.java))
                    .subscribe(object : BaseSingleSubscriber<GiftRecordUIView.GiftRecordList>() {
                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            hideLoadView()
                        }

                        override fun onStart() {
                            super.onStart()
                            showLoadView()
                        }

                        override fun onNoNetwork() {
                            super.onNoNetwork()
                            // The retry lambda calls loadData again when the user taps it.
                            showNonetLayout {
                                loadData()
                            }
                        }

                        override fun onSucceed(beans: GiftRecordUIView.GiftRecordList?) {
                            super.onSucceed(beans)
                            // A null result, a null data_list and an empty one all end the load
                            // through the no-argument onUILoadDataEnd. Only a non-empty list is
                            // passed on as is.
                            if (beans != null && beans.data_list != null && !beans.data_list.isEmpty()) {
                                onUILoadDataEnd(beans.data_list)
                            } else {
                                onUILoadDataEnd()
                            }
                        }
                    })
            )
        }
    }

}

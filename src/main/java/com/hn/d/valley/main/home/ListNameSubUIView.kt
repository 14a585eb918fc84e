/*
 * Shows one ranking list: a header with the current user's own total and rank, then rows of ranked
 * users. The constructor's type, one of the ListNameUIView constants, is sent as the request
 * parameter and also picks the header wording, the money format and whether rows open gift
 * details. onUILoadData fetches the list in one request, hands its items to onUILoadDataEnd and
 * resets the header, which onBindHeaderView then fills from listNameBean.
 */
package com.hn.d.valley.main.home

import android.graphics.Color
import com.angcyo.uiview.kotlin.abs
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.kotlin.shortString
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ListNameBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.me.sub.GiftReceivedListUIView
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2

class ListNameSubUIView(val type: Int = 0) : SingleRecyclerUIView2<ListNameBean.ItemsBean>() {

    /**
     * Source of the header figures for onBindHeaderView; null until the first successful load.
     */
    var listNameBean: ListNameBean? = null

    override fun getDefaultBackgroundColor(): Int = Color.WHITE

    override fun initRExBaseAdapter(): RExBaseAdapter<String, ListNameBean.ItemsBean, String> {
        return object : RExBaseAdapter<String, ListNameBean.ItemsBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return if (isHeaderItemType(viewType)) R.layout.item_list_name_sub_top_layout else R.layout.item_list_name_sub_layout
            }

            /**
             * The header text is set only once listNameBean exists; before the first response the
             * header views are left as they are.
             */
            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerItem: String?) {
                super.onBindHeaderView(holder, posInHeader, headerItem)
                listNameBean?.let {
                    when (type) {
                        1 -> {
                            //你共收到了价值1001320的礼物
                            holder.tv(R.id.text_view1)
                                    .setText("你共收到了价值" + RUtils.getShortString(it.myvalue.toString(), true) + "龙豆的礼物")
                        }
                        2 -> {
                            //你共收获了 ¥1234.12游戏奖金
                            val rmb = (it.myvalue / 100f).decimal(2, false)
                            holder.tv(R.id.text_view1)
                                    .setText("你共收获了 ¥${rmb}游戏奖金")
                        }
                        0 ->
                            //你共用了1571100龙钻发起游戏
                            holder.tv(R.id.text_view1)
                                    .setText("你共用了" + RUtils.getShortString(it.myvalue.toString(), true) + "龙钻发起游戏")
                        3 ->
                            //你在红包广场共抢了 ¥12元
                            holder.tv(R.id.text_view1)
                                    .setText("你在红包广场共抢了 ¥${(it.myvalue / 100f).decimal(2, false)}元")
                        4 ->
                            //你在平台获得了 ¥12.99现金收益
                            holder.tv(R.id.text_view1).setText("你在平台获得了 ¥${(it.myvalue / 100f).decimal(2, false)}现金收益")
                    }

                    // A myrank of 0 is shown as 无 instead of a number.
                    val rank = if (it.myrank == 0) "无" else it.myrank
                    holder.tv(R.id.text_view2).setText("排名: $rank")
                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: ListNameBean.ItemsBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                dataBean?.let {
                    // Ranks up to 3 show a medal image and higher ranks a plain number; both views
                    // are toggled on every bind because view holders are reused across rows.
                    if (it.rank <= 3) {
                        holder.visible(R.id.index_image_view)
                        holder.gone(R.id.index_text_view)
                    } else {
                        holder.gone(R.id.index_image_view)
                        holder.visible(R.id.index_text_view)
                    }
                    when (it.rank) {
                        1 -> {
                            holder.imageView(R.id.index_image_view).setImageResource(R.drawable.icon_guanjun)
                        }
                        2 -> {
                            holder.imageView(R.id.index_image_view).setImageResource(R.drawable.icon_yajun)
                        }
                        3 -> {
                            holder.imageView(R.id.index_image_view).setImageResource(R.drawable.icon_jijun)
                        }
                        else -> holder.tv(R.id.index_text_view).setText("${it.rank}")
                    }
                    val userAvatarView = holder.glideImgV(R.id.user_avatar_view)
                    userAvatarView.reset()
                    userAvatarView.setUrl(it.avatar)
                    // Tapping the avatar opens that user's detail page by uid.
                    userAvatarView.clickIt { _ ->
                        startIView(UserDetailUIView2(it.uid))
                    }
                    holder.tv(R.id.user_name_view).setText(it.username)

                    //如果是打赏排行榜
                    if (type == 1) {
                        holder.visible(R.id.next_view)
                        holder.gone(R.id.right_control_layout)
                        holder.clickItem { _ ->
                            startIView(GiftReceivedListUIView(it.uid).apply { setTitleShowString("礼物详情") })
                        }
                        // Returning here leaves change_view, value_view and rmb_view unset, since
                        // right_control_layout is hidden for this list and the whole row opens the
                        // user's received-gift list instead.
                        return
                    }

                    val change = it.change
                    // A zero change uses invisible rather than gone, so the row keeps its spacing;
                    // a positive change shows the up icon in green and a negative one the down
                    // icon in red, both with the absolute amount.
                    if (change == 0) {
                        holder.invisible(R.id.change_view)
                    } else {
                        holder.visible(R.id.change_view)
                        if (change > 0) {
                            holder.rtv(R.id.change_view).setLeftIco(R.drawable.icon_shangsheng)
                            holder.rtv(R.id.change_view).setTextColor(Color.parseColor("#00BF5E"))
                        } else {
                            holder.rtv(R.id.change_view).setLeftIco(R.drawable.icon_xiajiang)
                            holder.rtv(R.id.change_view).setTextColor(Color.parseColor("#FF1C1C"))
                        }
                        holder.rtv(R.id.change_view).setText("${change.abs()}")
                    }

                    // Type 0 shows the raw value plus value / 10 in rmb_view, with integer
                    // division, so 1571100 gives 157110; other types hide value_view and show
                    // value as money in hundredths, 129912 becoming ¥1299.12 before shortString.
                    if (type == 0) {
                        holder.tv(R.id.value_view).setText("${it.value.toString(10).shortString()}")
                        holder.tv(R.id.rmb_view).setText("${(it.value / 10).toString(10).shortString()}")
                    } else {
                        holder.gone(R.id.value_view)
                        holder.tv(R.id.rmb_view).tag = null
                        holder.tv(R.id.rmb_view).setText("¥${(it.value / 100f).decimal(2, false).toString().shortString()}")
                    }
                }
            }
        }
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        Rx.back {
            add(Api.service(GroupChatService::class.java).formsRankDetail(Param.buildInfoMap("type:$type"))
                    .compose(Rx.transformer(ListNameBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<ListNameBean>() {
                        override fun onSucceed(bean: ListNameBean?) {
                            super.onSucceed(bean)
                            // Only the first non-null response is stored, so a later refresh
                            // updates the rows while the header keeps the earlier totals.
                            if (listNameBean == null) {
                                listNameBean = bean
                            }

                            bean?.let {
                                onUILoadDataEnd(it.items)
                                if (listNameBean != null) {
                                    // The header item is an empty string that onBindHeaderView
                                    // ignores; the header content comes from listNameBean.
                                    mRExBaseAdapter?.resetHeaderData("")
                                }
                            }
                            // A null body still completes the load, with no rows.
                            if (bean == null) {
                                onUILoadDataEnd(arrayListOf<ListNameBean.ItemsBean>())
                            }

                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // Failures end the load through onUILoadDataError instead of
                            // onUILoadDataEnd.
                            onUILoadDataError()
                        }
                    }))
        }
    }

    /**
     * The request carries no page parameter, so the list is never asked for a next page.
     */
    override fun haveNextPage(dataSize: Int): Boolean = false

    override fun isShowInViewPager(): Boolean = true

    override fun getTitleBar(): TitleBarPattern? = null

    /**
     * The base view waits this many milliseconds, 300, before starting the load.
     */
    override fun getLoadDataDelayTime(): Long = 300
}

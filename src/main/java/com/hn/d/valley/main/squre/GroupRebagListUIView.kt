/*
 * Shows a group's red-packet records as a list that loads 20 at a time from RedPacketService. Each
 * request is keyed by gid and join_time. The rid of the last record received becomes the cursor
 * for the next request, and loadData clears that cursor so a reload starts from the first page.
 * The adapter fills each row from a RedbagListBean. A click is routed by the record's gameextra:
 * to the grab-result view, to a status check through the hosting layout, or to the
 * selected-members path.
 */
package com.hn.d.valley.main.squre

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseItemDecoration
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.RedbagListBean
import com.hn.d.valley.bean.realm.IcoInfoBean
import com.hn.d.valley.main.message.attachment.RedPacket
import com.hn.d.valley.main.message.chat.viewholder.MsgViewHolderRedPacket
import com.hn.d.valley.main.message.redpacket.DirectRedPacketUIDialog
import com.hn.d.valley.main.message.redpacket.GrabedRDResultUIView
import com.hn.d.valley.main.message.service.RedPacketService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import rx.functions.Action1

/**
 * 群红包记录
 */
class GroupRebagListUIView(val gid: String, val join_time: String) : SingleRecyclerUIView<RedbagListBean>() {

    /**
     * Paging cursor, sent as lastid. It holds the rid of the last record in the latest non-empty
     * page, and loadData resets it to empty.
     */
    private var lastId: String = ""

    override fun initRExBaseAdapter(): RExBaseAdapter<String, RedbagListBean, String> {
        return object : RExBaseAdapter<String, RedbagListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_group_rebag_history_item
            }

            override fun onBindCommonView(holder: RBaseViewHolder, posInData: Int, bean: RedbagListBean) {
                // The view is reset before the new URL is set, because the holder may be reused
                // from another row.
                val imageView = holder.v<View>(R.id.image_view) as GlideImageView
                imageView.reset()
                imageView.setUrl(bean.avatar)
                holder.tv(R.id.num_view).text = bean.num.toString()
                // The amount is divided by 100 and formatted with 2 as the decimal count, so 1250
                // becomes 12.5 before formatting.
                holder.tv(R.id.tv_money).text = RUtils.decimal(bean.money.toFloat() / 100, 2, false)
                // The created value is scaled by 1000 to milliseconds for getDatetime, and the
                // 1000L literal makes the product a Long.
                holder.tv(R.id.tv_time).text = TimeUtil.getDatetime(bean.created * 1000L)
                holder.tv(R.id.content_view).text = bean.content
                holder.tv(R.id.username).text = bean.username

                // Only random == 1 gets the first tag text; any other value gets the second.
                if (bean.random == 1) {
                    holder.tv(R.id.tv_tag).text = "拼"
                } else {
                    holder.tv(R.id.tv_tag).text = "普"
                }

                // Expired is checked first, so a record that is both expired and looted out shows
                // the expired icon. The GONE branch hides any icon a reused holder kept from an
                // earlier row.
                if (bean.expired == 1) {
                    holder.imgV(R.id.iv_status).visibility = View.VISIBLE
                    holder.imgV(R.id.iv_status).setImageResource(R.drawable.yiguoqi)
                } else if (bean.lootout == 1) {
                    holder.imgV(R.id.iv_status).visibility = View.VISIBLE
                    holder.imgV(R.id.iv_status).setImageResource(R.drawable.yilingwan)
                } else {
                    holder.imgV(R.id.iv_status).visibility = View.GONE
                }

                // A fresh rounded border drawable is built on every bind and used as the tag
                // background.
                val mRoundUniversityDrawable = ResUtil.generateRoundBorderDrawable(4f, ResUtil.dpToPx(mContext.resources, 1f), Color.parseColor("#507daf"))
                holder.tv(R.id.tv_tag).background = mRoundUniversityDrawable


                holder.clickItem {

                    // parse may return null, and then the type check below is false, so the click
                    // falls through to the later branches.
                    val gameExtra = RedPacket.GameExtra.parse(bean.gameextra)
                    if (gameExtra?.type == 4) {
                        // For type 4, finished packets (expired or looted out) open the
                        // grab-result view, and unfinished ones go to the status check.
                        if (bean.expired == 1 || bean.lootout == 1) {
                            startIView(GrabedRDResultUIView(bean.rid))
                        } else {
                            MsgViewHolderRedPacket.checkRedPacketStatus(iLayout, bean.rid)
                        }

                    } else if (!TextUtils.isEmpty(bean.gameextra) && !MsgViewHolderRedPacket.gameExtraIncludeMe(bean.gameextra)) {
                        //如果<指定单个或多个群成员>，只能指定群成员才能领

                        showGroupSelectedMembers(bean, Action1 { iconsBeanList -> startIView(DirectRedPacketUIDialog(bean.rid, iconsBeanList)) })
                    } else {
                        // Reached when gameextra is empty, or when gameExtraIncludeMe reports the
                        // current user is included.
                        MsgViewHolderRedPacket.checkRedPacketStatus(iLayout, bean.rid)
                    }

                }

            }

        }
    }

    //<指定单个或多个群成员>
    internal fun showGroupSelectedMembers(redPacket: RedbagListBean, iconsAction: Action1<List<IcoInfoBean>>) {
        // The uids are read in two parsing steps: gameextra to GameExtra, then its rule string to
        // SelectedExtra, whose selected entries are added as strings. Any exception is printed and
        // leaves the uids added so far.
        val selected = ArrayList<String>()
        try {
            val gameExtra = Json.from(redPacket.gameextra, RedPacket.GameExtra::class.java)
            val selectedExtra = Json.from(gameExtra.rule, RedPacket.SelectedExtra::class.java)
            for (uid in selectedExtra.selected) {
                selected.add("" + uid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("群红包记录")
    }

    override fun loadData() {
        // The cursor is cleared before super.loadData, so the next request asks for the first page
        // rather than continuing after the old one.
        lastId = ""
        super.loadData()
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)

        // Parameters are the group id, the current cursor, a page size of 20 and the join time.
        // The response is parsed as a list of RedbagListBean.
        add(Api.service(RedPacketService::class.java).groupREdbagList(
                Param.buildInfoMap(
                        "gid:$gid",
                        "lastid:$lastId",
                        "limit:20",
                        "join_time:$join_time")
        ).compose(Rx.transformerList(RedbagListBean::class.java, 0))
                .subscribe(object : BaseSingleSubscriber<List<RedbagListBean>>() {
                    override fun onSucceed(bean: List<RedbagListBean>?) {
                        super.onSucceed(bean)
                        // A non-empty page is passed on, and then its last rid becomes the cursor:
                        // a page ending in rid "r20" makes the next request send lastid:r20. A
                        // null or empty page ends loading with no data.
                        if (bean != null && bean.isNotEmpty()) {
                            onUILoadDataEnd(bean)
                            lastId = bean[bean.size - 1].rid
                        } else {
                            onUILoadDataEnd()
                        }
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        // Retrying calls loadData, which resets the cursor, so a retry restarts
                        // from the first page.
                        showNonetLayout {
                            loadData()
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // The loading view is hidden here, after success, error and no-network
                        // outcomes alike.
                        hideLoadView()
                    }

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        showErrorLayout()
                    }
                }))
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.base_white)
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // The view starts in the loading state until the first response arrives.
        return UIBaseView.LayoutState.LOAD
    }

    override fun initRecyclerView() {
        super.initRecyclerView()

        // hasDecoration returns false, and this decoration with base_hdpi spacing in chat_bg_color
        // is added instead.
        mRecyclerView.addItemDecoration(RBaseItemDecoration(getDimensionPixelOffset(R.dimen.base_hdpi), getColor(R.color.chat_bg_color)))
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

}

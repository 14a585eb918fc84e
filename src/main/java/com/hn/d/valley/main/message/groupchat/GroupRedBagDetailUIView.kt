/*
 * Loads a group's red-packet statistics from GroupChatService.groupRedbagDetail, keyed by the
 * group's yxGid plus the current sort type and direction, and shows one row per user along with a
 * date header. onUILoadData sends the request. On success it stores the model, hands the users to
 * the adapter or shows the empty layout, then calls initUI, which writes the date and wires four
 * sort buttons. Each sort click updates orderType and order_subtype and the button states, then
 * calls loadData, which reaches onUILoadData again with the new parameters.
 */
package com.hn.d.valley.main.message.groupchat

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GroupDescBean
import com.hn.d.valley.bean.GroupRedBagBean
import com.hn.d.valley.bean.GroupRedbagModel
import com.hn.d.valley.service.GroupChatService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.widget.StatusImageView
import java.text.SimpleDateFormat

class GroupRedBagDetailUIView(val groupInfo: GroupDescBean) :
    SingleRecyclerUIView<GroupRedBagBean>() {
    /**
     * Set after the first successful initUI, so cb_sort1 gets its default checked state only once;
     * later reloads keep the states that clicks set.
     */
    private var init: Boolean = false  //是否初始化数据

    override fun getTitleString(): String {
        return "群红包数据"
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, GroupRedBagBean, String>? {
        return RedBagListAdapter()
    }

    /**
     * Holds the last successful response; initUI reads modify_time from it.
     */
    private var groupRedbagModel: GroupRedbagModel? = null

    //排序方式
    private var orderType = 0
    /**
     * Flipped between 0 and 1 on every sort click, whichever button is pressed, and sent as-is to
     * the server.
     */
    private var order_subtype = 0

    override fun inflateRecyclerRootLayout(
            baseContentLayout: ContentLayout,
            inflater: LayoutInflater
    ) {
        // The list is the recycler_view inside the inflated view_group_redbag layout.
        mRecyclerView = inflater.inflate(R.layout.view_group_redbag, baseContentLayout).findViewById(R.id.recycler_view)
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        // Starts in the loading state, so a loader shows until the first response or error
        // arrives.
        return UIBaseView.LayoutState.LOAD
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

    }

    /**
     * Reads orderType and order_subtype at call time, so the click listener must set both before
     * calling loadData.
     */
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        add(
                Api.service(GroupChatService::class.java)
                        .groupRedbagDetail(
                                Param.buildInfoMap(
                                        "gid:${groupInfo.yxGid}",
                                        "order_type:$orderType",
                                        "order_subtype:$order_subtype"
                                )
                        ).compose(Rx.transformer(GroupRedbagModel::class.java))
                        .subscribe(object : BaseSingleSubscriber<GroupRedbagModel>() {
                            override fun onSucceed(bean: GroupRedbagModel?) {
                                super.onSucceed(bean)
                                // A null bean is ignored: no list update, no empty layout and no
                                // initUI.
                                if (bean != null) {
                                    groupRedbagModel = bean
                                    // initUI runs for both an empty and a non-empty user list, so
                                    // the date and the sort buttons are set up even when only the
                                    // empty layout shows.
                                    if (bean.users.size > 0) {
                                        onUILoadDataEnd(bean.users)
                                    } else {
                                        showEmptyLayout()
                                    }
                                    initUI()
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                super.onError(code, msg)
                                // initUI is not reached on error, so if the first load fails the
                                // sort buttons get no listeners.
                                onUILoadDataError()
                            }
                        })
        )

    }

    private fun initUI() {
        try {
            // modify_time is treated as seconds and multiplied by 1000 to give the milliseconds
            // SimpleDateFormat expects. A null model or time throws at !!, and the catch below
            // then also skips all the listener setup that follows.
            val mDayFormat = SimpleDateFormat("yyyy-MM-dd")
            mViewHolder.tv(R.id.text_view).text =
                    mDayFormat.format(groupRedbagModel?.modify_time?.toLong()!! * 1000)

            if (!init) {
                v<StatusImageView>(R.id.cb_sort1).buttonStatus =
                        StatusImageView.STATUS_CHECK
                init = true
            }

            //排序按钮点击切换
            val clickListener = View.OnClickListener {
                order_subtype = if (order_subtype == 0) 1 else 0
                when (it?.id) {
                    R.id.cb_sort1 -> {
                        orderType = 0

                        if (order_subtype == 0) {
                            v<StatusImageView>(R.id.cb_sort1).buttonStatus =
                                    StatusImageView.STATUS_CHECK
                        } else {
                            v<StatusImageView>(R.id.cb_sort1).buttonStatus =
                                    StatusImageView.STATUS_UNCHECK
                        }

                        v<StatusImageView>(R.id.cb_sort2).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort3).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort4).buttonStatus =
                                StatusImageView.STATUS_NORMAL

                    }
                    R.id.cb_sort2 -> {
                        orderType = 1

                        if (order_subtype == 0) {
                            v<StatusImageView>(R.id.cb_sort2).buttonStatus =
                                    StatusImageView.STATUS_CHECK
                        } else {
                            v<StatusImageView>(R.id.cb_sort2).buttonStatus =
                                    StatusImageView.STATUS_UNCHECK
                        }

                        v<StatusImageView>(R.id.cb_sort1).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort3).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort4).buttonStatus =
                                StatusImageView.STATUS_NORMAL

                    }
                    R.id.cb_sort3 -> {
                        orderType = 2

                        if (order_subtype == 0) {
                            v<StatusImageView>(R.id.cb_sort3).buttonStatus =
                                    StatusImageView.STATUS_CHECK
                        } else {
                            v<StatusImageView>(R.id.cb_sort3).buttonStatus =
                                    StatusImageView.STATUS_UNCHECK
                        }

                        v<StatusImageView>(R.id.cb_sort2).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort1).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort4).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                    }

                    R.id.cb_sort4 -> {
                        orderType = 3

                        if (order_subtype == 0) {
                            v<StatusImageView>(R.id.cb_sort4).buttonStatus =
                                    StatusImageView.STATUS_CHECK
                        } else {
                            v<StatusImageView>(R.id.cb_sort4).buttonStatus =
                                    StatusImageView.STATUS_UNCHECK
                        }

                        v<StatusImageView>(R.id.cb_sort2).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort3).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                        v<StatusImageView>(R.id.cb_sort1).buttonStatus =
                                StatusImageView.STATUS_NORMAL
                    }
                }
                // Reloads with the new sort parameters. A successful reload runs initUI again, and
                // setOnClickListener replaces the earlier listeners rather than adding to them.
                loadData()
            }

            v<StatusImageView>(R.id.cb_sort1).setOnClickListener(clickListener)
            v<StatusImageView>(R.id.cb_sort2).setOnClickListener(clickListener)
            v<StatusImageView>(R.id.cb_sort3).setOnClickListener(clickListener)
            v<StatusImageView>(R.id.cb_sort4).setOnClickListener(clickListener)

            // Each row container forwards taps to performClick on its button, so the shared
            // listener handles both kinds of tap in the same way.
            val container_sort1 = v<LinearLayout>(R.id.ll_sort1)
            container_sort1.setOnClickListener {
                v<StatusImageView>(R.id.cb_sort1).performClick()
            }
            val container_sort2 = v<LinearLayout>(R.id.ll_sort2)
            container_sort2.setOnClickListener {
                v<StatusImageView>(R.id.cb_sort2).performClick()
            }
            val container_sort3 = v<LinearLayout>(R.id.ll_sort3)
            container_sort3.setOnClickListener {
                v<StatusImageView>(R.id.cb_sort3).performClick()
            }
            val container_sort4 = v<LinearLayout>(R.id.ll_sort4)
            container_sort4.setOnClickListener {
                v<StatusImageView>(R.id.cb_sort4).performClick()
            }
        } catch (e: Exception) {

        }

    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }

    /**
     * Binds one GroupRedBagBean per row into item_group_redbag_item.
     */
    inner class RedBagListAdapter : RExBaseAdapter<String, GroupRedBagBean, String>(mActivity) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_group_redbag_item
        }

        override fun onBindCommonView(holder: RBaseViewHolder, posInData: Int, t: GroupRedBagBean?) {
            super.onBindCommonView(holder, posInData, t)

            // Called before setUrl on every bind because holders are reused across rows.
            val headImg = holder.v<GlideImageView>(R.id.iv_item_head)
            if (headImg != null) {
                headImg.reset()
                headImg.setUrl(t?.avatar)
            }
            val send_all = holder.tv(R.id.tv_send_all)
            // Money values are divided by 100 and passed to decimal(2), so 1234 gives 12.34. A
            // null item or a null money field throws at !!.
            send_all?.text = ((t?.send_total_money!!) * 1.0f / 100.0f).decimal(2)
            val send_num = holder.tv(R.id.tv_send_num)
            // Counts are shown unconverted; a null count sets the text to null.
            send_num?.text = t?.send_redbag_num?.toString()
            val receive_all = holder.tv(R.id.tv_receive_all)
            receive_all?.text = ((t?.grab_total_money!!) * 1.0f / 100.0f).decimal(2)
            val receive_num = holder.tv(R.id.tv_receive_num)
            receive_num?.text = t?.grab_redbag_num?.toString()
        }
    }
}

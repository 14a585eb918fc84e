/*
 * Renders one command row of the community detail menu and runs its click action. The row's
 * typeItemName is matched against localized string resources to choose an icon, an unread dot or a
 * count label, and a click handler. Handlers open other views through startIView, or call
 * CommunityService to dissolve a group, follow or unfollow. Each request subscription is handed to
 * add() on this holder. Shared state comes from the base holder (communityDetailBean,
 * exMenuItemAdapter, exUIView, communityDetailUIView), and most of it is dereferenced with !!, so
 * it must be set before binding or clicking.
 */
package com.hn.d.valley.community.iview.detail.holder

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import com.angcyo.uiview.base.UIExItemUIView
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.showNoRead
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.ConstanLog
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.RecentContactsCache
import com.hn.d.valley.community.bean.AttentionBean
import com.hn.d.valley.community.iview.CommunityAttentionDialog
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.CommunityInfoUIView
import com.hn.d.valley.community.iview.detail.CommunitySettingUIView
import com.hn.d.valley.community.iview.detail.bean.CheckBean
import com.hn.d.valley.community.iview.group.CommunityGroupListUIView
import com.hn.d.valley.community.iview.group.CreateGroupUIView
import com.hn.d.valley.community.iview.group.bean.GroupBean
import com.hn.d.valley.community.iview.manager.ManagerAdminUIView
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.utils.ResourceUtils
import com.hn.d.valley.widget.HnLoading

/**
 * 指令/命令型菜单项的 Holder
 */
class MenuCommandItemHolder() : MenuCommandBaseItemHolder() {

    /**
     * Passed unchanged to every CommunityInfoUIView opened from the info row; a null value is
     * forwarded as is.
     */
    var onInfoEdit: (() -> Unit)? = null

    /**顶部留出间隙*/
    override fun getItemOffsets(itemDecoration: RExItemDecoration,
                                outRect: Rect, position: Int, edge: Int) {
        // The base offsets are computed first, and only the top edge is then overwritten.
        super.getItemOffsets(itemDecoration, outRect, position, edge)

        // One density-independent pixel, truncated by toInt: a density of 3.0 gives 3 px, and a
        // density of 1.5 gives 1 px.
        outRect.top = (1 * density()).toInt()
    }

    /**绘制分割线*/
    override fun draw(
        itemDecoration: RExItemDecoration,
        canvas: Canvas, paint: TextPaint, itemView: View,
        offsetRect: Rect, itemCount: Int, position: Int) {
        super.draw(itemDecoration, canvas, paint, itemView, offsetRect, itemCount, position)
        // The cast requires the decoration's callback to be a SingleItemCallback; any other
        // callback type throws ClassCastException here.
        val itemDecorationCallback = itemDecoration.itemDecorationCallback as RExItemDecoration.SingleItemCallback
        itemDecorationCallback.drawTopLine(canvas, paint, itemView,
            offsetRect, itemCount, position)
    }

    /**
     * A null dataBean leaves the recycled row exactly as it was last bound.
     */
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: GroupBean?) {
        if (dataBean != null) {
            val textView = holder.rtv(R.id.text_view)

            textView.text = dataBean.typeItemName

            // The dot is cleared on every bind because holders are reused; only the message row
            // below can turn it back on.
            textView.showNoRead(false)
            // Branches compare against resource strings at runtime, so matching follows the
            // current locale's text. A name that matches no branch gets no icon and no new click
            // handler.
            when (dataBean.typeItemName) {
                ResourceUtils.getInstance().getResString(R.string.社区信息) -> {
                    textView.setLeftIco(R.drawable.icon_shequxinxi)
                    holder.clickItem {
                        closeSliderMenu()
                        // comm_id is read when the row is clicked, not when it is bound, so it
                        // reflects the bean current at click time.
                        val comm_id = communityDetailBean!!.comm_id
                        val communityInfoUIView = CommunityInfoUIView(comm_id)
                        communityInfoUIView.onInfoEdit = onInfoEdit
                        startIView(communityInfoUIView)
                    }
                }
                ResourceUtils.getInstance().getResString(R.string.消息通知) -> {
                    textView.setLeftIco(R.drawable.icon_xiaoxitongzhi)
                    // The dot is shown only when the recent-contact unread count for this fixed
                    // key is above zero.
                    val unreadCount = RecentContactsCache.instance().getRecentContactUnreadCount("19")
                    if (unreadCount > 0) {
                        textView.showNoRead(true)
                    }
                    holder.clickItem {
                        closeSliderMenu()
                    }
                }
                ResourceUtils.getInstance().getResString(R.string.申请建群), ResourceUtils.getInstance().getResString(R.string.建群) -> {
                    textView.setLeftIco(R.drawable.icon_jianqun)
                    holder.clickItem {
                        val communityDetailBean =
                            communityDetailBean
                        createGroup()
                    }
                    // Only the plain build-group row gets a count label; the apply-to-build row
                    // keeps its resource name.
                    if (dataBean.typeItemName == ResourceUtils.getInstance().getResString(R.string.建群)) {
                        val exMenuItemAdapter =
                            exMenuItemAdapter!!
                        // The used count is the number of adapter entries of type "group"; a null
                        // list for that type throws.
                        val size =
                            exMenuItemAdapter.getDataByItemType("group")!!.size
                        ConstanLog.e("communityDetailBean : " + (communityDetailBean == null))
                        ConstanLog.e("CommunityDetailUIView.communityConfigArray: " + CommunityDetailUIView.communityConfigArray.size())
                        // The per-community config is looked up by comm_id converted to an Int
                        // key.
                        val communityConfig =
                            CommunityDetailUIView.communityConfigArray.get(
                                communityDetailBean!!.comm_id.toInt()
                            )
                        val systemConfig = communityConfig.system
                        val group_cnt =
                            systemConfig.group_cnt
                        val groupNumberItem: Any
                        //按社区角色取建群上限: 0 普通成员, 1 管理员, 2 区长
                        groupNumberItem = when (communityDetailBean!!.attention_role) {
                            0 -> group_cnt.normal
                            1 -> group_cnt.admin
                            2 -> group_cnt.owner
                            else -> 0
                        }
                        // For example, 3 groups with an admin limit of 5 shows the build-group
                        // name followed by " (3/5)"; an unknown role shows a limit of 0.
                        textView.text = ResourceUtils.getInstance().getResString(R.string.建群) + " (" + size + "/" + groupNumberItem + ")"
                    }
                }
                ResourceUtils.getInstance().getResString(R.string.解散群) -> {
                    textView.setLeftIco(R.drawable.icon_jiesanqun)
                    holder.clickItem {
                        val communityDetailBean = communityDetailBean
                        groupDissolve()
                    }
                }
                ResourceUtils.getInstance().getResString(R.string.取消关注), ResourceUtils.getInstance().getResString(R.string.关注) -> {
                    // The icon follows the row label, but the click action below follows the
                    // bean's current state.
                    if (dataBean.typeItemName == ResourceUtils.getInstance().getResString(R.string.取消关注)) {
                        textView.setLeftIco(R.drawable.icon_quxiaoguanzhu)
                    } else {
                        textView.setLeftIco(R.drawable.icon_qunzhutihuan)
                    }
                    holder.clickItem {
                        // An is_attention of 1 means already following, so the click unfollows;
                        // any other value follows.
                        if (communityDetailBean!!.is_attention == 1) {
                            unAttention()
                        } else {
                            attention()
                        }
                    }
                }
                ResourceUtils.getInstance().getResString(R.string.权限设置) -> {
                    textView.setLeftIco(R.drawable.icon_quanxianshezhi)
                    // Opens the permission settings view with the whole community bean.
                    holder.clickItem { startIView(CommunitySettingUIView(communityDetailBean!!)) }
                }
                ResourceUtils.getInstance().getResString(R.string.设置管理员) -> {
                    textView.setLeftIco(R.drawable.icon_shezhiguanliyuan)
                    // Opens the administrator management view for the same community bean.
                    holder.clickItem { startIView(ManagerAdminUIView(communityDetailBean!!)) }
                }
                else -> {
                }
            }
        }
    }

    private fun createGroup() {
        // Opens the create-group view directly, with no server-side eligibility check first.
        startIView(CreateGroupUIView(communityDetailBean!!))
    }

    /**
     * 群解散
     */
    private fun groupDissolve() {
        //数据
        val communityDetailBean = communityDetailBean

        //UI
        val comm_id = communityDetailBean!!.comm_id

        // The group list view is reused in dissolve mode by giving it a Config that supplies the
        // title, the right button and the selection behaviour.
        val groupListUIView = CommunityGroupListUIView(comm_id)
        groupListUIView.config = object : CommunityGroupListUIView.Config() {
            override val titleString: String
                get() = ResourceUtils.getInstance().getResString(R.string.解散群)

            override val rightItemString: String
                get() = ResourceUtils.getInstance().getResString(R.string.解散)

            // Runs when the right button is pressed, but sends nothing until the user confirms the
            // irreversible-action dialog.
            override fun onRightItemClick(view: View, uiview: CommunityGroupListUIView, selectorList: List<com.hn.d.valley.main.friend.GroupBean>) {
                super.onRightItemClick(view, uiview, selectorList)
                UIDialog.build()
                    .setDialogContent(ResourceUtils.getInstance().getResString(R.string.此操作不可撤销))
                    .setOkListener {
                        // Only the gid of the first selected group is sent, which under the
                        // single-select model set below is the one selection.
                        val subscription = Api.api(CommunityService::class.java).groupDissolve(Param.buildMap(
                            "gid:" + selectorList.first().gid
                        ))
                            .compose<String>(Rx.transformer(String::class.java))
                            .subscribe(object : BaseSingleSubscriber<String>() {
                                override fun onStart() {
                                    super.onStart()
                                    // The loading indicator is attached to the group list's
                                    // layout, which stays open until the request succeeds.
                                    HnLoading.show(groupListUIView.iLayout)
                                }

                                override fun onSucceed(bean: String?) {
                                    super.onSucceed(bean)
                                    T_.show(bean)
                                    // On success, the list view closes and the detail view, if one
                                    // is attached, reloads.
                                    uiview.finishIView()
                                    communityDetailUIView?.loadData(true)
                                }

                                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                    super.onEnd(isError, isNoNetwork, e)
                                    // onEnd hides the loading indicator for both outcomes, success
                                    // or error.
                                    HnLoading.hide()
                                }
                            })
                        // The subscription is registered on the holder, not on the dialog or the
                        // list view.
                        this@MenuCommandItemHolder.add(subscription)
                    }
                    .showDialog(groupListUIView.iLayout)
            }

            //单选
            override val selectorModel: Int
                get() = CommunityGroupListUIView.Config.MODEL_SINGLE

            // Marks the list as being opened for dissolving rather than for plain browsing.
            override val isDissolveGroup: Boolean
                get() = true
        }

        startIView(groupListUIView)
    }

    /**关注*/
    private fun attention() {
        // The slider menu closes before the request is sent, whatever the outcome.
        closeSliderMenu()
        val subscription = Api.api(CommunityService::class.java).attention(Param.buildMap(
            "comm_id:" + communityDetailBean!!.comm_id
        ))
            .compose<AttentionBean>(Rx.transformer(AttentionBean::class.java))
            .subscribe(object : BaseSingleSubscriber<AttentionBean>() {
                override fun onSucceed(bean: AttentionBean?) {
                    super.onSucceed(bean)
                    // The local flag changes only after the server succeeds, so the next click on
                    // this row unfollows.
                    communityDetailBean!!.is_attention = 1
                    // A static flag tells the main community view to reload when it is next shown.
                    CommunityMainUIView.needLoadDataOfViewShow = true
                    (exUIView as UIExItemUIView<*, *>?)?.loadData(true)
                    // The follow dialog with the fan count appears only when agree is not "1"; a
                    // null bean skips it.
                    if (bean != null && "1" != bean.agree) {
                        startIView(CommunityAttentionDialog(bean.fans_count, communityDetailBean!!.name))
                    }
                }
            })

        add(subscription)
    }

    /**取消关注*/
    private fun unAttention() {
        val exMenuItemAdapter =  exMenuItemAdapter!!
        val groupList =
            exMenuItemAdapter.getDataByItemType("group")
        // Unfollowing is allowed only when the menu holds no group entries, whether the list is
        // null or empty; otherwise an error toast is shown and no request is sent.
        if (RUtils.isListEmpty(groupList)) {
            closeSliderMenu()
            val subscription = Api.api(CommunityService::class.java).unAttention(Param.buildMap(
                "comm_id:" + communityDetailBean!!.comm_id
            ))
                .compose<String>(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        // The local state is reset only after the server confirms the unfollow.
                        communityDetailBean!!.is_attention = 0
                        CommunityMainUIView.needLoadDataOfViewShow = true
                        (exUIView as UIExItemUIView<*, *>?)?.loadData(true)
                        // Besides the menu's own view, any CommunityDetailUIView found in the
                        // layout is also reloaded.
                        iLayout?.findIViewByClass(CommunityDetailUIView::class.java)?.loadData()
                    }
                })

            add(subscription)
        } else {
            T_.error("请先退出社群")
        }
    }

    /**
     * Handles an eligibility check result: code 1 opens the create-group view for the holder's
     * community bean, and any other code shows an error toast.
     */
    private class CreateGroupSubscriber(private val holder: MenuCommandItemHolder) : BaseSingleSubscriber<CheckBean>() {

        override fun onSucceed(bean: CheckBean?) {
            super.onSucceed(bean)
            if (bean != null) {
                // Codes 10 to 15 map to fixed limit or status messages; any other code is shown as
                // a number, and a null bean shows nothing.
                when (bean.code) {
                    1 -> {
                        val communityDetailBean =
                            holder.communityDetailBean
                        holder.startIView(
                            CreateGroupUIView(
                                communityDetailBean!!
                            )
                        )
                    }
                    10 -> {
                        T_.error("总群聊数达到上限")
                    }
                    11 -> {
                        T_.error("非社区成员")
                    }
                    12 -> {
                        T_.error("区长创建社群数达上限")
                    }
                    13 -> {
                        T_.error("管理员创建社群数达上限")
                    }
                    14 -> {
                        T_.error("普通成员创建社群数达上限")
                    }
                    15 -> {
                        T_.error("普通成员申请正在审核中")
                    }
                    else -> {
                        T_.error("错误:" + bean.code)
                    }
                }
            }
        }

        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
            super.onEnd(isError, isNoNetwork, e)
            // The loading indicator is hidden on every end, successful or not.
            HnLoading.hide()
        }

    }

}

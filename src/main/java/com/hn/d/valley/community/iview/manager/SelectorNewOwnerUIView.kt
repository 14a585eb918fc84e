/*
 * Lets the user pick, for each group listed for the member in userDataBean, either a new owner or
 * dissolution, and then applies the ownership changes in one batch. The groups come in through the
 * constructor and are shown below a single header. Each row's actions write into the GroupBean's
 * newOwernUserBean or into dissolveGidList, and rebinding the row shows that state. Dissolving
 * calls the server at once, while owner changes are sent only when the title bar's save item
 * passes its checks and the user confirms. After every change request has ended without error, the
 * view closes and onSucceedAction runs.
 */
package com.hn.d.valley.community.iview.manager

import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.CommunityGroupUserListUIView
import com.hn.d.valley.community.iview.group.bean.GroupBean
import com.hn.d.valley.community.iview.group.bean.ManagerModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.widget.HnLoading
import java.util.concurrent.CountDownLatch

/**
 * 选择新的群主
 */
class SelectorNewOwnerUIView(val comm_id: String,
                             val userDataBean: ManagerModel.DataListBean,
                             val groupList: List<GroupBean>) : SingleRecyclerUIView2<GroupBean>() {

    /**
     * Runs from the finishIView callback after a successful save. It also runs directly when every
     * group was dissolved and nothing remains to transfer.
     */
    var onSucceedAction: (() -> Unit)? = null

    /**
     * Gids of the groups dissolved on this screen. Rows in this list are shown as dissolved and
     * are left out of the owner-change batch.
     */
    var dissolveGidList: MutableList<String> = mutableListOf<String>()

    override fun getTitleShowString(): String? = "${userDataBean.username}的社群"

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().addRightItem(TitleBarItem.build("保存") {
            // Only groups that have a chosen new owner and were not dissolved are sent. A
            // dissolved group that still has an owner selection is skipped here.
            val list = groupList.filter {
                it.newOwernUserBean != null && !dissolveGidList.contains(it.gid)
            }

            // Every group must be either dissolved or given a new owner. For example, with 3
            // groups where 1 is dissolved and 1 is assigned, 1 + 1 < 3, so the user is told that
            // groups remain and nothing is sent.
            if (dissolveGidList.size + list.size < groupList.size) {
                T_.show("还有群未操作.")
            } else {
                // An empty list means every group was dissolved, so there is nothing to send and
                // the screen closes right away.
                if (list.isEmpty()) {
                    finishIView {
                        onSucceedAction?.invoke()
                    }
                } else {
                    UIDialog.build()
                            .setDialogContent("操作后不可更改, 确定?")
                            .setOkClick { dialog, _ ->
                                changeOwner(list)
                            }.showDialog(mParentILayout)
                }
            }
        })
    }

    private fun changeOwner(list: List<GroupBean>) {
        HnLoading.show(mParentILayout)
        // Set by any failing request and read after all requests end, to decide whether to report
        // success and close.
        var error = false
        add(Rx.base({
            // Holds one count per request. Each subscriber counts down in onEnd, which runs
            // whether the call succeeded or failed, so await returns only after every request has
            // finished.
            val latch = CountDownLatch(list.size)
            for (group in list) {
                Api.api(CommunityService::class.java)
                        .changeOwner(Param.buildMap("gid:${group.gid}", "to_uid:${group.newOwernUserBean.user_id}"))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String?) {
                                super.onSucceed(bean)
                            }

                            override fun onError(code: Int, msg: String?) {
                                super.onError(code, msg)
                                error = true
                            }

                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                super.onEnd(isError, isNoNetwork, e)
                                latch.countDown()
                            }
                        })
            }
            // Blocks the first Rx.base lambda until all change requests end, so the second lambda
            // sees the final error flag.
            latch.await()
        }, {
            HnLoading.hide()
            // On any failure the loading indicator is hidden, but the screen stays open with the
            // user's selections intact.
            if (!error) {
                T_.show("操作成功")
                finishIView {
                    onSucceedAction?.invoke()
                }
            }
        }))
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, GroupBean, String>? {
        // Builds one header item followed by one row per group, with separate layouts for the
        // header and the data rows.
        return object : RExBaseAdapter<String, GroupBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return if (isHeaderItemType(viewType)) {
                    R.layout.item_selector_new_owner_header
                } else {
                    R.layout.item_selector_new_owner_group_data
                }
            }

            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                // Builds "请为<username>名下的社群选择新的群主" with the username in the accent color.
                holder.tv(R.id.text_view).text = SpannableStringUtils.getBuilder("请为")
                        .append(userDataBean.username)
                        .setForegroundColor(this@SelectorNewOwnerUIView.getColor(R.color.base_accent_color))
                        .append("名下的社群选择新的群主").create()
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: GroupBean?) {
                super.onBindDataView(holder, posInData, dataBean)

                dataBean?.let { bean ->
                    holder.gIV(R.id.image_view).apply {
                        reset()
                        setUrl(bean.avatar)
                    }
                    holder.tv(R.id.name_view).text = bean.name
                    holder.visible(R.id.is_private_view, "1" == bean.is_private)
                    // Dissolved rows disable both actions, relabel the dissolve button and hide
                    // the bottom control area. Other rows show that area only once a new owner is
                    // picked. Both branches set every state because holders are reused.
                    if (dissolveGidList.contains(bean.gid)) {
                        holder.enable(R.id.dissolve_group_view, false)
                        holder.enable(R.id.change_group_view, false)
                        holder.tv(R.id.dissolve_group_view).text = "已解散"
                        holder.visible(R.id.bottom_control_layout, false)
                    } else {
                        holder.enable(R.id.dissolve_group_view, true)
                        holder.enable(R.id.change_group_view, true)
                        holder.tv(R.id.dissolve_group_view).text = "解散"
                        holder.visible(R.id.bottom_control_layout, bean.newOwernUserBean != null)
                    }

                    holder.gIV(R.id.owner_image_view).apply {
                        reset()
                        // The current-owner cell always shows userDataBean, the member whose
                        // groups are being reassigned.
                        setUrl(userDataBean.avatar)
                    }

                    holder.tv(R.id.owner_name_view).text = userDataBean.username

                    // These views are updated only when a new owner is chosen.
                    bean.newOwernUserBean?.let { userBean ->
                        holder.gIV(R.id.new_owner_image_view).apply {
                            reset()
                            setUrl(userBean.user_avatar)
                        }
                        holder.tv(R.id.new_owner_name_view).text = userBean.showNameString
                    }

                    // Clearing the selection makes the group count as unhandled again in the save
                    // check.
                    holder.click(R.id.delete_view) {
                        bean.newOwernUserBean = null
                        notifyDataItemChanged(posInData)
                    }

                    // Kept in a variable because inside the subscriber object below, this refers
                    // to the subscriber rather than the adapter.
                    val renExAdapter = this

                    holder.click(R.id.dissolve_group_view) {
                        UIDialog.build()
                                .setDialogContent("此操作不可撤销, 确定?")
                                .setOkListener {
                                    // Dissolution is sent to the server right away, not with the
                                    // save batch. The gid is recorded only on success, so a failed
                                    // call leaves the row actionable.
                                    add(Api.api(CommunityService::class.java)
                                            .groupDissolve(Param.buildMap("gid:${bean.gid}"))
                                            .compose(Rx.transformer(String::class.java))
                                            .subscribe(object : BaseSingleSubscriber<String>() {
                                                override fun onStart() {
                                                    super.onStart()
                                                    HnLoading.show(iLayout)
                                                }

                                                override fun onSucceed(s: String?) {
                                                    super.onSucceed(s)
                                                    T_.show(s)
                                                    dissolveGidList.add(bean.gid)
                                                    renExAdapter.notifyDataItemChanged(posInData)
                                                }

                                                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                                    super.onEnd(isError, isNoNetwork, e)
                                                    HnLoading.hide()
                                                }
                                            }))
                                }.showDialog(iLayout)
                    }

                    holder.click(R.id.change_group_view) {
                        startIView(CommunityGroupUserListUIView(comm_id, bean.gid).apply {
                            // Takes the first selected user, or null if the selection is empty,
                            // which returns the row to the unassigned state.
                            onUserSelectorObserver = {
                                bean.newOwernUserBean = it.firstOrNull()
                                renExAdapter.notifyDataItemChanged(posInData)
                            }
                        })
                    }
                }
            }
        }.apply {
            // An empty string gives the adapter one header entry, which renders the header row.
            resetHeaderData("")
            resetAllData(groupList)
        }
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState = UIBaseView.LayoutState.CONTENT

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)
        // No request is made because the data was already supplied through groupList, so loading
        // is reported as finished at once.
        onUILoadDataFinish()
    }
}

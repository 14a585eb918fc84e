/*
 * Binds one administrator row in the community manager list: the avatar opens that user's detail
 * page, the name is shown, and the button starts a removal. Removal runs in two steps.
 * fetchGroupList asks which groups the user holds in the community. If there are none, it goes
 * straight on to removeManager. Otherwise it opens SelectorNewOwnerUIView with those groups. The
 * loading shown at the start stays up through removeManager and is hidden in that request's onEnd.
 */
package com.hn.d.valley.community.iview.manager.holder

import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExBaseItemHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.iview.group.bean.GroupListModel
import com.hn.d.valley.community.iview.group.bean.ManagerModel
import com.hn.d.valley.community.iview.manager.ManagerAdminUIView
import com.hn.d.valley.community.iview.manager.SelectorNewOwnerUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.widget.HnLoading

class ManagerAdminItemHolder : RExBaseItemHolder() {
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExBaseDataType?) {
        // The nullable cast lets a null bean skip binding, but a non-null item of another type
        // throws ClassCastException.
        val bean = dataBean as ManagerModel.DataListBean?
        if (bean != null) {
            holder.giv(R.id.image_view).apply {
                reset()
                setUrl(bean.avatar)
                clickIt {
                    startIView(UserDetailUIView2(bean.uid))
                }
            }
            holder.tv(R.id.name_view).text = bean.username
            holder.click(R.id.button_view) {
                // The community id comes from the host screen, not from the row's bean. Only a
                // null host skips the request; a host of another type fails the cast.
                val manageUIView = exUIView as ManagerAdminUIView?
                manageUIView?.let {
                    val comm_id = it.communityDetailBean.comm_id
                    fetchGroupList(comm_id, bean)
                }
            }
        }
    }

    /**
     * Before removal, asks which groups this user holds in the community. The loading shown here
     * is hidden by the else branch below, by onEnd on failure, or by removeManager's onEnd.
     */
    private fun fetchGroupList(comm_id: String, dataBean: ManagerModel.DataListBean) {
        HnLoading.show(iLayout)
        val subscription = Api.api(CommunityService::class.java)
                .myGroup(Param.buildMap("comm_id:$comm_id",
                        "to_uid:${dataBean.uid}"))
                .compose(Rx.transformer(GroupListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupListModel?>() {
                    override fun onSucceed(bean: GroupListModel?) {
                        super.onSucceed(bean)
                        // No groups held means the loading stays visible and removeManager runs
                        // next, so the single loading spans both requests.
                        if (RUtils.isListEmpty(bean?.data_list)) {
                            removeManager(comm_id, dataBean)
                        } else {
                            // Groups are held, so the loading is closed here and the rest of the
                            // flow is handed to SelectorNewOwnerUIView with the group list. The
                            // non-null assertion relies on a non-empty list implying a non-null
                            // bean.
                            HnLoading.hide()
                            startIView(SelectorNewOwnerUIView(comm_id,
                                    dataBean,
                                    bean!!.data_list))
                        }
                    }

                    override fun onEnd(isError: Boolean,
                                       isNoNetwork: Boolean,
                                       e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        if (isError) {
                            HnLoading.hide()
                        }
                    }
                })
        // Registered with the holder through add, the same as removeManager's request.
        add(subscription)
    }

    private fun removeManager(comm_id: String, dataBean: ManagerModel.DataListBean) {
        val subscription = Api.api(CommunityService::class.java)
                .removeManager(Param.buildMap("comm_id:$comm_id",
                        "to_uid:${dataBean.uid}"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String?>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        // The toast shows the string the server returned, and then the admin list
                        // reloads via loadData(true).
                        T_.show(bean)
                        (exUIView as ManagerAdminUIView?)?.loadData(true)
                    }

                    override fun onEnd(isError: Boolean,
                                       isNoNetwork: Boolean,
                                       e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // Hides the loading in both outcomes, closing the one opened in
                        // fetchGroupList.
                        HnLoading.hide()
                    }
                })
        add(subscription)
    }
}

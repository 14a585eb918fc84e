/*
 * Binds the action button row in one of two modes, chosen by the type of the host screen. On
 * CommunityPrivateInfoUIView the user has not joined, and the button applies to join through
 * attention(); its label and enabled state follow the community's comm_check_status. On other
 * hosts the button opens CommunitySelectorUserUIView with the owner and the current admins
 * preloaded as fixed users. Each user picked there gets one setManager request, and the host
 * reloads afterwards. Top spacing also depends on the host type.
 */
package com.hn.d.valley.community.iview.manager.holder

import android.graphics.Rect
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.adapter.ExBaseData
import com.angcyo.uiview.recycler.adapter.IExBaseDataType
import com.angcyo.uiview.recycler.adapter.RExBaseItemHolder
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.community.bean.AttentionBean
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.CommunityInfoUIView
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.group.CommunitySelectorUserUIView
import com.hn.d.valley.community.iview.group.bean.CommunityUserBean
import com.hn.d.valley.community.iview.manager.ManagerAdminUIView
import com.hn.d.valley.community.main.CommunityPrivateInfoUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.widget.HnLoading

class ManagerButtonItemHolder : RExBaseItemHolder() {
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExBaseDataType?) {
        if (exUIView is CommunityPrivateInfoUIView) {
            //没有加入社区
            val view = holder.tv(R.id.text_view)
            // Defaults are reset on every bind before the status switch, so a disabled "pending"
            // state does not carry over when the view is bound again with a different status.
            view.isEnabled = true
            view.text = "申请"

            view.clickIt {
                attention(dataBean as ExBaseData)
            }

            val bean: CommunityDetailBean? = (exUIView as CommunityPrivateInfoUIView).communityDetailBean
            bean?.let {
                // "0" means pending: the button is disabled with an empty click. "2" means
                // rejected: the user may apply again. Any other status, or a null bean, keeps the
                // plain apply button.
                when (bean.comm_check_status) {
                    "0" -> {
                        view.text = "待审核"
                        view.isEnabled = false
                        view.clickIt {}
                    }
                    "2" -> {
                        view.text = "审核失败"
                        view.clickIt {
                            attention(dataBean as ExBaseData)
                        }
                    }
                }
            }
        } else {
            // A non-null cast: binding throws if dataBean is null or not a CommunityDetailBean.
            val bean: CommunityDetailBean = dataBean as CommunityDetailBean
            //已经加入
            val view = holder.tv(R.id.text_view)
            view.text = "添加管理员"

            view.clickIt {
                val view = CommunitySelectorUserUIView(bean.comm_id)

                // With no owner, one is built from the community's uid and stored on the bean, so
                // the change persists for later binds.
                if (bean.owner == null) {
                    val ownerBean = CommunityDetailBean.OwnerBean()
                    ownerBean.uid = bean.uid
                    bean.owner = ownerBean
                }
                val ownerUserBean = CommunityUserBean()
                // The owner goes first in fixedUserList, converted into a CommunityUserBean by
                // RBaseViewHolder.fill.
                RBaseViewHolder.fill(bean.owner, ownerUserBean)
                view.fixedUserList.add(ownerUserBean)

                // Every adapter item of type "admin" is added after the owner; a null result adds
                // nothing.
                exItemAdapter?.getDataByItemType("admin")?.let {
                    it as List<IExBaseDataType>
                    for (data in it) {
                        val adminUserBean = CommunityUserBean()
                        RBaseViewHolder.fill(data, adminUserBean)
                        view.fixedUserList.add(adminUserBean)
                    }
                }

                view.config = object : CommunitySelectorUserUIView.Config() {
                    override fun getSelectorModel(): Int = CommunitySelectorUserUIView.Config.MODEL_MULTI

                    override fun getTitleString(): String = "选择社区内好友"
                }

                // Rx.from emits each selected user, and flatMap issues one setManager request per
                // user, all merged into the one subscriber. For example, three selected users mean
                // three requests. With flatMap, an error in any of them ends the merged stream
                // with an error.
                view.onUserSelectorObserver = { list ->
                    val subscription = Rx.from(list)
                            .flatMap { userBean ->
                                Api.api(CommunityService::class.java)
                                        .setManager(Param.buildMap("comm_id:${bean.comm_id}",
                                                "to_uid:${userBean.uid}"))
                                        .compose(Rx.transformer(String::class.java))
                            }
                            .subscribe(object : BaseSingleSubscriber<String?>() {

                                override fun onStart() {
                                    super.onStart()
                                    // The loading is shown on the selector screen's layout, not
                                    // the holder's, because the selector is on top when the
                                    // requests start.
                                    HnLoading.show(view.iLayout)
                                }

                                override fun onEnd(isError: Boolean,
                                                   isNoNetwork: Boolean,
                                                   e: RException?) {
                                    super.onEnd(isError, isNoNetwork, e)
                                    HnLoading.hide()
                                    if (!isError) {
                                        T_.show("设置成功")
                                        // Copying into a local val lets Kotlin smart-cast it in
                                        // the type checks below, which a property read does not
                                        // allow.
                                        val exUIView = exUIView
                                        // Only these two host types are refreshed; any other host
                                        // just shows the toast.
                                        if (exUIView is ManagerAdminUIView) {
                                            exUIView.loadData(true)
                                        } else
                                            if (exUIView is CommunityInfoUIView) {
                                                exUIView.loadData(true)
                                            }
                                    }
                                }

                                override fun onSucceed(bean: String?) {
                                    super.onSucceed(bean)
                                }

                            })
                    add(subscription)
                }

                startIView(view)
            }
        }
    }

    override fun getItemOffsets(itemDecoration: RExItemDecoration,
                                outRect: Rect,
                                position: Int,
                                edge: Int) {
        super.getItemOffsets(itemDecoration, outRect, position, edge)
        // density() turns dp into pixels: at density 3.0 the top gap is 24 px on the admin screen
        // and 3 px elsewhere.
        if (exUIView is ManagerAdminUIView) {
            outRect.top = (8 * density()).toInt()
        } else {
            outRect.top = (1 * density()).toInt()
        }
    }

    /**申请加入*/
    private fun attention(exData: ExBaseData) {
        // The item's data field is sent as comm_id.
        val subscription = Api.api(CommunityService::class.java)
                .attention(Param.buildMap("comm_id:${exData.data}"))
                .compose(Rx.transformer(AttentionBean::class.java))
                .subscribe(object : BaseSingleSubscriber<AttentionBean?>() {
                    override fun onSucceed(bean: AttentionBean?) {
                        super.onSucceed(bean)
                        bean?.let {
                            if ("1" == bean.agree) {
                                //需要审核
                                T_.show("等待审核")
                                //关联社区审核状态
                                if (exUIView is CommunityPrivateInfoUIView) {
                                    (exUIView as CommunityPrivateInfoUIView).communityDetailBean?.apply {
                                        // Setting the status locally and then calling
                                        // notifyItemChanged rebinds this row into the disabled
                                        // "待审核" state without reloading from the server.
                                        comm_check_status = "0"
                                    }
                                    notifyItemChanged(exData)
                                }
                            } else {
                                //直接同意
                                T_.show("加入成功")
                                //刷新数据
                                exUIView?.apply {
                                    // The detail screen to refresh is carried in exData.obj and
                                    // reloaded only once the current screen has finished.
                                    finishIView {
                                        if (exData.obj is CommunityDetailUIView) {
                                            (exData.obj as CommunityDetailUIView).loadData()
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
        add(subscription)
    }
}

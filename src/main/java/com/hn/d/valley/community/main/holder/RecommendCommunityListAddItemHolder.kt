/*
 * Renders the add button of the community list and, on tap, decides whether the user may create a
 * new community. A tap first checks the shared application realm on CommunityMainUIView. If its
 * status is "0", only a waiting toast is shown; otherwise loadAuthDetail decides whether the
 * create screen may open. Debug builds pass that check at once. Release builds require a bound
 * phone and a real-name status of "1" from AuthService.detail, and show a bind-phone or verify
 * dialog otherwise. When the create screen unloads, the owning MyCommunityListUIView reloads its
 * data.
 */
package com.hn.d.valley.community.main.holder

import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.UserVerifiedInfBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.bean.CreateCommunityRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.iview.CreateCommunity2UIView
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.community.main.MyCommunityListUIView
import com.hn.d.valley.main.me.setting.BindPhoneUIView
import com.hn.d.valley.main.shop.UserVerifiedUIView
import com.hn.d.valley.service.AuthService
import com.hn.d.valley.widget.HnLoading

/**
 * 社区列表, 添加item按钮
 */
class RecommendCommunityListAddItemHolder : RExItemHolder<IExItemData>() {

    /**
     * Binds only when hosted by MyCommunityListUIView; under any other host nothing is set on the
     * row.
     */
    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        if (exUIView is MyCommunityListUIView) {
            bindList(holder, posInData, dataBean)
        }
    }


    fun bindList(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {
        val item = dataBean

        var hasCommunity: Boolean = item is CreateCommunityRealm

        holder.clickItem {
            // Status is read at tap time, not bind time, so a change to the static realm after
            // binding still counts. The realm must already be set before any tap, because it is
            // force-unwrapped here.
            if ("0".equals(CommunityMainUIView.createCommunityRealm!!.status)) {
                //0	待审核<br>1	审核通过<br>2	审核失败
                T_.info("你已经提交了申请, 请耐心等待审核结果.")
            } else {

                // Only the callback path opens the create screen; the phone, in-review and
                // not-verified paths end in a toast or a dialog.
                loadAuthDetail {
                    startIView(CreateCommunity2UIView().apply {
                        // Runs when the create screen is removed, so the list reloads after the
                        // user returns from submitting.
                        onIViewUnload = {
                            if (exUIView is MyCommunityListUIView) {
                                (exUIView as MyCommunityListUIView).loadData()
                            }
                        }
                        // Passes the same shared realm object held by CommunityMainUIView.
                        createCommunityRealm = CommunityMainUIView.createCommunityRealm!!
                    })
                }

            }
        }
    }

    /**
     * Calls isVerifiedListener only once the account counts as verified. In release builds the
     * check is asynchronous, so the listener runs later from the network callback, or not at all.
     */
    private fun loadAuthDetail(isVerifiedListener: () -> Unit) {
        // Debug builds skip both the phone check and the real-name check.
        if (BuildConfig.DEBUG) {
            isVerifiedListener()
        } else {

            // The phone check is local and comes first, so no request is sent for an account
            // without a bound phone.
            if (!UserCache.instance().isBindPhone) {
                toBindPhone()
                return
            }

            // Requests the real-name detail using only the common parameters from
            // Param.buildMap(); the subscription is handed to add below.
            val rx = Api.api(AuthService::class.java).detail(Param.buildMap())
                    .compose(Rx.transformer(UserVerifiedInfBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<UserVerifiedInfBean>() {
                        override fun onSucceed(bean: UserVerifiedInfBean?) {
                            // A null body is treated as not verified and opens the dialog in its
                            // default add mode with a null bean.
                            if (bean != null) {
                                // Status "1" goes on to creation and "2" shows an in-review toast.
                                // Any other value, e.g. "0", calls goVerified(bean,
                                // SHOW_USER_AUTHENTICATION_INFO) with the returned bean.
                                if ("1" == bean.status) {

                                    isVerifiedListener()

                                } else if ("2" == bean.status) {
                                    T_.info("实名审核中，通过后即可创建社区.")
                                } else {
                                    goVerified(bean, UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO)
                                }
                            } else {
                                //去实名
                                goVerified(bean)
                            }
                        }


                        override fun onStart() {
                            super.onStart()
                            // The loading overlay shown here is hidden again in onEnd.
                            HnLoading.show(iLayout)
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            HnLoading.hide()
                        }


                        /**去实名*/
                        fun goVerified(bean: UserVerifiedInfBean?, i: Int = UserVerifiedUIView.ADD_USER_AUTHENTICATION) {
                            // The OK action replaces this dialog with UserVerifiedUIView in mode
                            // i. The mode defaults to ADD_USER_AUTHENTICATION and receives the
                            // fetched bean, which may be null.
                            val dialog = UIDialog.build()
                            dialog.setDialogContent("创建社区需要先实名")
                            dialog.setOkText("去实名")
                            dialog.setOkListener { view ->
                                dialog.replaceIView(UserVerifiedUIView(i).apply {
                                    mVerifiedBean = bean
                                    isFromCommunity = true
                                })
                            }
                            dialog.showDialog(iLayout)
                        }
                    })
            add(rx)

        }
    }

    /**去绑定电话*/
    fun toBindPhone() {
        // The cancel listener is empty, and OK opens BindPhoneUIView. Creation does not resume by
        // itself afterwards, so the user must tap the add item again.
        UIDialog.build()
                .setDialogContent(activity.getString(R.string.text_please_bind_phone))
                .setOkText(activity.getString(R.string.text_bind_phone))
                .setCancelText(activity.getString(R.string.cancel))
                .setCancelListener { view -> }
                .setOkListener { view ->
                    startIView(BindPhoneUIView())
                }.showDialog(iLayout)
    }
}

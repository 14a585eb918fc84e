/*
 * Runs the first-launch checks as a chain: bind phone, then novice reward, then a new ad dialog.
 * Each step either calls the next one directly or starts a page, dialog or request whose listener
 * or subscriber calls it, which keeps the order across asynchronous work. Requests are added to
 * the passed CompositeSubscription, so its owner can cancel them.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.dialog.UICustomDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.NewAdBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.setting.BindPhoneUIView
import com.hn.d.valley.service.AdsService
import com.hn.d.valley.service.RewardService
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.orhanobut.hawk.Hawk
import rx.subscriptions.CompositeSubscription

/**
 * 第一次
 */

object FirstControl {

    private var isChecking = false

    /**初始化, 各种检查*/
    fun check(ilayout: ILayout, compositeSubscription: CompositeSubscription) {
        if (isChecking) return
        checkBindPhone(ilayout, compositeSubscription)
    }

    /**绑定手机*/
    private fun checkBindPhone(ilayout: ILayout, compositeSubscription: CompositeSubscription) {
        // Binding is skipped only for users who did not register through a third party and already
        // have a phone bound. In that case the chain goes straight on to the novice check.
        if (!LoginControl.instance().isThirdRegister() && UserCache.instance().isBindPhone()) {
            noviceCheck(ilayout, compositeSubscription)
            return
        }
        // The bind-phone page opens with setLoginWithQQ(true). CheckBindPhoneListener goes on to
        // noviceCheck once this page unloads.
        ilayout.startIView(BindPhoneUIView().setLoginWithQQ(true)
                .apply { setOnUIViewListener(CheckBindPhoneListener(ilayout, compositeSubscription)) })
    }

    /**检查新手奖励*/
    internal fun noviceCheck(ilayout: ILayout, compositeSubscription: CompositeSubscription) {
        // Hawk holds a single string of accounts. If it contains the current account, the reward
        // request is skipped and only the ad check runs.
        val noviceCheckUsers = Hawk.get("noviceCheckUsers2", "") as String
        val userAccount = UserCache.getUserAccount()
        if (noviceCheckUsers.contains(userAccount)) {
            checkNewAd(ilayout, compositeSubscription)
        } else {
            // The server answer is read as an Int, and NoviceCheckSubscriber chooses between the
            // reward dialog and the ad check.
            compositeSubscription.add(Api.api(RewardService::class.java).noviceCheck(Param.buildMap())
                    .compose(Rx.transformer(Int::class.javaObjectType))
                    .subscribe(NoviceCheckSubscriber(ilayout, compositeSubscription)))
        }
    }

    /**显示一个新的广告*/
    internal fun showNewAdDialog(ilayout: ILayout, ad: NewAdBean) {
        UICustomDialog.build(R.layout.dialog_new_ad_layout)
                .onInitDialog(object : UICustomDialog.OnInitDialog {
                    override fun onInitDialog(window: UICustomDialog, viewHolder: RBaseViewHolder) {
                        viewHolder.tv(R.id.button_view).text = ad.btn_name
                        // The cover image fills the background. The content image is the one later
                        // saved as a picture for sharing.
                        val bgImageView = viewHolder.glideImgV(R.id.bg_image_view)
                        bgImageView.reset()
                        bgImageView.setUrl(ad.cover)
                        val shareImageView = viewHolder.glideImgV(R.id.share_bg_image_view)
                        shareImageView.reset()
                        shareImageView.setUrl(ad.content)
                        viewHolder.click(R.id.button_view) {
                            // Sharing happens only after the content image has loaded; a click
                            // before then does nothing.
                            if (shareImageView.getLoadSuccessUrl().isNotEmpty()) {
                                // RUtils.saveView renders the loaded view to an image, which is
                                // shown in the share dialog with its other control rows hidden.
                                val dialog = DynamicShareDialog(RUtils.saveView(shareImageView))
                                dialog.onDialogInitListener = { dialog1, holder ->
                                    holder.gone(R.id.other_control_layout)
                                    holder.gone(R.id.me_control_layout)
                                    holder.gone(R.id.v_line)
                                }
                                ilayout.startIView(dialog)
                            }
                        }
                        viewHolder.click(R.id.close_view) { window.finishDialog() }
                    }
                }).show(ilayout)
    }

    internal fun checkNewAd(ilayout: ILayout, compositeSubscription: CompositeSubscription) {
        // This is the last step of the chain. The result goes to NewAdSubscriber, which shows the
        // dialog only for a non-empty ad.
        compositeSubscription.add(Api.api(AdsService::class.java).getTheNewYearAd(Param.buildMap())
                .compose(Rx.transformer(NewAdBean::class.java))
                .subscribe(NewAdSubscriber(ilayout)))

    }
}

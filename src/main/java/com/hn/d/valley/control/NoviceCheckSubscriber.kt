/*
 * Handles the novice-reward answer. A non-zero value opens NoviceCheckDialog, while null, zero or
 * an error skip it and go straight to the new-ad check.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.container.ILayout
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.home.NoviceCheckDialog
import rx.subscriptions.CompositeSubscription

/**新手奖励检查回调*/
internal class NoviceCheckSubscriber(private val ilayout: ILayout, private val compositeSubscription: CompositeSubscription) : BaseSingleSubscriber<Int>() {

    override fun onSucceed(bean: Int?) {
        if (bean == null || bean == 0) {
            FirstControl.checkNewAd(ilayout, compositeSubscription)
        } else {
            val dialog = NoviceCheckDialog()
            // The ad check waits until the reward dialog unloads, through
            // NoviceDialogUnloadListener, so the ad dialog follows it.
            dialog.setOnUIViewListener(NoviceDialogUnloadListener(ilayout, compositeSubscription))
            ilayout.startIView(dialog)
        }
    }

    override fun onError(code: Int, msg: String?) {
        FirstControl.checkNewAd(ilayout, compositeSubscription)
    }
}

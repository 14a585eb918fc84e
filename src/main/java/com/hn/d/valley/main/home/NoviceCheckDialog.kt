/*
 * Shows a centred dialog whose button claims the novice gift and records the claiming account
 * locally. The click starts the request and closes the dialog at once, so the reply arrives after
 * the dialog is gone and nothing is shown for it. Only a successful reply appends
 * UserCache.getUserAccount() to the comma-joined string kept in Hawk under noviceCheckUsers2; a
 * failure leaves that string unchanged.
 */
package com.hn.d.valley.main.home

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.model.AnimParam
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.resources.AnimUtil
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.RewardService
import com.orhanobut.hawk.Hawk

class NoviceCheckDialog : UIIDialogImpl() {

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_novice_check)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        click(R.id.button_view) {
            pickNoviceGift()
            finishDialog()
        }
    }

    /**
     * Opening and closing both use the overshoot scale animation stretched to 700 ms.
     */
    override fun loadStartAnimation(animParam: AnimParam): Animation {
        val animation = AnimUtil.scaleOvershootStartAnimation()
        animation.duration = 700
        return animation
    }

    override fun loadFinishAnimation(animParam: AnimParam): Animation {
        val animation = AnimUtil.scaleOvershootExitAnimation()
        animation.duration = 700
        return animation
    }

    override fun getGravity(): Int = Gravity.CENTER

    private fun pickNoviceGift() {
        Api.api(RewardService::class.java).pickNoviceGift(Param.buildMap())
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        // A comma and the account are appended on every success, so the same
                        // account is added again if the claim succeeds twice.
                        Hawk.put("noviceCheckUsers2", Hawk.get("noviceCheckUsers2", "") + "," + UserCache.getUserAccount())
                    }

                    override fun onError(code: Int, msg: String?) {
                        // errors are silently ignored
                    }
                })
    }
}

/*
 * Resumes the first-launch check chain once the bind-phone page goes away, passing its layout and
 * subscription container on to the novice-reward check.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.view.OnUIViewListener
import rx.subscriptions.CompositeSubscription

/**绑定手机号回调*/
internal class CheckBindPhoneListener(private val ilayout: ILayout, private val compositeSubscription: CompositeSubscription) : OnUIViewListener() {

    override fun onViewUnload(uiview: IView) {
        super.onViewUnload(uiview)
        FirstControl.noviceCheck(ilayout, compositeSubscription)
    }
}

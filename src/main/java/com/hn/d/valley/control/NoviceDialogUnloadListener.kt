/*
 * When the novice-reward dialog unloads, continues the first-launch chain with the new-ad check,
 * using the layout and subscription container captured at creation.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.view.OnUIViewListener
import rx.subscriptions.CompositeSubscription

/**新手奖励对话框关闭*/
internal class NoviceDialogUnloadListener(private val ilayout: ILayout, private val compositeSubscription: CompositeSubscription) : OnUIViewListener() {

    override fun onViewUnload(uiview: IView) {
        super.onViewUnload(uiview)
        FirstControl.checkNewAd(ilayout, compositeSubscription)
    }
}

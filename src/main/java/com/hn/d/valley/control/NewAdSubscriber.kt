/*
 * Receives the new-ad result and shows the ad dialog for a non-null, non-empty bean. Otherwise,
 * including on errors, the chain ends silently.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.container.ILayout
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.NewAdBean

/**新广告回调*/
internal class NewAdSubscriber(private val ilayout: ILayout) : BaseSingleSubscriber<NewAdBean>() {

    override fun onSucceed(bean: NewAdBean?) {
        if (bean != null && !bean.isEmpty()) {
            FirstControl.showNewAdDialog(ilayout, bean)
        }
    }

    override fun onError(code: Int, msg: String?) {
    }
}

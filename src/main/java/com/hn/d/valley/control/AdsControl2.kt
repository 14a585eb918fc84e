/*
 * Stores the startup-ad flag in Hawk and opens AdUIView2 over the layout when needShowAds allows
 * it.
 */
package com.hn.d.valley.control

import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.container.UIParam
import com.hn.d.valley.start.AdUIView2
import com.orhanobut.hawk.Hawk

object AdsControl2 {

    const val KEY_SHOW_AD = "key_show_ad2"

    fun checkAds(ilayout: ILayout) {
        // needShowAds returns false whatever is stored, so this branch is never taken.
        if (needShowAds()) {
            ilayout.startIView(AdUIView2(), UIParam(false, true))
        }
    }

    fun setIsShowAd(isShow: Boolean) {
        Hawk.put(KEY_SHOW_AD, isShow)
    }

    /**广告已关闭, 存储的值被读取但不使用*/
    fun needShowAds(): Boolean {
        val value = Hawk.get(KEY_SHOW_AD, false) as Boolean
        return false
    }
}

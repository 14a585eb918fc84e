/*
 * Hands a loaded packet detail to the optional callback; a null result or a null callback means
 * nothing is called.
 */
package com.hn.d.valley.main.home

import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.PackageDetailBean

/**
 * 红包详情订阅
 */
class PackageDetailSubscriber(private val onSucceedCallback: ((PackageDetailBean) -> Unit)?) : BaseSingleSubscriber<PackageDetailBean>() {
    override fun onSucceed(bean: PackageDetailBean?) {
        super.onSucceed(bean)
        bean?.apply {
            onSucceedCallback?.invoke(this)
        }
    }
}

package com.hn.d.valley.main.home

import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.PackageDetailBean

class PackageDetailSubscriber(val onSucceedCallback: ((PackageDetailBean) -> Unit)?) : BaseSingleSubscriber<PackageDetailBean>() {

    /**
     * A null result is dropped, so the callback only ever receives a non-null bean.
     */
    override fun onSucceed(bean: PackageDetailBean?) {
        super.onSucceed(bean)
        bean?.let { onSucceedCallback?.invoke(it) }
    }
}

/*
 * Binds or rebinds an alipay account: an empty entry is rejected locally, otherwise alipayBind is
 * sent and, on success, the view closes and reports to the caller through onBind.
 */
package com.hn.d.valley.main.wallet

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber

/**
 * 绑定支付宝 (已绑定时换绑): 填写支付宝帐号, 绑定成功后回调 onBind(true)
 */
class BindAliPayTipUIView(val hasAlipay: Boolean, val onBind: (Boolean) -> Unit) : BaseContentUIView() {

    override fun getTitleShowString(): String = "绑定支付宝"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_bind_alipay)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // The tip depends on whether an account is already bound.
        mViewHolder.tv(R.id.tip_view).text = if (hasAlipay) "已经绑定了支付宝, 可以换绑为其他帐号" else "绑定支付宝后才能提现和收发支付宝红包"
        mViewHolder.click(R.id.bind_button) {
            val alipay = mViewHolder.v<ExEditText>(R.id.edit_text_view).string()
            // No request is sent for an empty account.
            if (alipay.isEmpty()) {
                T_.show("请输入支付宝帐号")
                return@click
            }
            add(Api.service(WalletService::class.java)
                    .alipayBind(Param.buildInfoMap("alipay:$alipay"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        // Only success matters; the response body is ignored.
                        override fun onSucceed(bean: String?) {
                            T_.show("绑定成功")
                            // onBind receives true only here, passed to finishIView; on a failed
                            // request the view stays open and onBind isn't called.
                            finishIView { onBind(true) }
                        }
                    }))
        }
    }
}

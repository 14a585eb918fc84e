/*
 * Singleton that holds the last wallet account read from the server. fetchWallet posts to
 * wallet/account, parses the reply into a WalletAccount and keeps a non-null result. It passes
 * start, success and error on to the caller's RequestCallback. The companion gives a transformer
 * that turns a raw response body into its JSON text, for callers that read the code themselves.
 */
package com.hn.d.valley.main.wallet

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.message.groupchat.RequestCallback
import okhttp3.ResponseBody
import rx.Observable

/**
 * 钱包: 读取钱包信息 (余额, 支付密码, 支付宝), 钱包接口的返回
 */
class WalletHelper private constructor() {

    /**最后一次读到的钱包*/
    var walletAccount = WalletAccount()

    /**读取钱包信息*/
    fun fetchWallet(callback: RequestCallback<WalletAccount>) {
        Api.service(WalletService::class.java)
                .account(Param.buildInfoMap())
                .compose(Rx.transformer(WalletAccount::class.java))
                .subscribe(object : BaseSingleSubscriber<WalletAccount>() {
                    override fun onStart() {
                        super.onStart()
                        callback.onStart()
                    }

                    override fun onSucceed(bean: WalletAccount?) {
                        super.onSucceed(bean)
                        // A null bean keeps the earlier account. onSuccess then still gets the
                        // last known value, which is the empty default before any successful read.
                        bean?.let { walletAccount = it }
                        callback.onSuccess(walletAccount)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // A null message becomes "", so the callback always gets a non-null
                        // string.
                        callback.onError(code, msg ?: "")
                    }
                })
    }

    companion object {
        private val instance = WalletHelper()

        /**
         * Lets Java call WalletHelper.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance() = instance

        /**
         * 钱包接口返回的 json 原文 ({"code":..., "data":...}, 由调用者按 code 处理), 后台请求, 主线程回调
         */
        @JvmStatic
        fun <T> getTransformer(): Observable.Transformer<ResponseBody, String> {
            // Reads the whole body as text and closes it through use. It then applies
            // Rx.transformer for the threading.
            return Observable.Transformer { observable ->
                observable.map { body -> body.use { it.string() } }.compose(Rx.transformer<String>())
            }
        }

        /**不写类型参数的调用*/
        @JvmName("transformer")
        fun getTransformer(): Observable.Transformer<ResponseBody, String> = getTransformer<String>()
    }
}

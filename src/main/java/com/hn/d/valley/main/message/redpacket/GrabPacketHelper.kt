/*
 * Holds the per-packet limit in yuan, a wallet balance lookup and the parser for red packet
 * response codes.
 */
package com.hn.d.valley.main.message.redpacket

import com.angcyo.uiview.utils.T_
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 红包: 金额上限, 余额读取, 红包接口的返回码
 */
object GrabPacketHelper {

    /**单个红包的最大金额 (元)*/
    const val MAX_REDBAG = 200

    /**读取余额 (分) 后回调*/
    fun balanceCheck(onBalance: (Int) -> Unit) {
        // onBalance runs only on success; on error the message is toasted and the callback never
        // runs.
        WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
            override fun onStart() {
            }

            override fun onSuccess(param: WalletAccount) {
                onBalance(param.money)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                T_.show(errorMessage)
            }
        })
    }

    /**红包接口返回的 code, 读不出时为 -1*/
    @JvmStatic
    fun parseResult(body: ResponseBody): Int = try {
        // use closes the body after reading it. Bad JSON and a missing code both give -1, while
        // {"code":5} gives 5.
        JSONObject(body.use { it.string() }).optInt("code", -1)
    } catch (e: Exception) {
        -1
    }
}

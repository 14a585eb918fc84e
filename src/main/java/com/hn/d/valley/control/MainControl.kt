package com.hn.d.valley.control

import android.app.Activity
import com.angcyo.library.utils.L

/**
 * State of the main screen shared with the request and token code.
 */
object MainControl {

    /**主界面是否已经创建, 只有主界面创建之后, token 失效才会自动登录*/
    @JvmField
    var IS_MAIN_CREATE = false

    /**当前的主界面是第二版 (VideoRecordUIView2, 定位检查等)*/
    @JvmStatic
    fun isApp2(): Boolean = true

    /**界面显示时调用, 主界面没有创建时 (例如从第三方授权进入), 不进行 token 的自动登录*/
    @JvmStatic
    fun onMainShow(activity: Activity?) {
        L.d("onMainShow -> ${activity?.javaClass?.simpleName} main create:$IS_MAIN_CREATE")
    }

    /**每次发起网络请求前调用*/
    @JvmStatic
    fun onRetrofitRequest() {
        L.d("onRetrofitRequest -> main create:$IS_MAIN_CREATE")
    }
}

package com.hn.d.valley.base.constant

/**
 * 常量: 分页大小, Hawk 的键, 以及几个地址设置
 */
object Constant {
    /**每页数据的数量*/
    const val DEFAULT_PAGE_DATA_COUNT = 20

    /**输入框防抖的时间 (毫秒)*/
    const val DEBOUNCE_TIME_700 = 700L

    /**发现页在主界面 tab 中的位置*/
    const val POS_SEEK = 1

    /**Hawk: 软键盘的高度*/
    const val KEYBOARD_HEIGHT = "keyboard_height"

    /**Hawk: 当前语言, 1 简体中文, 3 English*/
    const val LANG = "lang"

    /**Hawk: 上次登录的手机号*/
    const val USER_LOGIN_PHONE = "user_login_phone"

    /**Hawk: 上次登录的邮箱*/
    const val USER_LOGIN_EMAIL = "user_login_email"

    /**LiveKit 服务器的 ws 地址; 设置: 系统属性 valley.livekit.wss*/
    @JvmField
    val DEFAULE_LIVEKIT_WSS: String = System.getProperty("valley.livekit.wss", "ws://127.0.0.1:7880")
}

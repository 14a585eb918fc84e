/*
 * Keeps two registration flags in Hawk and reads them through one shared instance; each getter
 * returns false until its setter has stored a value.
 */
package com.hn.d.valley.control

import com.orhanobut.hawk.Hawk

/**
 * 注册和登录的状态: 是否刚注册 (第一次登录), 是否第三方帐号注册 (需要绑定手机).
 * 保存在 Hawk 里.
 */
class LoginControl private constructor() {

    companion object {
        const val KEY_FIRST_REGISTER = "login_first_register"
        const val KEY_THIRD_REGISTER = "login_third_register"

        private val instance = LoginControl()

        @JvmStatic
        fun instance(): LoginControl = instance
    }

    fun setFirstRegister(first: Boolean) {
        Hawk.put(KEY_FIRST_REGISTER, first)
    }

    /**
     * Hawk keeps the value across restarts, and the false default covers a fresh install.
     */
    fun isFirstRegister(): Boolean = Hawk.get(KEY_FIRST_REGISTER, false)

    fun setThirdRegister(third: Boolean) {
        Hawk.put(KEY_THIRD_REGISTER, third)
    }

    fun isThirdRegister(): Boolean = Hawk.get(KEY_THIRD_REGISTER, false)
}

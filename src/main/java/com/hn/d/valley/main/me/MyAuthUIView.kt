/*
 * Maps auth_type codes to named statuses; every code other than 0 and 1 maps to NONE.
 */
package com.hn.d.valley.main.me

/**
 * 我的认证: 认证的类型
 */
class MyAuthUIView {

    /**auth_type: 0 未认证, 1 实名认证*/
    enum class AuthType(val type: Int, val des: String) {
        NONE(0, "未认证"), TRUE_NAME(1, "实名认证");

        companion object {
            @JvmStatic
            fun from(type: Int): AuthType = values().firstOrNull { it.type == type } ?: NONE
        }
    }
}

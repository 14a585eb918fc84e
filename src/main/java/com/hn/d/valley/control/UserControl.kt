package com.hn.d.valley.control

import android.content.Context
import com.hn.d.valley.R

/**
 * 用户资料的显示
 */
object UserControl {

    /**
     * 性别: "1" 男, "2" 女, 其他 保密
     */
    @JvmStatic
    fun getSex(context: Context, sex: String?): String = when (sex) {
        "1" -> context.getString(R.string.男)
        "2" -> context.getString(R.string.女)
        else -> context.getString(R.string.保密)
    }
}

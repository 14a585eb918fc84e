/*
 * Text label for a verification status: setAuthType stores the code in authType and picks a text
 * and a fixed colour for it.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.angcyo.uiview.widget.RTextView

/**
 * 实名认证的状态: 0 未认证, 1 已认证, 2 审核中, 3 未通过
 */
class HnAuthStatusView(context: Context, attributeSet: AttributeSet? = null) : RTextView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**
     * Changed only through setAuthType; 0 until its first call.
     */
    var authType = 0
        private set

    fun setAuthType(type: Int) {
        authType = type
        when (type) {
            1 -> {
                text = "已认证"
                setTextColor(Color.parseColor("#4CAF50"))
            }
            2 -> {
                text = "审核中"
                setTextColor(Color.parseColor("#FF9800"))
            }
            3 -> {
                text = "未通过"
                setTextColor(Color.parseColor("#F44336"))
            }
            else -> {
                text = "未认证"
                setTextColor(Color.parseColor("#999999"))
            }
        }
    }
}

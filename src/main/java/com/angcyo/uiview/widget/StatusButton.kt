/*
 * A centered text button whose background, text color and enabled flag follow buttonStatus.
 * Assigning it rebuilds all three from the skin's theme color, or red when getSkin returns null.
 * Any value other than STATUS_PRESS or STATUS_DISABLE gets the normal look.
 */
package com.angcyo.uiview.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.skin.SkinHelper

/**
 * 有 正常/按下(选中)/禁用 三种状态的按钮, 状态决定背景和文本颜色
 */
open class StatusButton(context: Context, attributeSet: AttributeSet? = null) : RTextView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    companion object {
        /**正常: 主题色边框, 主题色文本*/
        const val STATUS_NORMAL = 1
        /**按下(选中): 主题色背景, 白色文本*/
        const val STATUS_PRESS = 2
        /**禁用: 灰色, 不可点击*/
        const val STATUS_DISABLE = 3
    }

    var buttonStatus = STATUS_NORMAL
        /**
         * The setter is renamed for Java so it does not clash with setButtonStatus(Int) below.
         */
        @JvmName("setButtonStatusValue") set(value) {
            field = value
            updateStatus()
        }

    fun setButtonStatus(status: Int) {
        buttonStatus = status
    }

    /**
     * Runs after the RTextView constructor and after buttonStatus is initialized, so the normal
     * look is built once at creation.
     */
    init {
        gravity = Gravity.CENTER
        updateStatus()
    }

    private fun updateStatus() {
        val density = resources.displayMetrics.density
        val radius = 4 * density
        val themeColor = SkinHelper.getSkin()?.themeSubColor ?: Color.RED
        when (buttonStatus) {
            STATUS_PRESS -> {
                background = ResUtil.createDrawable(themeColor, radius)
                setTextColor(Color.WHITE)
                isEnabled = true
            }
            STATUS_DISABLE -> {
                // density.toInt() truncates, e.g. 2 px at density 2.75.
                background = ResUtil.createDrawable(Color.parseColor("#CCCCCC"), Color.TRANSPARENT, density.toInt(), radius)
                setTextColor(Color.parseColor("#999999"))
                // The disabled look also blocks clicks; the other two statuses enable the button
                // again.
                isEnabled = false
            }
            else -> {
                background = ResUtil.createDrawable(themeColor, Color.TRANSPARENT, density.toInt(), radius)
                setTextColor(themeColor)
                isEnabled = true
            }
        }
    }
}

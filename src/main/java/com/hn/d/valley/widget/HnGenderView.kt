/*
 * Small rounded badge that shows a gender symbol and an optional level: setGender picks the symbol
 * and background colour from the sex code and builds the text.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.widget.RTextView

/**
 * 性别和等级的标签: 男(1) 蓝色 ♂, 女(2) 粉色 ♀, 后面是等级
 */
class HnGenderView(context: Context, attributeSet: AttributeSet? = null) : RTextView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        val density = resources.displayMetrics.density
        // 4dp side padding converted to pixels, e.g. 12px at density 3.
        setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
    }

    /**
     * @param sex "1" 男, "2" 女, 其他不显示符号
     * @param grade 等级, 空时不显示
     */
    fun setGender(sex: String?, grade: String?) {
        val symbol = when (sex) {
            "1" -> "♂"
            "2" -> "♀"
            else -> ""
        }
        val color = when (sex) {
            "1" -> Color.parseColor("#5BA8F5")
            "2" -> Color.parseColor("#F58BB4")
            else -> Color.parseColor("#CCCCCC")
        }
        background = ResUtil.createDrawable(color, 20 * resources.displayMetrics.density)
        // trim drops the leading space when there is no symbol: a null sex with grade "3" gives
        // "Lv.3", while sex "1" gives "♂ Lv.3".
        text = if (grade.isNullOrEmpty()) symbol else "$symbol Lv.$grade".trim()
    }
}

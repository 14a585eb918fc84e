/*
 * Extensions that show or hide the VIP crown icon on an RTextView from a string or boolean flag.
 */
package com.hn.d.valley.kotlin

import android.text.TextUtils
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R

/**显示vip的标记*/
fun RTextView.showVip(is_vip: String) {
    // Only the exact string "1" counts as VIP. Any other value hides the icon.
    showVip(TextUtils.equals("1", is_vip))
}

fun RTextView.showVip(is_vip: Boolean) {
    if (is_vip) {
        setRightIco(R.drawable.icon_xiaohuangguan_vip)
    } else {
        setRightIco(-1)
    }
}

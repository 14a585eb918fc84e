/*
 * This clickable image view acts as a three-state button. Setting buttonStatus stores the value
 * and immediately picks a drawable for it, using the SkinUtils skin for the checked and unchecked
 * states. The constructor calls initView, which assigns the normal state through the setter, so a
 * drawable is set as soon as the view is built.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.hn.d.valley.R
import com.hn.d.valley.skin.SkinUtils

open class StatusImageView(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context, attributeSet) {


    /**
     * Status codes are 1, 3 and 5; any other value matches no branch in refreshButton and leaves
     * the image unchanged.
     */
    companion object {

        /**正常状态*/
        val STATUS_NORMAL = 1

        /**已领取状态*/
        val STATUS_CHECK = 3

        /**未领取状态*/
        val STATUS_UNCHECK = 5
    }

    /**按钮状态*/
    var buttonStatus = STATUS_NORMAL
        set(value) {
            field = value
            // Every assignment refreshes the image, even when the value is unchanged.
            refreshButton()
        }

    init {
        initView()
    }


    fun initView() {
        isClickable = true
        // Goes through the setter, so refreshButton runs and sets the normal drawable.
        buttonStatus = STATUS_NORMAL
    }

    /**刷新按钮状态*/
    private fun refreshButton() {
        // Fetched before the when, so the non-null assertion throws when getSkin returns null,
        // even for the normal state, which does not use it.
        val skin = SkinUtils.getSkin()!!
        when (buttonStatus) {
            STATUS_NORMAL -> {
                //普通状态, 不区分皮肤
                setImageResource(R.drawable.hongbaoshuju_shen_3)
            }
            STATUS_CHECK -> {
                // A skin outside 1 to 3 keeps whatever image was shown before.
                if (skin == 1) {
                    //黑色皮肤
                    setImageResource(R.drawable.hongbaoshuju_shen_black_1)
                } else if (skin == 2) {
                    //绿色皮肤
                    setImageResource(R.drawable.hongbaoshuju_shen_green_1)
                } else if (skin == 3) {
                    //蓝色皮肤
                    setImageResource(R.drawable.hongbaoshuju_shen_blue_1)
                }
            }
            STATUS_UNCHECK -> {
                if (skin == 1) {
                    //黑色皮肤
                    setImageResource(R.drawable.hongbaoshuju_shen_black_2)
                } else if (skin == 2) {
                    //绿色皮肤
                    setImageResource(R.drawable.hongbaoshuju_shen_green_2)
                } else if (skin == 3) {
                    //蓝色皮肤
                    setImageResource(R.drawable.hongbaoshuju_shen_blue_2)
                }
            }
        }
    }
}

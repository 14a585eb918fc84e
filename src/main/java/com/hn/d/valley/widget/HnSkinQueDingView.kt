/*
 * Once attached to a window, this image view swaps its picture for a skin-specific confirm image.
 * The image is chosen by the value SkinUtils.getSkin returns.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.hn.d.valley.R
import com.hn.d.valley.skin.SkinUtils

/**
 * @描述 皮肤变化的View
 */
class HnSkinQueDingView(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context, attributeSet) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode (layout preview) skips the skin lookup, so the preview keeps the image the
        // layout set.
        if (!isInEditMode) {
            // A null skin, or any value other than 1, 2 or 3, leaves the current image untouched.
            SkinUtils.getSkin()?.let { skin ->
                if(skin == 1){
                    //黑色皮肤
                    setImageResource(R.drawable.queding_jiancaiyinyue_black)
                }else if (skin == 2){
                    //绿色皮肤
                    setImageResource(R.drawable.queding_jiancaiyinyue_green)
                }else if(skin == 3){
                    //蓝色皮肤
                    setImageResource(R.drawable.queding_jiancaiyinyue_blue)
                }
            }
        }
    }
}

/*
 * Builds a dialog for following an ordinary forum that shows the given name and an animated
 * number, both tinted with the current skin's theme sub color, and closes from its close button.
 */
package com.hn.d.valley.community.iview

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.skin.SkinHelper
import com.hn.d.valley.R
import me.bakumon.numberanimtextview.NumberAnimTextView

/**
 * 普通论坛关注dialog
 */
class CommunityAttentionDialog(val number: String, val name: String) : UIIDialogRxImpl() {

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_community_attention)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        // The sub color is the name's background but the number's text color.
        mViewHolder.tv(R.id.name_view).setBackgroundColor(SkinHelper.getSkin().themeSubColor)
        mViewHolder.tv(R.id.name_view).text = name
        val numView = mViewHolder.v<NumberAnimTextView>(R.id.num_view)
        numView.setTextColor(SkinHelper.getSkin().themeSubColor)
        // The count arrives as a string and is handed to NumberAnimTextView unchanged.
        numView.setNumberString(number)
        mViewHolder.click(R.id.close_view) { finishDialog() }
    }
}

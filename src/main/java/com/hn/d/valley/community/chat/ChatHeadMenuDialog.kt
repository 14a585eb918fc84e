/*
 * Popup anchored above a view, shown with no triangle pointer and no dimmed background, with one
 * item that closes the popup and then runs onToBlackAction.
 */
package com.hn.d.valley.community.chat

import android.view.Gravity
import android.view.View
import com.angcyo.uiview.base.UIWindow
import com.hn.d.valley.R

class ChatHeadMenuDialog(anchorView: View) : UIWindow(anchorView) {
    var onToBlackAction: (() -> Unit)? = null

    init {
        checkVertical = false
        showTriangle = false
        layoutId = R.layout.dialog_community_chat_head_menu
        anchorGravity = Gravity.TOP
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        click(R.id.to_black) {
            // The action is handed to finishDialog as its callback instead of being called
            // directly, and a null action only closes the popup.
            finishDialog {
                onToBlackAction?.invoke()
            }
        }
    }

    override fun isDimBehind(): Boolean {
        return false
    }
}

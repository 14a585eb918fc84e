/*
 * A popup anchored above a view without a triangle or dimming, offering two actions. Each tap
 * closes the popup and only then runs the matching optional callback.
 */
package com.hn.d.valley.main.message.groupchat

import android.view.Gravity
import android.view.View
import com.angcyo.uiview.base.UIWindow
import com.hn.d.valley.R

class GroupHeadMenuDialog(anchorView: View) : UIWindow(anchorView) {
    init {
        checkVertical = false
        showTriangle = false
        layoutId = R.layout.dialog_group_head_menu
        anchorGravity = Gravity.TOP
    }

    var onAitAction: (() -> Unit)? = null
    var onGiftAction: (() -> Unit)? = null

    override fun initDialogContentView() {
        super.initDialogContentView()

        click(R.id.ait_view) {
            // The callback is passed to finishDialog, so it runs as part of closing the popup.
            finishDialog {
                onAitAction?.invoke()
            }
        }

        click(R.id.gift_view) {
            finishDialog {
                onGiftAction?.invoke()
            }
        }
    }

    override fun isDimBehind(): Boolean {
        return false
    }
}

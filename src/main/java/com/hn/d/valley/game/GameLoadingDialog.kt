/*
 * Shows a single shared loading dialog with an optional tip line. The companion's `dialog` field
 * holds the one live instance. `show` creates and starts it only when none exists; otherwise it
 * just swaps the tip text. `hide` and `onViewUnload` both clear the field so the next `show`
 * builds a fresh dialog.
 */
package com.hn.d.valley.game

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import android.view.View
import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.container.ILayout
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R

class GameLoadingDialog(val tip: String? = null) : UIIDialogImpl() {

    var tipView:TextView? = null

    companion object {
        /**
         * Shared across callers; it is non-null only between the first `show` and either `hide` or
         * the dialog's unload.
         */
        var dialog: GameLoadingDialog? = null

        fun show(iLayout: ILayout, tip: String? = null): GameLoadingDialog {
            if (dialog == null) {
                dialog = GameLoadingDialog(tip)
                iLayout.startIView(dialog)
            } else {
                // A repeat `show` does not start a second view; `tipView` may still be null if the
                // dialog has not inflated yet, so the new tip is then dropped.
                dialog?.tipView?.text = tip
            }
            return dialog!!
        }

        fun hide() {
            dialog?.finishDialog()
            dialog = null
        }
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.game_loading_dialog)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()

        tipView = v(R.id.tip_view)

        if (tip != null) {
            tipView?.text = tip
        }
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Clears the shared field when the dialog is closed by any path (back key, double cancel),
        // not only by `hide`.
        dialog = null
    }

    override fun onBackPressed(): Boolean {
        return canCancel()//返回键取消
    }

    override fun canCanceledOnOutside(): Boolean {
        return false
    }

    override fun canDoubleCancel(): Boolean {
        // Debug builds always allow double cancel, so a stuck loading dialog can be dismissed
        // while testing.
        return if (BuildConfig.DEBUG) {
            true
        } else {
            super.canDoubleCancel()
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun needHideSoftInputForFinish(): Boolean {
        return false
    }

    override fun needHideSoftInputForStart(): Boolean {
        return false
    }
}

/*
 * Shows a centered share dialog for one ActivityShareMsg. The cancel icon closes it, ShareControl
 * receives the view holder, message, title and dialog to set up the share targets, and the
 * share_klg button closes the dialog and then opens a contact picker.
 */
package com.hn.d.valley.game.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.control.ShareControl
import com.hn.d.valley.main.message.attachment.msg.ActivityShareMsg
import com.hn.d.valley.main.message.groupchat.BaseContactSelectAdapter
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew

class PublishShareDialog(val mActivityShare: ActivityShareMsg) : UIIDialogImpl() {

    override fun inflateDialogView(
        dialogRootLayout: FrameLayout,
        inflater: LayoutInflater
    ): View {
        setGravity(Gravity.CENTER)

        return inflate(R.layout.dialog_publish_share)
    }

    override fun loadContentView(rootView: View) {
        super.loadContentView(rootView)
        val dialog = this

        mViewHolder.v<View>(R.id.iv_cancel).setOnClickListener { view -> dialog.finishDialog() }

        ShareControl.shareActivityToOther(
            mActivity,
            mViewHolder,
            mActivityShare,
            getString(R.string.share_title),
            dialog
        )

        mViewHolder.click(R.id.share_klg) { view ->
            dialog.finishDialog({
                ContactSelectUIVIew.start(
                    dialog.mParentILayout,
                    BaseContactSelectAdapter.Options(),
                    null,
                    true,
                    { view, selectedContacts, callback ->
                        callback.onSuccess("")
                        T_.ok(getString(R.string.share_success))
                    }
                )
            })
        }
    }
}

/*
 * A centred dialog with two buttons: cancel just closes it, and ok closes it and opens the system
 * settings for this app's notifications.
 */
package com.hn.d.valley.main.other

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogImpl
import com.hn.d.valley.R

/**
 * 系统通知被关闭时的提示: 去设置里打开通知, 或者以后再说
 */
class MessageNotifyUIDialog : UIIDialogImpl() {

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_message_notify)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        mViewHolder.click(R.id.cancel_view) {
            finishDialog()
        }
        mViewHolder.click(R.id.ok_view) {
            // The dialog is closed before the settings screen starts.
            finishDialog()
            //打开应用的通知设置
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mActivity.packageName))
            }
            mActivity.startActivity(intent)
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}

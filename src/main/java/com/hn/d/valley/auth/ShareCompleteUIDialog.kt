/*
 * Dialog shown after a share. Its tip says whether the content was posted or sent. Its two buttons
 * either close the current activity or open the main activity in its place.
 */
package com.hn.d.valley.auth

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogImpl
import com.hn.d.valley.R
import com.hn.d.valley.activity.HnUIMainActivity

/**
 * 分享完成: 返回第三方app, 或者留在元界
 */
class ShareCompleteUIDialog(val shareBean: ShareBean) : UIIDialogImpl() {

    /**分享到了元界动态*/
    private var shareToKlg = false

    /**
     * Must be called before the dialog view is built, since initDialogContentView reads it once.
     */
    fun setShareToKlg(shareToKlg: Boolean) {
        this.shareToKlg = shareToKlg
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_share_complete)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        mViewHolder.tv(R.id.tip_view).text = if (shareToKlg) "已分享到元界动态" else "已发送"
        // The back button label is 返回 followed by the requesting app's name.
        mViewHolder.tv(R.id.back_view).text = "返回" + shareBean.app_name

        mViewHolder.click(R.id.back_view) {
            //回到第三方app
            finishDialog()
            mActivity.finish()
        }

        mViewHolder.click(R.id.stay_view) {
            finishDialog()
            // Opens the main activity, then closes the current one.
            mActivity.startActivity(Intent(mActivity, HnUIMainActivity::class.java))
            mActivity.finish()
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}

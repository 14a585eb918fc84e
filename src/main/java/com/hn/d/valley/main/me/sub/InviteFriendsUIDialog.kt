/*
 * A bottom dialog with four share targets and a cancel button. Each target builds the same
 * download link, carrying the current account and the invite type, and renders it as a black QR
 * code. It then hands the bitmap to UM.shareImage for that platform. onShareSucceed runs only
 * after a reported success, once the dialog has been closed.
 */
package com.hn.d.valley.main.me.sub

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.umeng.UM
import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.setting.MyQrCodeUIView
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 邀请好友: 把带有我的邀请的下载二维码分享出去
 * @param type 邀请的来源, 1: 公益和推广, 2: 每日任务
 */
class InviteFriendsUIDialog(val type: Int) : UIIDialogImpl(Gravity.BOTTOM) {

    /**分享成功后回调*/
    var onShareSucceed: (() -> Unit)? = null

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_invite_friends)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        click(R.id.wx_share_view) { share(SHARE_MEDIA.WEIXIN) }
        click(R.id.wxc_share_view) { share(SHARE_MEDIA.WEIXIN_CIRCLE) }
        click(R.id.qq_share_view) { share(SHARE_MEDIA.QQ) }
        click(R.id.qzone_share_view) { share(SHARE_MEDIA.QZONE) }
        click(R.id.cancel_view) { finishDialog() }
    }

    private fun share(media: SHARE_MEDIA) {
        val url = Api.h5Url("/Downloads/share?uid=${UserCache.getUserAccount()}&type=$type")
        // 200 * density() turns 200dp into pixels, for example 600 px at density 3.0. toInt()
        // drops any fraction. A new code is built on every tap.
        MyQrCodeUIView.createQrCode(url, (200 * density()).toInt(), Color.BLACK, null)
                .subscribe { bitmap ->
                    UM.shareImage(mActivity, bitmap, media, object : UM.UMListener() {
                        override fun onResult(share_media: SHARE_MEDIA) {
                            T_.ok("分享成功")
                            finishDialog()
                            onShareSucceed?.invoke()
                        }

                        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                            // Error and cancel only show a toast; the dialog stays open so another
                            // target can be tried.
                            T_.error("分享失败")
                        }

                        override fun onCancel(share_media: SHARE_MEDIA) {
                            T_.info("分享取消")
                        }
                    })
                }
    }
}

/*
 * Shares to the chosen contacts by opening OpenShareDialog on the ShareActivity; the dialog's
 * callback value is stored in activity.isSendCall.
 */
package com.hn.d.valley.auth

import com.hn.d.valley.main.friend.othershare.ShareAction
import com.hn.d.valley.main.friend.othershare.ShareContactBean

/**
 * 分享页选中会话后, 弹出确认对话框, 确认的结果交给分享页回调第三方app
 */
abstract class ShareActivityAction(val activity: ShareActivity) : ShareAction() {
    override fun share(guess: List<ShareContactBean>, content: String) {
        activity.startIView(OpenShareDialog(activity.shareBean, content) {
            activity.isSendCall = it
        }.apply { shareListBeans = guess })
    }
}

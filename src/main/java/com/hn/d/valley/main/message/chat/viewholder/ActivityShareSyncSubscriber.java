/*
 * Reacts to the result of fetching another user's game sync state. Success with an empty password
 * enters the game chat, and success with a password opens an input dialog whose result goes to
 * ActivitySharePasswordListener. An error response also enters the game chat. onEnd hides the game
 * loading dialog and shows a check-network toast when the failure was a network one.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextUtils;

import com.angcyo.uiview.dialog.UIInputExDialog;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.game.GameLoadingDialog;
import com.hn.d.valley.game.bean.SyncGameBean;

class ActivityShareSyncSubscriber extends BaseSingleSubscriber<SyncGameBean> {
    final ActivityShareClickListener clickListener;

    ActivityShareSyncSubscriber(final ActivityShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEnd(boolean isSucceed, boolean isNetwork, RException e) {
        super.onEnd(isSucceed, isNetwork, e);
        GameLoadingDialog.Companion.hide();
        if (isNetwork) {
            T_.error("请检查网络链接");
        }
    }

    @Override
    public void onError(int code, String error) {
        // Every error code takes this path; the code and message are not inspected beyond the base
        // class call.
        super.onError(code, error);
        //没有开启游戏, 自己假装开启游戏
        clickListener.holder.toGameChat(clickListener.activityShareMsg);
    }

    @Override
    public void onSucceed(SyncGameBean bean) {
        super.onSucceed(bean);
        if (TextUtils.isEmpty(bean.getPassword())) {
            //进入游戏
            clickListener.holder.toGameChat(clickListener.activityShareMsg);
        } else {
            UIInputExDialog uiInputExDialog = new UIInputExDialog();
            uiInputExDialog.setInputHintString("请输入暗号");
            // The input is capped at the password's length, so a 4-character password allows at
            // most 4 typed characters.
            uiInputExDialog.setMaxInputLength(bean.getPassword().length());
            uiInputExDialog.setOnInputTextResult(new ActivitySharePasswordListener(ActivityShareSyncSubscriber.this, bean));
            // The dialog is shown on the holder's UI view, and the listener keeps this subscriber
            // to reach the holder and the message.
            clickListener.holder.mUIBaseView.startIView(uiInputExDialog);
        }
    }
}

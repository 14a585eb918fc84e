/*
 * Handles a tap on a shared-activity chat bubble. If the activity's rid is the current user, the
 * holder opens the game chat at once. Otherwise it asks the server for that user's game sync state
 * through fetchSyncGame, and an ActivityShareSyncSubscriber decides from the result whether to
 * enter.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.game.GameChatUIView;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.message.attachment.msg.ActivityShareMsg;

class ActivityShareClickListener implements View.OnClickListener {
    /**
     * The holder supplies the subscription, the parent layout and the toGameChat method used on
     * both branches.
     */
    final MsgVHActivityShare holder;
    final ActivityShareMsg activityShareMsg;

    ActivityShareClickListener(final MsgVHActivityShare holder, final ActivityShareMsg activityShareMsg) {
        this.holder = holder;
        this.activityShareMsg = activityShareMsg;
    }

    @Override
    public void onClick(View v) {
        if (UserDetailUIView2.isMe(activityShareMsg.getRid())) {
            //自己进入游戏
            holder.toGameChat(activityShareMsg);
        } else {
            //判断对方的有没有开启游戏
            GameChatUIView.Companion.fetchSyncGame(holder.mSubscription, holder.mUIBaseView.getParentILayout(),
                    activityShareMsg.getRid(), new ActivityShareSyncSubscriber(ActivityShareClickListener.this));
        }
    }
}

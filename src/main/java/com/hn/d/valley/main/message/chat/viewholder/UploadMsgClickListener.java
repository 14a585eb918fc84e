/*
 * Click handler that opens UserDetailUIView2 for the uid held in an InviteUploadMsg, starting it
 * through the given view holder's mUIBaseView.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.message.attachment.InviteUploadMsg;

class UploadMsgClickListener implements View.OnClickListener {

    final MsgVHInviteUploadProfile profile;
    final InviteUploadMsg uploadMsg;

    UploadMsgClickListener(final MsgVHInviteUploadProfile profile, final InviteUploadMsg uploadMsg) {
        this.profile = profile;
        this.uploadMsg = uploadMsg;
    }

    @Override
    public void onClick(View v) {
        // The uid is read when the click happens, not when the listener is built.
        this.profile.mUIBaseView.startIView(new UserDetailUIView2(uploadMsg.getUid()));
    }
}

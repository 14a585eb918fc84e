/*
 * Click handler for the invite message text: it opens EditInfoUIView through the owning view
 * holder's mUIBaseView, with an empty list and an EditInfoCallback bound to this listener.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.main.me.setting.EditInfoUIView;

import java.util.ArrayList;

class EditInfoClickListener implements View.OnClickListener {

    final MsgVHInviteUploadProfile profile;

    EditInfoClickListener(final MsgVHInviteUploadProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        this.profile.mUIBaseView.startIView(new EditInfoUIView(new ArrayList<>(), new EditInfoCallback(this)));
    }
}

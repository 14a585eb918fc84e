/*
 * Click listener that opens the profile screen of the original poster through the holder's
 * mUIBaseView. The uid is read from originalInfo at click time, so originalInfo must be non-null
 * by then.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.bean.UserDiscussListBean;
import com.hn.d.valley.main.me.UserDetailUIView2;

class OpenUserDetailClickListener implements View.OnClickListener {

    final MsgVHDynamicShareDetail2 viewHolder;
    final UserDiscussListBean.DataListBean.OriginalInfo originalInfo;

    OpenUserDetailClickListener(MsgVHDynamicShareDetail2 viewHolder, UserDiscussListBean.DataListBean.OriginalInfo originalinfo) {
        this.viewHolder = viewHolder;
        originalInfo = originalinfo;
    }

    @Override
    public void onClick(View view) {
        viewHolder.mUIBaseView.startIView(new UserDetailUIView2(originalInfo.getUid()));
    }
}

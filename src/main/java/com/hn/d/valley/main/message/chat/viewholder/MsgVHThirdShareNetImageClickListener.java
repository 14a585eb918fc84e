/*
 * Click handler for the shared network image; it keeps the owning view holder and the share
 * message captured at bind time.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.hn.d.valley.base.iview.ImagePagerUIView;
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener;
import com.hn.d.valley.main.message.attachment.msg.ThirdShareNetImageMsg;
import com.hn.d.valley.utils.PhotoPager;
import com.lzy.imagepicker.iview.UIImagePagerIView;

class MsgVHThirdShareNetImageClickListener implements View.OnClickListener {
    final MsgVHThirdShareNetImage owner;
    final ThirdShareNetImageMsg shareMsg;

    MsgVHThirdShareNetImageClickListener(MsgVHThirdShareNetImage owner, ThirdShareNetImageMsg shareMsg) {
        this.owner = owner;
        this.shareMsg = shareMsg;
    }

    @Override
    public void onClick(View view) {
        // Wraps the same icon URL used for the thumbnail in a one-item list and opens the pager at
        // index 0 from the tapped view, with a text indicator and a long-press listener tied to
        // the owner's layout.
        ImagePagerUIView.start(owner.mUIBaseView.getILayout(), view, PhotoPager.getImageItems(shareMsg.getIco()), 0)
                .setIndicatorStyle(UIImagePagerIView.IndicatorStyle.TEXT)
                .setPhotoViewLongClickListener(new RelayPhotoLongClickListener(owner.mUIBaseView.getILayout()));
    }
}

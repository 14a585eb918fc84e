/*
 * Shows an image chat message by passing the source picture URL from the original message's
 * picture element to a thumbnail view; this holder sets no click handling of its own.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.angcyo.library.utils.L;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.widget.MsgThumbImageView;

public class MsgViewHolderPicture extends MsgViewHolderBase {



    public MsgViewHolderPicture(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_image_layout;
    }



    @Override
    protected void bindContentView() {
        L.d("vh picture bindContentView ");
        View clickView = findViewById(R.id.click_view);
        MsgThumbImageView imgView = (MsgThumbImageView)findViewById(R.id.msg_image_view);
        // A message without a picture element yields an empty string rather than null, and that
        // empty URL is what setUrl receives.
        String url = message.orgMsg.getPictureElem() == null ? "" : message.orgMsg.getPictureElem().getSourcePicture().getUrl();
        L.d("vh picture  url " + url);
        imgView.setUrl(url);

        L.d("vh picture  posiion  "+position);
    }

    @Override
    protected void inflateContentView() {

    }

}

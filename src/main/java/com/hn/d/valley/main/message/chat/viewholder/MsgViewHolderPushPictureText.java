/*
 * Renders a pushed picture-and-text card whose custom element holds JSON data with title, link and
 * thumb entries. bindContentView decodes that data into a map, shows the thumbnail and the title,
 * and makes a tap on the card root open the link in a web view. isMiddleItem returns true, so the
 * base holder treats the card as a middle item.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.utils.Json;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.widget.HnGlideImageView;
import com.hn.d.valley.x5.X5WebUIView;

import java.util.Map;

/**
 * <p/>
 * 图文消息
 */
public class MsgViewHolderPushPictureText extends MsgViewHolderBase {

    public MsgViewHolderPushPictureText(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(RBaseViewHolder helper, IMMessage item, int position, boolean isScrolling) {
        super.convert(helper, item, position, isScrolling);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_push_image_layout;
    }

    @Override
    protected void bindContentView() {
        TextView txtView = (TextView) findViewById(R.id.msg_text_view);
        final HnGlideImageView imgView = (HnGlideImageView) findViewById(R.id.msg_image_view);

        // When the data decodes to null, no view is updated and no click handler is set for this
        // message.
        Map<String, Object> data = Json.from(message.orgMsg.getCustomElem().getData(), Map.class);
        String title;
        if (data != null) {

            title = (String)data.get("title");
            // link is final so the click listener can capture it; it is the map's link value cast
            // to String.
            final String link = (String)data.get("link");
            String thumb = (String)data.get("thumb");

            // The placeholder field is assigned before setImageUrl is called.
            imgView.placeholderRes = R.drawable.zhanweitu_1;

            imgView.setImageUrl(thumb);
            txtView.setText(title);

            mItemViewHolder.click(R.id.card_root_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUIBaseView.startIView(new X5WebUIView(link));
                }
            });
        }

    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}

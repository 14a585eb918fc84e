/*
 * Shows a recommended discussion as plain text in the standard text bubble layout, and makes that
 * text open the discussion's detail screen through DiscussRecommendClickListener. The message is
 * parsed again from the custom element's data on every bind, so the text and the listener follow
 * whichever message is bound.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.DiscussRecommAttachment;
import com.hn.d.valley.main.message.attachment.DiscussRecommendMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

public class MsgVHDiscussRecommend extends MsgViewHolderBase {

    public MsgVHDiscussRecommend(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(RBaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        super.convert(holder, data, position, isScrolling);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_text_layout;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        // The text view is looked up on each bind because inflateContentView stores no view
        // references.
        TextView textView = (TextView) findViewById(R.id.msg_text_view);
        // The attachment parses the JSON data. Its msg fills the bubble, and the same object
        // carries the discuss_id that the listener uses.
        DiscussRecommAttachment detailMsg = new DiscussRecommAttachment(message.orgMsg.getCustomElem().getData());
        DiscussRecommendMsg discussRecommendMsg = detailMsg.getRecommendMsg();
        textView.setText(discussRecommendMsg.getMsg());
        // The listener is attached to the text view itself rather than to the content container.
        textView.setOnClickListener(new DiscussRecommendClickListener(this, discussRecommendMsg));
    }
}

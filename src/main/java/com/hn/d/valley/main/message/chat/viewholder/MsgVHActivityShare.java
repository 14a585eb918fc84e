/*
 * Shows a shared activity card in chat and sends taps to ActivityShareClickListener, which
 * receives the activity message parsed from the custom element's JSON data. toGameChat is the
 * single entry into GameChatUIView for the click listener, the sync subscriber and the password
 * listener. mSubscription is the subscription they pass to the sync request.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.game.GameChatUIView;
import com.hn.d.valley.main.message.attachment.ActivityShareAttachment;
import com.hn.d.valley.main.message.attachment.msg.ActivityShareMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;

import rx.subscriptions.CompositeSubscription;

public class MsgVHActivityShare extends MsgViewHolderBase {

    /**
     * Package-visible so that ActivityShareClickListener can hand it to fetchSyncGame; it is
     * created once per holder.
     */
    CompositeSubscription mSubscription = new CompositeSubscription();

    public MsgVHActivityShare(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(RBaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        super.convert(holder, data, position, isScrolling);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_activity_layout;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        // Sent messages get the right-side forward bubble; received ones keep whatever background
        // the container already has.
        if (!isReceivedMessage()) {
            contentContainer.setBackgroundResource(R.drawable.bubble_box_right_forward_selector);
        }
        contentContainer.setOnClickListener(new ActivityShareClickListener(this,
                new ActivityShareAttachment(message.orgMsg.getCustomElem().getData()).getmActivityMsg()));
    }

    final void toGameChat(ActivityShareMsg data) {
        // The -1, 0 and true arguments are the same for every entry from a share card; only the
        // avatar, name, rid and activity id vary.
        mUIBaseView.startIView(new GameChatUIView(data.getAvatar(), data.getUsername(), data.getRid(),
                data.getActivityId(), -1, 0, true));
    }
}

/*
 * Renders a shared-content card in chat, chosen by the custom element's extension. "19" means
 * shared news, parsed with ShareNewsAttachment, and any other value means a shared dynamic, parsed
 * with DynamicDetailAttachment. Both paths put the message text in the description view and attach
 * a listener to the card layout that opens the matching detail screen. Views are looked up on
 * every bind because inflateContentView keeps no references.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.RImageView;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.HotInfoListBean;
import com.hn.d.valley.main.message.attachment.DynamicDetailAttachment;
import com.hn.d.valley.main.message.attachment.DynamicDetailMsg;
import com.hn.d.valley.main.message.attachment.ShareNewsAttachment;
import com.hn.d.valley.main.message.attachment.ShareNewsMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.widget.HnGlideImageView;
import com.hn.d.valley.widget.HnVideoPlayView;
import com.hn.d.valley.widget.HotPackageView;

public class MsgVHDynamicShareDetail extends MsgViewHolderBase {

    public MsgVHDynamicShareDetail(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(RBaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        super.convert(holder, data, position, isScrolling);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_sharedynamic_layout;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        HnGlideImageView iv_head = (HnGlideImageView) findViewById(R.id.iv_item_head);
        TextView tv_name = (TextView) findViewById(R.id.tv_pc_name);
        TextView tv_title = (TextView) findViewById(R.id.tv_pc_desc);
        LinearLayout contaner = (LinearLayout) findViewById(R.id.msg_card_layout);
        RImageView iv_content = (RImageView) findViewById(R.id.iv_item_content);
        HnVideoPlayView videoPlayView = (HnVideoPlayView) findViewById(R.id.video_play_view);
        HotPackageView packageView = (HotPackageView) findViewById(R.id.hot_package_view);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contaner.getLayoutParams();
        isReceivedMessage();
        //13 分享的动态, 19 分享的资讯: 点击打开它
        String data = message.orgMsg.getCustomElem().getData();
        // The extension is compared as a string, so only "19" selects news; a null extension falls
        // through to the dynamic branch.
        if ("19".equals(message.orgMsg.getCustomElem().getExtension())) {
            ShareNewsMsg newsMsg = new ShareNewsAttachment(data).getNewsMsg();
            // Only the id and the title are filled on the bean, taken from item_id and msg, and
            // that bean is what InformationDetailUIView receives.
            HotInfoListBean bean = new HotInfoListBean();
            bean.setId(newsMsg.getItem_id());
            bean.setTitle(newsMsg.getMsg());
            tv_title.setText(newsMsg.getMsg());
            // Setting the listener on each bind replaces the one left by any message previously
            // bound to this holder.
            contaner.setOnClickListener(new DynamicShareInfoClickListener(this, bean));
        } else {
            DynamicDetailMsg detailMsg = new DynamicDetailAttachment(data).getDynamicMsg();
            tv_title.setText(detailMsg.getMsg());
            // Here the listener carries the whole DynamicDetailMsg, and its item_id is read only
            // when the card is tapped.
            contaner.setOnClickListener(new DynamicShareDetailClickListener(this, detailMsg));
        }
    }
}

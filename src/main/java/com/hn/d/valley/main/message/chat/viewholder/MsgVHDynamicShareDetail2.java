/*
 * Builds the content area of a chat message that carries a shared post card, using the
 * msg_sharedynamic_layout2 layout. inflateContentView keeps nothing, so every view is looked up
 * again inside bindContentView on each bind. Binding only sets visibility: the video player, the
 * video time, the voice tip and the single hot-package view are hidden, and the hot-package layout
 * is shown. Sent messages also get the forward bubble background.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.RNineImageLayout;
import com.angcyo.uiview.widget.RTextView;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.widget.HnGlideImageView;
import com.hn.d.valley.widget.HnVideoPlayView;
import com.hn.d.valley.widget.HotPackageView;
import com.hn.d.valley.widget.groupView.HnHotPackageLayout;

public class MsgVHDynamicShareDetail2 extends MsgViewHolderBase {

    public MsgVHDynamicShareDetail2(BaseMultiAdapter baseMultiAdapter) {
        super(baseMultiAdapter);
    }

    @Override
    public void convert(RBaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        // Only delegates to the base class; no extra per-row state is set here.
        super.convert(holder, data, position, isScrolling);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_sharedynamic_layout2;
    }

    @Override
    protected void bindContentView() {
        HnGlideImageView iv_item_head = (HnGlideImageView)findViewById(R.id.iv_item_head);
        TextView tv_pc_name = (TextView)findViewById(R.id.tv_pc_name);
        TextView shop_name_view = (TextView)findViewById(R.id.shop_name_view);
        TextView shop_price_view = (TextView)findViewById(R.id.shop_price_view);
        TextView tv_pc_desc = (TextView)findViewById(R.id.tv_pc_desc);
        TextView dynamic_state_tip_view = (TextView)findViewById(R.id.dynamic_state_tip_view);
        RTextView from = (RTextView)findViewById(R.id.from);
        HnHotPackageLayout layout_hotpackage = (HnHotPackageLayout)findViewById(R.id.layout_hotpackage);
        LinearLayout msg_card_layout = (LinearLayout)findViewById(R.id.msg_card_layout);
        RTextView forward_content_ex_view = (RTextView)findViewById(R.id.forward_content_ex_view);
        RNineImageLayout mediaImageView = (RNineImageLayout)findViewById(R.id.media_image_view);
        HnVideoPlayView videoPlayView = (HnVideoPlayView)findViewById(R.id.video_play_view);
        LinearLayout mediaControlLayout = (LinearLayout)findViewById(R.id.media_control_layout);
        LinearLayout ll_shop_control = (LinearLayout)findViewById(R.id.ll_shop_control);
        // These two are searched inside mediaControlLayout rather than the whole content view, so
        // they must be its children; a missing media_control_layout throws here before anything is
        // hidden.
        TextView videoTimeView = (TextView)mediaControlLayout.findViewById(R.id.video_time_view);
        View bottomVoiceTipView = mediaControlLayout.findViewById(R.id.bottom_voice_tip_view);
        HotPackageView hotPackageView = (HotPackageView)findViewById(R.id.hot_package_view);

        // Visibility is set on every bind, so these four widgets always end up hidden, whatever
        // state a recycled row had.
        videoPlayView.setVisibility(View.GONE);
        videoTimeView.setVisibility(View.GONE);
        bottomVoiceTipView.setVisibility(View.GONE);
        hotPackageView.setVisibility(View.GONE);

        layout_hotpackage.setVisibility(View.VISIBLE);

        // Any exception from the side check or the background call is only printed, so binding
        // still finishes; received messages keep the container's existing background.
        try {
            if (!isReceivedMessage()) {
                contentContainer.setBackgroundResource(R.drawable.bubble_box_right_forward_selector);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void inflateContentView() {
    }
}

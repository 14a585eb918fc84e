/*
 * Renders a red-packet refund notice in the wallet layout as a middle item. bindContentView parses
 * the custom element JSON with Gson into a RefundMsg. It returns early when there is no custom
 * element, or when a non-alipay refund has no extend data. Otherwise it fills the tip, amount,
 * refund time and explanation rows. Alipay refunds swap the bottom controls for two alipay rows
 * and show the remark, and taps on them do nothing. Taps on other refunds open BillDetailUIView
 * for the transfer id.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.angcyo.uiview.kotlin.FloatExKt;
import com.angcyo.uiview.utils.RUtils;
import com.google.gson.Gson;
import com.hn.d.valley.R;
import com.hn.d.valley.cache.NimUserInfoCache;
import com.hn.d.valley.main.message.attachment.RefundMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.main.wallet.BillDetailUIView;

public class MsgVHRefundMsg extends MsgViewHolderBase {

    public MsgVHRefundMsg(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_wallet_layout;
    }

    @Override
    protected void bindContentView() {

        if (message.orgMsg.getCustomElem() == null) {
            return;
        }
        final RefundMsg refundMsg = new Gson().fromJson(message.orgMsg.getCustomElem().getData(), RefundMsg.class);
        NimUserInfoCache.getInstance();
        // Any extend_type that contains alipay anywhere in the string counts as an alipay refund.
        // getExtend_type must be non-null here, or contains throws.
        boolean isAlipayRedPacket = refundMsg.getExtend_type().contains("alipay");

        // Non-alipay refunds are shown only when they carry extend data; alipay refunds are shown
        // even without it.
        if (refundMsg.getExtend() == null && !isAlipayRedPacket) {
            return;
        }


        mItemViewHolder.tv(R.id.tip_view).setText(refundMsg.getMsg());
        mItemViewHolder.tv(R.id.msg_view).setText("红包金额");
        // Multiplying by 1.0f makes the division floating point. For example, a money value of 850
        // gives 8.5 rather than the integer 8.
        mItemViewHolder.tv(R.id.money_view).setText("¥ " + FloatExKt.decimal(refundMsg.getMoney() * 1.0f / 100, 2, false));
        mItemViewHolder.tv(R.id.time_tip_view).setText("退款时间:");
        // The 1000L literal makes the product a long, so seconds scale to milliseconds without int
        // overflow.
        mItemViewHolder.tv(R.id.time_view).setText(RUtils.getShotTimeString(refundMsg.getAccounting_data() * 1000L));
        mItemViewHolder.tv(R.id.des_tip_view).setText("说明:");
        mItemViewHolder.tv(R.id.des_view).setText(refundMsg.getReason());
        // Exactly one control group is visible on each bind: the bottom layout for ordinary
        // refunds, or the two alipay rows for alipay ones.
        mItemViewHolder.visible(R.id.bottom_control_layout, !isAlipayRedPacket);
        mItemViewHolder.visible(R.id.alipay_control1, isAlipayRedPacket);
        mItemViewHolder.visible(R.id.alipay_control2, isAlipayRedPacket);

        if (isAlipayRedPacket) {
            // This overwrites the generic label set above, so it has to run after that setText.
            mItemViewHolder.tv(R.id.des_tip_view).setText("退款原因:");
            mItemViewHolder.tv(R.id.des_view_alipay).setText(refundMsg.getRemark());
        }


        mItemViewHolder.click(R.id.msg_card_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is captured by the anonymous listener, so each tap checks the refund
                // type of the message bound when the listener was set.
                if (isAlipayRedPacket) {
                    return;
                }
                mUIBaseView.startIView(new BillDetailUIView(refundMsg.getTransferid()));
            }
        });

    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }


    @Override
    protected void inflateContentView() {

    }
}

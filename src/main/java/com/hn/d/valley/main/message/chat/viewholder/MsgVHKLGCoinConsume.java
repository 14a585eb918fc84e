/*
 * Chat view holder that shows a payment notice card in msg_wallet_layout, with no work done at
 * inflate time. On bind, Gson parses the custom element's JSON into a ConsumeMsg. The title,
 * amount, time and description fields are then filled, and the card is made to open the diamond or
 * coin screen according to the goods type.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;

import com.angcyo.uiview.kotlin.FloatExKt;
import com.angcyo.uiview.utils.RUtils;
import com.google.gson.Gson;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.ConsumeMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.sub.other.KLGCoinUIVIew;
import com.hn.d.valley.sub.other.KlgDiamondUIVIew;

import java.util.Locale;

/**
 * Klg币 消费通知
 */
public class MsgVHKLGCoinConsume extends MsgViewHolderBase {
    public MsgVHKLGCoinConsume(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_wallet_layout;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void bindContentView() {

        // With no custom element there is no JSON to parse, so binding stops before any field is
        // filled.
        if (message.orgMsg.getCustomElem() == null) {
            return;
        }

        // Final so that the click listener below can capture it.
        final ConsumeMsg drawalMsg = new Gson().fromJson(message.orgMsg.getCustomElem().getData(), ConsumeMsg.class);


        mItemViewHolder.tv(R.id.tip_view).setText("消费提醒");

        mItemViewHolder.tv(R.id.msg_view).setText("支付金额");
        // Money is kept in hundredths: 1250 becomes 12.5 before FloatExKt.decimal formats it with
        // 2 as the decimal count.
        mItemViewHolder.tv(R.id.money_view).setText("¥ " + FloatExKt.decimal(drawalMsg.getMoney() * 1f / 100.f, 2, false));

        mItemViewHolder.tv(R.id.time_tip_view).setText("支付时间:");
        // Created is in seconds, and multiplying by the long 1000L gives milliseconds without int
        // overflow.
        mItemViewHolder.tv(R.id.time_view).setText(RUtils.getShotTimeString(drawalMsg.getCreated() * 1000L));

        mItemViewHolder.tv(R.id.des_tip_view).setText("说明:");
        // Any goods value other than these two leaves des_view unset.
        if ("dragon_coin".equals(drawalMsg.getGoods())) {
            mItemViewHolder.tv(R.id.des_view).setText(String.format(Locale.CHINA, context.getString(R.string.text_klgcoin_consume_msg),
                    drawalMsg.getExtend().getCoins()));
        } else if ("diamond".equals(drawalMsg.getGoods())) {
            mItemViewHolder.tv(R.id.des_view).setText(String.format(Locale.CHINA, "充值%d个龙钻成功",
                    drawalMsg.getExtend().getCoins()));
        }

        mItemViewHolder.click(R.id.msg_card_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only diamond leads to the diamond screen; every other value, dragon_coin
                // included, opens the coin screen.
                if ("diamond".equals(drawalMsg.getGoods())) {
                    mUIBaseView.startIView(new KlgDiamondUIVIew());
                } else {
                    mUIBaseView.startIView(new KLGCoinUIVIew());
                }
            }
        });
    }
}

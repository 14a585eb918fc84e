/*
 * Renders an order card in chat from the custom element JSON parsed into OrderChatMsg, showing the
 * start time, title, a status label and the amount in yuan. bindContentView also copies is_buyer
 * into identType and the order id into orderId. MsgVHRentOrderChatClick reads those
 * package-visible fields when the card is tapped, to decide which side's order detail to open.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.utils.Json;
import com.angcyo.uiview.utils.TimeUtil;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.main.message.attachment.OrderChatMsg;
import com.hn.d.valley.utils.MathUtils;

public class MsgVHRentOrderChat extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.msg_rent_order_chat;
    }

    /**
     * These are package-visible so the click handler can read them. They hold the values from the
     * most recent bind.
     */
    int identType = 1;
    long orderId = 0;


    public MsgVHRentOrderChat(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {

    }

    ClickableSpan rentDetailClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.blue_507daf));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    };


    @Override
    protected void bindContentView() {
        TextView textViewTime = (TextView) findViewById(R.id.tv_time);
        TextView textViewTitle = (TextView) findViewById(R.id.tv_title);
        TextView textViewStatus = (TextView) findViewById(R.id.tv_status);
        TextView textViewMoney = (TextView) findViewById(R.id.tv_money);
        OrderChatMsg msg = Json.from(message.orgMsg.getCustomElem().getData(), OrderChatMsg.class);
        identType = msg.getIs_buyer();
        orderId = msg.getOrderid();
        // Multiplying by the 1000L literal scales the start time from seconds to milliseconds as a
        // long.
        textViewTime.setText(TimeUtil.getTimeShowRentString(msg.getStart_time() * 1000L));
        textViewTitle.setText(msg.getTitle());
        // Status 0 shows 待支付 and 1 shows 已支付; every other value, including negatives, shows 已接单.
        textViewStatus.setText(msg.getStatus() == 0 ? "待支付" : msg.getStatus() == 1 ? "已支付" : "已接单");
        // Dividing by 100f gives a float. For example, money 19900 becomes 199.0, is formatted to
        // two decimals, and then has 元 appended.
        textViewMoney.setText(MathUtils.decimal(msg.getMoney() / 100f, 2) + "元");
        // The listener is replaced on each bind and captures the parsed message, so its uid
        // matches the card currently shown.
        contentContainer.setOnClickListener(new MsgVHRentOrderChatClick(this, msg));
    }

}

/*
 * Shows a rent order status message as a centered item with no bubble, in msg_rent_layout2 with
 * 15dp horizontal padding. bindContentView parses the custom element JSON into RentOrderStatusMsg,
 * stores its order id in orderId and shows its text. Tapping tv_detail opens RentOrderDetailUIView
 * for identType and that id. identType keeps its initial value of 1, because nothing in this class
 * assigns it.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.RentOrderStatusMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.main.rent.RentOrderDetailUIView;

public class MsgVHRentOrder2 extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.msg_rent_layout2;
    }

    /**
     * Since identType is never changed here, detail views are always opened with 1.
     */
    private int identType = 1;
    /**
     * orderId is holder state that is overwritten on every bind. Click handlers read it at tap
     * time, so they see the id of the message bound last.
     */
    private long orderId = 0;

    public MsgVHRentOrder2(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // dip2px converts 15dp to pixels for the current screen. Only the left and right sides are
        // padded, and this is done once per holder at inflate time.
        itemRootLayout.setPadding(ScreenUtil.dip2px(15), 0, ScreenUtil.dip2px(15), 0);
    }

    ClickableSpan rentDetailClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            getUIBaseView().startIView(new RentOrderDetailUIView(identType, orderId));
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
        TextView textView = (TextView) findViewById(R.id.text_view);

        TextView tvDate = (TextView) findViewById(R.id.tv_date);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvName2 = (TextView) findViewById(R.id.tv_name_2);
        TextView tvOrderDate = (TextView) findViewById(R.id.tv_order_date);
        TextView tvTheme = (TextView) findViewById(R.id.tv_theme);

        TextView tvDetail = (TextView) findViewById(R.id.tv_detail);

        TextView tvIdenty = (TextView) findViewById(R.id.tv_identy);
        RentOrderStatusMsg msg = Json.from(message.orgMsg.getCustomElem().getData(), RentOrderStatusMsg.class);
        // orderId is assigned here, and the listener below reads the field when tapped rather than
        // copying it.
        orderId = msg.getOrderid();
        textView.setText(msg.getMsg());

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUIBaseView().startIView(new RentOrderDetailUIView(identType, orderId));
            }
        });
        // tv_name_2 is hidden on every bind, so a recycled row never shows it.
        tvName2.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

}

/*
 * Shows a rent order status text followed by a blue, non-underlined " 去评价" link. The text comes
 * from the custom element JSON parsed into RentOrderStatusMsg. Tapping the link opens
 * AllOrderEvaluateUIView. One ClickableSpan field is shared by every bind of this holder.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.R;
import com.hn.d.valley.main.message.attachment.RentOrderStatusMsg;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.main.rent.AllOrderEvaluateUIView;

public class MsgVHRentOrder extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.msg_rent_layout;
    }

    private int identType = 1;
    private long orderId = 0;

    public MsgVHRentOrder(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
    }

    /**
     * The span holds no per-message data, because its onClick opens the same view whatever message
     * is bound. That lets a single instance be reused on every bind.
     */
    ClickableSpan rentDetailClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            getUIBaseView().startIView(new AllOrderEvaluateUIView());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // context is read each time the span is drawn, not when the field is created.
            ds.setColor(ContextCompat.getColor(context, R.color.blue_507daf));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    };


    @Override
    protected void bindContentView() {
        TextView textView = (TextView) findViewById(R.id.text_view);
        //通知的文字后面是 "去评价"
        String msg = Json.from(message.orgMsg.getCustomElem().getData(), RentOrderStatusMsg.class).getMsg();
        SpannableString text = new SpannableString(msg + " 去评价");
        // The span starts after msg and its separating space, and runs to the end of the text. For
        // example, msg "Done" (length 4) gives "Done 去评价" (length 8), so the span covers 5 to 8,
        // only 去评价.
        text.setSpan(rentDetailClick, msg.length() + 1, text.length(), 0);
        textView.setText(text);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}

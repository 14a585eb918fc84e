/*
 * Wraps a RefundMsg as a type 7 attachment. The constructor parses it from JSON text. toJson
 * writes the held object back out and ignores its boolean.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class RefundMsgAttachment extends CustomAttachment {

    private RefundMsg refundMsg;

    public RefundMsgAttachment(String data) {
        super(7);
        refundMsg = Json.from(data, RefundMsg.class);
    }

    public RefundMsg getRefundMsg() {
        return refundMsg;
    }

    public void setRefundMsg(RefundMsg refundMsg) {
        this.refundMsg = refundMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(refundMsg);
    }
}

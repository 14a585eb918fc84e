/*
 * Parses a RechargeMsg from JSON with Json.from into a type-18 attachment and serializes it back
 * with Json.to.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class RechargeMsgAttachment extends CustomAttachment {
    private RechargeMsg rechargeMsg;

    public RechargeMsgAttachment(String json) {
        super(18);
        rechargeMsg = Json.from(json, RechargeMsg.class);
    }

    public RechargeMsg getRechargeMsg() {
        return rechargeMsg;
    }

    /**
     * Replaces rechargeMsg, whatever the method name says.
     */
    public void setRefundMsg(RechargeMsg refundMsg) {
        this.rechargeMsg = refundMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(rechargeMsg);
    }
}

/*
 * Parses a ConsumeMsg from a JSON string into a type-17 attachment and serializes it back with
 * Json.to. It has no setter, so the message is fixed once parsed.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class KLGCoinConsumeAttachment extends CustomAttachment {
    /**
     * Holds the parsed ConsumeMsg that getConsumeMsg returns.
     */
    private ConsumeMsg withDrawalMsg;

    public ConsumeMsg getConsumeMsg() {
        return withDrawalMsg;
    }

    public KLGCoinConsumeAttachment(String json) {
        super(17);
        withDrawalMsg = Json.from(json, ConsumeMsg.class);
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(withDrawalMsg);
    }
}

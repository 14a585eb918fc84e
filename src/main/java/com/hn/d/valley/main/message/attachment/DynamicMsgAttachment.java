/*
 * Parses a DynamicMsg from a JSON string with Json.from into a type-11 attachment and serializes
 * it back with Json.to. The setter replaces the parsed message, which is then what toJson writes.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class DynamicMsgAttachment extends CustomAttachment {
    private DynamicMsg dynamicMsg;

    public DynamicMsgAttachment(String json) {
        super(11);
        dynamicMsg = Json.from(json, DynamicMsg.class);
    }

    public DynamicMsg getDynamicMsg() {
        return dynamicMsg;
    }

    public void setDynamicMsg(DynamicMsg dynamicMsg) {
        this.dynamicMsg = dynamicMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(dynamicMsg);
    }
}

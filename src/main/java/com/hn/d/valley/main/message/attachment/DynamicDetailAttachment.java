/*
 * Holds a DynamicDetailMsg as a type-13 attachment, created from a JSON string via Json.from or
 * from an existing message, and serialized back with Json.to.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class DynamicDetailAttachment extends CustomAttachment {
    private DynamicDetailMsg dynamicMsg;

    public DynamicDetailAttachment(String json) {
        // DynamicDetailAttachment2 uses the same tag 13, so the type alone does not tell the two
        // classes apart.
        super(13);
        dynamicMsg = Json.from(json, DynamicDetailMsg.class);
    }

    public DynamicDetailAttachment(DynamicDetailMsg dynamicMsg) {
        super(13);
        this.dynamicMsg = dynamicMsg;
    }

    public DynamicDetailMsg getDynamicMsg() {
        return dynamicMsg;
    }

    public void setDynamicMsg(DynamicDetailMsg dynamicMsg) {
        this.dynamicMsg = dynamicMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(dynamicMsg);
    }
}

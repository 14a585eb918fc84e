/*
 * Holds a DynamicDetailMsg2 as a type-13 attachment, built from JSON via Json.from or from a
 * message object, and serialized back with Json.to. newInstance swaps in a text-specific subclass
 * when the message reports a text media type.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class DynamicDetailAttachment2 extends CustomAttachment {
    private DynamicDetailMsg2 dynamicMsg;

    public DynamicDetailAttachment2(String json) {
        super(13);
        dynamicMsg = Json.from(json, DynamicDetailMsg2.class);
    }

    public DynamicDetailAttachment2(DynamicDetailMsg2 dynamicMsg) {
        super(13);
        this.dynamicMsg = dynamicMsg;
    }

    public DynamicDetailMsg2 getDynamicMsg() {
        return dynamicMsg;
    }

    public void setDynamicMsg(DynamicDetailMsg2 dynamicMsg) {
        this.dynamicMsg = dynamicMsg;
    }

    /**
     * The returned TextDynamicDetailAttachment shares this object's dynamicMsg and its type 13,
     * and differs only in class. For any other media type this same instance comes back.
     */
    public DynamicDetailAttachment2 newInstance() {
        if (dynamicMsg.isTextMediaType()) {
            return new TextDynamicDetailAttachment(dynamicMsg);
        }
        return this;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(dynamicMsg);
    }

    public static class TextDynamicDetailAttachment extends DynamicDetailAttachment2 {

        public TextDynamicDetailAttachment(DynamicDetailMsg2 dynamicMsg) {
            super(dynamicMsg);
        }
    }
}

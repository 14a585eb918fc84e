/*
 * Parses a RedPacketGrabedMsg from JSON with Json.from into an attachment tagged type 5, the same
 * tag DiscussRewardAttachment uses, and serializes it back with Json.to.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class GrabedMsgAttachment extends CustomAttachment {

    private RedPacketGrabedMsg grabedMsg;

    public GrabedMsgAttachment(String json) {
        super(5);
        grabedMsg = Json.from(json, RedPacketGrabedMsg.class);
    }

    public RedPacketGrabedMsg getGrabedMsg() {
        return grabedMsg;
    }

    public void setGrabedMsg(RedPacketGrabedMsg grabedMsg) {
        this.grabedMsg = grabedMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(grabedMsg);
    }
}

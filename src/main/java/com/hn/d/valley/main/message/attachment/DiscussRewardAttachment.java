/*
 * Parses a DiscussRewardMsg from JSON with Json.from into an attachment tagged type 5 and
 * serializes it back with Json.to. It has only the JSON constructor, so a message object can only
 * be attached afterwards through the setter.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.sub.user.DiscussRewardMsg;

public class DiscussRewardAttachment extends CustomAttachment {
    private DiscussRewardMsg discussRewardMsg;

    public DiscussRewardAttachment(String json) {
        // Type 5 is also the tag GrabedMsgAttachment uses.
        super(5);
        discussRewardMsg = Json.from(json, DiscussRewardMsg.class);
    }

    public DiscussRewardMsg getDiscussRewardMsg() {
        return discussRewardMsg;
    }

    public void setDiscussRewardMsg(DiscussRewardMsg discussRewardMsg) {
        this.discussRewardMsg = discussRewardMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(discussRewardMsg);
    }
}

/*
 * Wraps an OnlineVideoForwardMsg as a type-21 attachment, created from JSON via Json.from or from
 * an existing message, and serialized with Json.to. The message can be read after construction but
 * not replaced.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class OnlineVideoForwardAttachment extends CustomAttachment {
    private OnlineVideoForwardMsg videoForwardMsg;

    public OnlineVideoForwardAttachment(String json) {
        super(21);
        videoForwardMsg = Json.from(json, OnlineVideoForwardMsg.class);
    }

    public OnlineVideoForwardAttachment(OnlineVideoForwardMsg videoForwardMsg) {
        super(21);
        this.videoForwardMsg = videoForwardMsg;
    }

    public OnlineVideoForwardMsg getVideoForwardMsg() {
        return videoForwardMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(videoForwardMsg);
    }
}

/*
 * Wraps a DiscussRecommendMsg. The constructor parses the JSON into it, and toJson writes the same
 * object back out, whatever send is.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

/**
 * A recommended discussion. Type code 12 (no caller names one).
 */
public class DiscussRecommAttachment extends CustomAttachment {

    private DiscussRecommendMsg recommendMsg;

    public DiscussRecommAttachment(String json) {
        super(12);
        recommendMsg = Json.from(json, DiscussRecommendMsg.class);
    }

    public DiscussRecommendMsg getRecommendMsg() {
        return recommendMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(recommendMsg);
    }
}

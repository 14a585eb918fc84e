/*
 * Wraps a ShareNewsMsg for a chat message, either parsed from JSON text or supplied directly.
 * toJson serializes the held object regardless of its flag.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

/**
 * Carries a ShareNewsMsg; both the parsing and the wrapping constructor use type 19.
 */
public class ShareNewsAttachment extends CustomAttachment {
    private ShareNewsMsg newsMsg;

    public ShareNewsAttachment(String data) {
        super(19);
        newsMsg = Json.from(data, ShareNewsMsg.class);
    }

    public ShareNewsAttachment(ShareNewsMsg dynamicMsg) {
        super(19);
        this.newsMsg = dynamicMsg;
    }

    public ShareNewsMsg getNewsMsg() {
        return newsMsg;
    }

    /**
     * Despite its name, this replaces the held news message, which getNewsMsg and toJson then
     * return.
     */
    public void setDynamicMsg(ShareNewsMsg newsMsg) {
        this.newsMsg = newsMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(newsMsg);
    }
}

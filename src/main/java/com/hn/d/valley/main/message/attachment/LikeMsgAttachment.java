/*
 * Parses a LikeMsg from JSON with Json.from into a type-10 attachment and serializes it back with
 * Json.to. The setter replaces the message that toJson writes.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class LikeMsgAttachment extends CustomAttachment {


    private LikeMsg likeMsg;


    public LikeMsgAttachment(String json) {
        super(10);
        likeMsg = Json.from(json, LikeMsg.class);
    }

    public LikeMsg getLikeMsg() {
        return likeMsg;
    }

    public void setLikeMsg(LikeMsg likeMsg) {
        this.likeMsg = likeMsg;
    }


    @Override
    public String toJson(boolean send) {
        return Json.to(likeMsg);
    }
}

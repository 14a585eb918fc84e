/*
 * Parses a ShowVideoCommentMsg from JSON text on construction and serializes the held object in
 * toJson, ignoring its boolean. There is no constructor taking a ready object, so one can only be
 * installed through the setter after construction.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

/**
 * 视频评论通知 类型25
 */
public class ShowVideoCommentMsgAttachment extends CustomAttachment {
    private ShowVideoCommentMsg showVideoCommentMsg;

    public ShowVideoCommentMsgAttachment(String data) {
        super(25);
        this.showVideoCommentMsg = Json.from(data, ShowVideoCommentMsg.class);
    }

    public ShowVideoCommentMsg getShowVideoCommentMsg() {
        return showVideoCommentMsg;
    }

    public void setShowVideoCommentMsg(ShowVideoCommentMsg showVideoCommentMsg) {
        this.showVideoCommentMsg = showVideoCommentMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(this.showVideoCommentMsg);
    }
}

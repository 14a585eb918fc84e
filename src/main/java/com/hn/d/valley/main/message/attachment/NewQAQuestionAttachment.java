/*
 * Parses a VideoQAMsg from a JSON string with Json.from into a type-26 attachment and writes it
 * back with Json.to. The setter replaces the message that toJson serializes.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.main.message.attachment.msg.VideoQAMsg;

public class NewQAQuestionAttachment extends CustomAttachment {
    private VideoQAMsg videoQAMsg;

    public NewQAQuestionAttachment(String json) {
        super(26);
        videoQAMsg = Json.from(json, VideoQAMsg.class);
    }

    public VideoQAMsg getVideoQAMsg() {
        return videoQAMsg;
    }

    public void setVideoQAMsg(VideoQAMsg videoQAMsg) {
        this.videoQAMsg = videoQAMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(videoQAMsg);
    }
}

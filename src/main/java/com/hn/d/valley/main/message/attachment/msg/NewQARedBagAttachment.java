/*
 * Holds a VideoQARedBagMsg as a type 28 attachment and can re-wrap it in a subclass chosen by the
 * message's extend_type. subTypeRentOrderAttachment returns NewQAQRedbagAttachment for
 * "chat_new_question", NewQAARedbagAttachment for "chat_answer", or this instance otherwise. Both
 * subclasses share the original message object and type 28.
 */
package com.hn.d.valley.main.message.attachment.msg;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.main.message.attachment.CustomAttachment;

public class NewQARedBagAttachment extends CustomAttachment {
    private VideoQARedBagMsg videoQARedBagMsg;

    public NewQARedBagAttachment(String data) {
        super(28);
        videoQARedBagMsg = Json.from(data, VideoQARedBagMsg.class);
    }

    public NewQARedBagAttachment(VideoQARedBagMsg Msg) {
        super(28);
        this.videoQARedBagMsg= Msg;
    }

    public VideoQARedBagMsg getVideoQAMsg() {
        return videoQARedBagMsg;
    }

    public void setVideoQAMsg(VideoQARedBagMsg videoQAMsg) {
        this.videoQARedBagMsg= videoQAMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(videoQARedBagMsg);
    }

    /**
     * Compares extend_type exactly. A null or other value such as "chat_question" returns this
     * unchanged, so the result is never null.
     */
    public NewQARedBagAttachment subTypeRentOrderAttachment() {
        if ("chat_new_question".equals(videoQARedBagMsg.getExtend_type())) {
            return new NewQAQRedbagAttachment(videoQARedBagMsg);
        } else if ("chat_answer".equals(videoQARedBagMsg.getExtend_type())) {
            return new NewQAARedbagAttachment(videoQARedBagMsg);
        }
        return this;
    }

    public static class NewQAQRedbagAttachment extends NewQARedBagAttachment {
        public NewQAQRedbagAttachment(VideoQARedBagMsg msg) {
            super(msg);
        }
    }

    public static class NewQAARedbagAttachment extends NewQARedBagAttachment {
        public NewQAARedbagAttachment(VideoQARedBagMsg msg) {
            super(msg);
        }
    }
}

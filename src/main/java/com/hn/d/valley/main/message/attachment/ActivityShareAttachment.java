/*
 * Wraps an ActivityShareMsg as a chat attachment with type tag 50. It is built either from a
 * message object or by parsing a JSON string with Json.from, and toJson writes it back out by
 * serializing that message with Json.to.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.main.message.attachment.msg.ActivityShareMsg;

public class ActivityShareAttachment extends CustomAttachment {


    private ActivityShareMsg mActivityMsg;

    public ActivityShareMsg getmActivityMsg() {
        return mActivityMsg;
    }

    public void setmActivityMsg(ActivityShareMsg mActivityMsg) {
        this.mActivityMsg = mActivityMsg;
    }

    /**
     * Leaves mActivityMsg null until setmActivityMsg is called, and the type tag is still 50.
     */
    public ActivityShareAttachment(int type) {
        super(50);
    }

    public ActivityShareAttachment(ActivityShareMsg mActivityMsg) {
        super(50);
        this.mActivityMsg = mActivityMsg;
    }

    public ActivityShareAttachment(String json) {
        super(50);
        mActivityMsg = Json.from(json, ActivityShareMsg.class);
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(mActivityMsg);
    }

}

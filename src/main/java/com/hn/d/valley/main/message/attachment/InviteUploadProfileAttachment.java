/*
 * Wraps an InviteUploadMsg as a type-14 attachment, built from JSON via Json.from or from a
 * message object, and serialized with Json.to.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class InviteUploadProfileAttachment extends CustomAttachment {
    private InviteUploadMsg inviteUploadMsg;

    public InviteUploadProfileAttachment(String json) {
        super(14);
        inviteUploadMsg = Json.from(json, InviteUploadMsg.class);
    }

    public InviteUploadProfileAttachment(InviteUploadMsg inviteUploadMsg) {
        super(14);
        this.inviteUploadMsg = inviteUploadMsg;
    }

    public InviteUploadMsg getInviteUploadMsg() {
        return inviteUploadMsg;
    }

    /**
     * Despite its name, this replaces inviteUploadMsg, which is the value toJson serializes.
     */
    public void setDynamicMsg(InviteUploadMsg inviteUploadMsg) {
        this.inviteUploadMsg = inviteUploadMsg;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(inviteUploadMsg);
    }
}

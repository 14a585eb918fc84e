/*
 * Wraps a ThirdShareLinkMsg from the msg subpackage, either parsed from JSON text or passed in
 * ready-made. toJson serializes whatever object the field holds at that moment and ignores its
 * boolean argument.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.main.message.attachment.msg.ThirdShareLinkMsg;

/**
 * 跳转第三方游戏 type 26
 */
public class ThirdShareLinkAttachment extends CustomAttachment {
    private ThirdShareLinkMsg thirdShareMsg;

    public ThirdShareLinkAttachment(String data) {
        super(26);
        thirdShareMsg = Json.from(data, ThirdShareLinkMsg.class);
    }

    public ThirdShareLinkAttachment(ThirdShareLinkMsg thirdShareMsg) {
        super(26);
        this.thirdShareMsg = thirdShareMsg;
    }

    public ThirdShareLinkMsg getThirdShareMsg() {
        return thirdShareMsg;
    }

    public void setThirdShareMsg(ThirdShareLinkMsg thirdShareMsg) {
        this.thirdShareMsg = thirdShareMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(this.thirdShareMsg);
    }
}

/*
 * Mirrors the third-party link attachment but holds a ThirdShareNetImageMsg. Both constructors fix
 * type 27, the setter swaps the held message, and toJson serializes that message alone, so the
 * type code is not part of its output.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.main.message.attachment.msg.ThirdShareNetImageMsg;

/**
 * 第三方分享网络图片 type 27
 */
public class ThirdShareNetImageAttachment extends CustomAttachment {
    private ThirdShareNetImageMsg thirdShareMsg;

    public ThirdShareNetImageAttachment(String data) {
        super(27);
        thirdShareMsg = Json.from(data, ThirdShareNetImageMsg.class);
    }

    public ThirdShareNetImageAttachment(ThirdShareNetImageMsg thirdShareMsg) {
        super(27);
        this.thirdShareMsg = thirdShareMsg;
    }

    public ThirdShareNetImageMsg getThirdShareMsg() {
        return thirdShareMsg;
    }

    public void setThirdShareMsg(ThirdShareNetImageMsg thirdShareMsg) {
        this.thirdShareMsg = thirdShareMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(this.thirdShareMsg);
    }
}

/*
 * Holds a RedPacket as a type-4 attachment, parsed from JSON with Json.from or given directly, and
 * serialized back with Json.to. The setter swaps the packet that toJson writes.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class RedPacketAttachment extends CustomAttachment {


    private RedPacket redPacket;

    public RedPacketAttachment(String json) {
        super(4);
        this.redPacket = Json.from(json, RedPacket.class);
    }

    public RedPacketAttachment(RedPacket redPacket) {
        super(4);
        this.redPacket = redPacket;
    }

    public RedPacket getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(RedPacket redPacket) {
        this.redPacket = redPacket;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(redPacket);
    }
}

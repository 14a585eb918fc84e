/*
 * Holds a RentOrderStatusMsg as a type 34 attachment and can re-wrap it in a narrower subclass
 * chosen by the message's sub_type. After parsing, a caller can use subTypeRentOrderAttachment to
 * get a CommentRentOrderMsgAttachment, SkillConfirmRentOrderMsgAttachment or
 * SkillRefuseRentOrderMsgAttachment. Each of these shares the same message object and also reports
 * type 34. The subclasses add no behaviour, so only their class marks the case.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

/**
 * 租赁订单状态
 */
public class RentOrderStatusMsgAttachment extends CustomAttachment {

    private RentOrderStatusMsg rentOrderStatusMsg;

    public RentOrderStatusMsgAttachment(String data) {
        super(34);
        rentOrderStatusMsg = Json.from(data, RentOrderStatusMsg.class);
    }

    public RentOrderStatusMsgAttachment(RentOrderStatusMsg msg) {
        super(34);
        rentOrderStatusMsg = msg;
    }

    public RentOrderStatusMsg getRentOrderStatusMsg() {
        return rentOrderStatusMsg;
    }

    /**
     * Matches sub_type exactly and case-sensitively. A null or unrecognised value, for example
     * "pay", falls through every branch and returns this instance unchanged, so the result is
     * never null.
     */
    public RentOrderStatusMsgAttachment subTypeRentOrderAttachment() {
        if ("comment".equals(rentOrderStatusMsg.getSub_type())) {
            return new CommentRentOrderMsgAttachment(rentOrderStatusMsg);
        } else if ("skill_confirm".equals(rentOrderStatusMsg.getSub_type())) {
            return new SkillConfirmRentOrderMsgAttachment(rentOrderStatusMsg);
        } else if ("skill_refuse".equals(rentOrderStatusMsg.getSub_type())) {
            return new SkillRefuseRentOrderMsgAttachment(rentOrderStatusMsg);
        }
        return this;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(rentOrderStatusMsg);
    }

    public static class CommentRentOrderMsgAttachment extends RentOrderStatusMsgAttachment {
        public CommentRentOrderMsgAttachment(RentOrderStatusMsg msg) {
            super(msg);
        }
    }

    public static class SkillConfirmRentOrderMsgAttachment extends RentOrderStatusMsgAttachment {
        public SkillConfirmRentOrderMsgAttachment(RentOrderStatusMsg msg) {
            super(msg);
        }
    }

    public static class SkillRefuseRentOrderMsgAttachment extends RentOrderStatusMsgAttachment {
        public SkillRefuseRentOrderMsgAttachment(RentOrderStatusMsg msg) {
            super(msg);
        }
    }
}

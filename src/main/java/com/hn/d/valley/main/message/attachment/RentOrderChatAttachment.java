/*
 * Holds an OrderChatMsg as a type 24 attachment, built either by parsing JSON text or by wrapping
 * an existing object. toJson serializes whatever object is held when it is called, so a value
 * passed to setOrderChatMsg changes the output.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

/**
 * 租赁订单聊天内容
 */
public class RentOrderChatAttachment extends CustomAttachment {

    private OrderChatMsg orderChatMsg;

    public RentOrderChatAttachment(String data) {
        super(24);
        orderChatMsg = Json.from(data, OrderChatMsg.class);
    }

    public RentOrderChatAttachment(OrderChatMsg orderChatMsg) {
        super(24);
        this.orderChatMsg = orderChatMsg;
    }

    public OrderChatMsg getOrderChatMsg() {
        return orderChatMsg;
    }

    public void setOrderChatMsg(OrderChatMsg orderChatMsg) {
        this.orderChatMsg = orderChatMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(orderChatMsg);
    }
}

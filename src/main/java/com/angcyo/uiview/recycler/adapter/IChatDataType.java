package com.angcyo.uiview.recycler.adapter;

/**
 * 聊天界面中数据的标记接口
 */
public interface IChatDataType {

    /**
     * 消息时间(毫秒), 用来显示聊天时间
     */
    long getChatTime();

    /**
     * 是否不显示聊天时间
     */
    boolean ignoreChatTime();
}

package com.bl.agent

/**
 * 会话的消息接收选项
 */
enum class RecvMsgOpt(var value: Int) {
    /**正常接收*/
    normal(0),
    /**不接收*/
    notReceive(1),
    /**接收但不提醒 (免打扰)*/
    notNotify(2)
}

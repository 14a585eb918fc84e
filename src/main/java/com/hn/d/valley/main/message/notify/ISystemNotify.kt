package com.hn.d.valley.main.message.notify

/**
 * The content is the id that matches the type, as listed below.
 */
interface ISystemNotify {
    //type:
    //friend:好友消息 [notifyContent:用户id]
    //valley：乌托邦消息 [notifyContent:用户id]
    //circle:圈子消息 [notifyContent:圈子id]
    //valleypolicy：价值主张消息 [notifyContent:用户id]
    //virtualimgproperty: 分身道具 [notifyContent:X]
    fun onNotify(type: String, content: String)
}

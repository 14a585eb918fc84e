package com.hn.d.valley.main.message.groupchat.mute

/**
 * muteType defaults to 1, the per-user mute check in the list below.
 */
data class GroupMuteEvent(
    var show: Boolean = false,
    var muteType: Int = 1
    /*
     * 1查看某用户是否被禁言
     * 2禁言（取消禁言）
     * 3邀请
     * 4置顶
     * 5添加管理员
     * 6取消管理员
     * 7移除群聊
     * 8昵称备注
     * */
)

package com.hn.d.valley.main.teamavchat.test.teamavchat.module

/**
 * 通话成员列表的一项: 类型 (1 被邀请的成员), 群 id (单聊是对方 uid), 成员的帐号和头像
 */
class TeamAVChatItem(
    val type: Int,
    val teamId: String?,
    val account: String?,
    val avatar: String?
)

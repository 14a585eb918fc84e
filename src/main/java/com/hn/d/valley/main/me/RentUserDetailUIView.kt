package com.hn.d.valley.main.me

/**
 * 租赁卖家的主页. 调用者只用到 isMe: 这个 uid 是不是当前登录的用户
 * (卖家的技能和评价在 SkillDetailUIView 里显示).
 */
class RentUserDetailUIView {
    companion object {
        @JvmStatic
        fun isMe(uid: String?): Boolean = UserDetailUIView2.isMe(uid)
    }
}

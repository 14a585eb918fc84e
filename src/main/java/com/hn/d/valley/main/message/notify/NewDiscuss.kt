package com.hn.d.valley.main.message.notify

/**
 * 新动态的观察者 (NewDiscussObserver.newDiscuss)
 */
interface NewDiscuss {
    /**发新动态的人的头像*/
    val avatar: String?
}

package com.hn.d.valley.main.message.notify

/**
 * 新动态的观察者 (NewDiscussObserver.newDiscuss)
 */
interface NewDiscuss

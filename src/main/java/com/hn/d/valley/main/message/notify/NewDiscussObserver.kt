/*
 * Stores the latest new-discussion content in Hawk, under a key scoped to the current user
 * account.
 */
package com.hn.d.valley.main.message.notify

import com.hn.d.valley.cache.UserCache
import com.orhanobut.hawk.Hawk

object NewDiscussObserver {

    private const val NEW_DISCUSS = "new_discuss"
    var newDiscuss: NewDiscuss? = null

    fun onNewDiscuss(content: String) {
        Hawk.put(NEW_DISCUSS + "_" + UserCache.getUserAccount(), content)
    }

}

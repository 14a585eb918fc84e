/*
 * Reads the current account's joinGrouping value from Hawk, trimmed, with empty as the default.
 */
package com.hn.d.valley.community.control

import com.hn.d.valley.cache.UserCache
import com.orhanobut.hawk.Hawk

object JoinGroupControl {
    val joinGrouping: String
        get() = Hawk.get(UserCache.getUserAccount() + "_joinGrouping", "").trim()
}

/*
 * Holds the last recent-contact list in one shared instance and sums unread counts per contact id;
 * each set replaces the whole list.
 */
package com.hn.d.valley.cache

import com.bl.agent.entity.RecentContact

/**
 * 最近会话 (消息页取到的列表), 给别的界面查某个会话的未读数
 */
class RecentContactsCache private constructor() {

    private var contacts: List<RecentContact> = emptyList()

    fun setRecentContacts(list: List<RecentContact>) {
        // The copy keeps later changes to the caller's list from showing here.
        contacts = ArrayList(list)
    }

    /**和 contactId (单聊是对方的 uid, 群聊是群 id) 的会话的未读数*/
    fun getRecentContactUnreadCount(contactId: String): Int =
            contacts.filter { it.contactId == contactId }.sumOf { it.unreadCount }

    companion object {
        private val INSTANCE = RecentContactsCache()

        @JvmStatic
        fun instance() = INSTANCE
    }
}

package com.hn.d.valley.main.message.session

import com.hn.d.valley.cache.TeamDataCache

/**
 * 最近会话的辅助
 */
object RecentContactsControl {

    /**会话的扩展服务器 (圈子的群在群资料的 ex 里带着它), 普通群和单聊为 null*/
    @JvmStatic
    fun getExtServer(sessionId: String): String? =
            TeamDataCache.getInstance().getTeamById(sessionId)?.extServer?.takeIf { it.isNotEmpty() }
}

package com.hn.d.valley.kotlin

import com.hn.d.valley.main.message.session.RecentContactsControl
import org.json.JSONObject

/**会话 (群 id) 的扩展服务器, 普通群和单聊为 null*/
val String.extServer: String?
    @JvmName("extServerOf") get() = RecentContactsControl.getExtServer(this)

fun getExtServer(sessionId: String): String? = RecentContactsControl.getExtServer(sessionId)

/**圈子群的圈子 id (扩展服务器里的 comm_id), 普通群为 null*/
fun getExtServerCommId(sessionId: String): String? = getExtServer(sessionId)?.run {
    JSONObject(this).getString("comm_id")
}

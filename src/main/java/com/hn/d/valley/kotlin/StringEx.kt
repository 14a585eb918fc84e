/*
 * String extensions that forward to user-cache, discussion and recent-contact helpers, with plain
 * top-level copies for callers that don't use extensions.
 */
package com.hn.d.valley.kotlin

import com.hn.d.valley.cache.NimUserInfoCache
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.message.session.RecentContactsControl
import org.json.JSONObject

/**
 * The receiver is passed as the second argument to the cache lookup, after the uid.
 */
fun String.getUserDisplayName(uid: String): String =
    NimUserInfoCache.getInstance().getUserDisplayName(uid, this)

fun String.getVideoUrlParams(): Array<String> = UserDiscussItemControl.getVideoParams(this)
fun String.getVideoTimeString(): String = UserDiscussItemControl.getVideoTime(this)
fun String.getVideoTimeLong(): Int = UserDiscussItemControl.getVideoTimeLong(this)
/**
 * The top-level function and the extension would compile to the same JVM signature. The JvmName
 * annotations keep the two from clashing.
 */
@JvmName("videoUrlParams")
fun getVideoUrlParams(url: String): Array<String> = url.getVideoUrlParams()
@JvmName("videoTimeString")
fun getVideoTimeString(time: String): String = time.getVideoTimeString()

fun String.getExtServer(): String? = RecentContactsControl.getExtServer(this)
/**
 * This returns null when there is no ext-server text. Malformed JSON or a missing comm_id key
 * makes org.json throw a JSONException.
 */
fun String.getExtServerCommId(): String? = this.getExtServer()?.run {
    JSONObject(this).getString("comm_id")
}

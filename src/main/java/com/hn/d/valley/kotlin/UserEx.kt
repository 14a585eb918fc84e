/*
 * Uses the uid's friend remark from the local Realm store, else name, else an empty string.
 */
package com.hn.d.valley.kotlin

import android.text.TextUtils
import com.hn.d.valley.bean.FriendBean
import com.hn.d.valley.realm.RRealm

/**用户显示的名字: 好友的备注, 不是好友或者没有备注时是 name*/
fun getUserDisplayName(name: String?, uid: String): String {
    val mark = RRealm.realm().where(FriendBean::class.java).equalTo("uid", uid).findFirst()?.mark
    return if (TextUtils.isEmpty(mark)) name ?: "" else mark!!
}

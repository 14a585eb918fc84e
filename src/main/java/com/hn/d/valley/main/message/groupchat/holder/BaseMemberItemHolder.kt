/*
 * Shared base for member holders; subclass clicks do nothing while groupMemberModel2 is null.
 */
package com.hn.d.valley.main.message.groupchat.holder

import com.angcyo.uiview.recycler.adapter.RStringItemHolder
import com.hn.d.valley.main.message.groupchat.GroupMemberModel2

abstract class BaseMemberItemHolder: RStringItemHolder() {
    var groupMemberModel2: GroupMemberModel2? = null
}

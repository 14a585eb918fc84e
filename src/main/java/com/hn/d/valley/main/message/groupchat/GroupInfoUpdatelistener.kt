/*
 * Callbacks for group changes: pinning, notification settings, rename, membership and dissolution.
 */
package com.hn.d.valley.main.message.groupchat

interface GroupInfoUpdatelistener {

    fun onGroupTop()

    fun onGroupNotifySetting()

    fun onGroupNameChanged(name :String?)

    fun onGroupMemebeerChanged()

    fun onGropuDissolve()
}

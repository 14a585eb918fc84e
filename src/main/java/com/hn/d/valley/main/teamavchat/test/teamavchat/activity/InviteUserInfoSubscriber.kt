/*
 * Takes a looked-up user profile and appends a TeamAVChatItem for the given account and team to
 * the activity's data list, using the profile's avatar.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.main.teamavchat.test.teamavchat.module.TeamAVChatItem

class InviteUserInfoSubscriber(
    private val activity: TeamAVChatActivity,
    private val account: String?
) : BaseSingleSubscriber<UserInfoBean?>() {
    override fun onSucceed(bean: UserInfoBean?) {
        // With a null profile, the account gets no entry in the list.
        if (bean == null) {
            return
        }
        // The activity's data list must already exist, because the !! throws when it is null.
        activity.data!!.add(
            TeamAVChatItem(
                1,
                activity.teamId,
                account,
                bean.avatar
            )
        )
    }
}

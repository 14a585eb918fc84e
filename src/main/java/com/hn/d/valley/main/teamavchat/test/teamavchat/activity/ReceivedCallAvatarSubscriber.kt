/*
 * Shows the avatar from a looked-up user profile in the given head image view.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.widget.HnGlideImageView

class ReceivedCallAvatarSubscriber(private val ivHead: HnGlideImageView?) :
    BaseSingleSubscriber<UserInfoBean?>() {
    override fun onSucceed(bean: UserInfoBean?) {
        // A null profile or a null view leaves the image untouched.
        if (bean == null) {
            return
        }
        ivHead?.setImageUrl(bean.avatar ?: "")
    }
}

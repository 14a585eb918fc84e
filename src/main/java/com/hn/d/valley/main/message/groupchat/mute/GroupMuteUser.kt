package com.hn.d.valley.main.message.groupchat.mute

/**
 * 群禁言用户
 */

data class GroupMuteUser(
    var yxGid: String? = "",
    var account: String? = "", //禁言网易IMid
    var mute: String? = "",
    var gid: String? = "", //群id
    val join_type: String? = "", //入群方式 1:邀请关系 2:分享关系 3:66号群主推荐
    var invite_name: String? = "", //邀请人昵称
    val managerType: Int = 1, //身份 1,创建者; 2,管理员; 3,普通成员
    var invite_user_name: String = "" //被邀请人的昵称
) {

    var userIsAdmin = false //管理员对管理员操作
    var userIsCreater = false //创建者对创建者操作
    var userIsManager = false //管理员对创建者操作 || 已经是管理员

    var invitor = "" //邀请人

    /**
     * Only the exact string "1" counts as muted; null, empty or any other value means not muted.
     */
    val isMute: Boolean
        get() = mute.equals("1")


    /**
     * 修改用户名片(备注+昵称)
     *
     * managerType  身份  1;创建者; 2,管理员; 3,普通成员
     */
    fun canUpdateUserCard(): Boolean {
        // Creators may always edit a card, admins only when the target is not already a manager,
        // and plain members never.
        return if (managerType == 1) {
            true
        } else if (managerType == 2) {
            !userIsManager
        } else {
            false
        }
    }


}

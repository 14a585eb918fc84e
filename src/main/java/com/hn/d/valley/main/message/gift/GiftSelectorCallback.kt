package com.hn.d.valley.main.message.gift

/**
 * Supplies the target user and item, and is told once a gift is chosen.
 */
interface GiftSelectorCallback {
    val uid: String
    val userName: String
    val itemId: String
    val itemType: String

    /**选择礼物成功*/
    fun onSucceed()
}

/*
 * Bundles a gift's ordered frame image paths with its optional animation config.
 */
package com.hn.d.valley.control

import com.hn.d.valley.main.message.gift.GiftConfig

data class GiftPlayParam(
        /**礼物帧动画图片列表*/
        val images: List<String>,
        /**gif动画配置*/
        val config: GiftConfig? = null
)

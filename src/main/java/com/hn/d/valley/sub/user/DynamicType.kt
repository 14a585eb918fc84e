package com.hn.d.valley.sub.user

/**
 * 发布动态的类型: 文字和图片, 视频
 */
enum class DynamicType {
    IMAGE, VIDEO
}

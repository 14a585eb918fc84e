/*
 * Parses the key=value lines of a gift animation's config.ini into six string fields. get returns
 * null for null or blank text. Otherwise it always returns a config, and any key that is absent
 * stays as "". The values are kept as raw strings, so callers do their own number conversion.
 */
package com.hn.d.valley.main.message.gift

/**
 * 礼物帧动画的配置, 来自动画包里的 config.ini (每行 key=value):
 * 显示位置 (position: 2 底部, 3 顶部, 其他居中), 时长 (秒), 帧数, 帧图片的前缀和宽高
 */
class GiftConfig {
    /**
     * All fields are strings and default to "", so a missing key never leaves a field null.
     */
    var position = ""
    var duration = ""
    var img_count = ""
    var prefix = ""
    var imgWidth = ""
    var imgHeight = ""

    companion object {
        /**解析 config.ini 的内容, 没有内容时返回 null*/
        @JvmStatic
        fun get(text: String?): GiftConfig? {
            if (text.isNullOrBlank()) {
                return null
            }
            // A line without '=' is skipped. The key is the text before the first '=' and the
            // value is the text after it, both trimmed. For example, "prefix = a=b" gives prefix
            // "a=b". For a repeated key, the later line wins, and keys match case-sensitively.
            val values = text.lines()
                    .filter { it.contains('=') }
                    .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
            return GiftConfig().apply {
                position = values["position"] ?: ""
                duration = values["duration"] ?: ""
                img_count = values["img_count"] ?: ""
                prefix = values["prefix"] ?: ""
                imgWidth = values["imgWidth"] ?: ""
                imgHeight = values["imgHeight"] ?: ""
            }
        }
    }
}

/*
 * Maps locale tags to arrays of alternating key and value strings holding a region name, dialling
 * code and ISO code. The bare "en" and "zh" tags repeat their full-locale entries.
 */
package com.ixtevex.app.utils

object LanguageUtilsKT {
    var languageToCountryCodeMap: Map<String, Any> = java.util.Map.of(
        "en_US", arrayOf(
            "name", "美国",
            "code", "+1",
            "iso_code", "US"
        ),
        "zh_CN", arrayOf(
            "name", "中国大陆",
            "code", "+86",
            "iso_code", "CN"
        ),
        "en", arrayOf("name", "美国", "code", "+1", "iso_code", "US"),
        "zh", arrayOf("name", "中国大陆", "code", "+86", "iso_code", "CN")
    )
}

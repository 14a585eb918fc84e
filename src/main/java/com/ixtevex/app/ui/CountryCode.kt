package com.ixtevex.app.ui

/**
 * isoCode falls back to "CN" when the caller passes none.
 */
data class CountryCode(
    val name: String,// 国家名字
    val pinyinRes: String, //拼音
    val code: String, //国家编码
    val isoCode: String = "CN", //国家iso代码,默认中国
)

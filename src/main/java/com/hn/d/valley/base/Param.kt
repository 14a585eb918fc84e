/*
 * Builds request parameter maps and keeps the current language. Each "key:value" argument is split
 * at its first colon into an insertion-ordered map. addCommon then adds uid, token and lang
 * without replacing keys the caller already gave, and buildInfoMap adds client fields the same
 * way. changeLang saves the language to Hawk when Hawk is ready and switches the app Locale.
 */
package com.hn.d.valley.base

import android.content.res.Configuration
import com.angcyo.uiview.RApplication
import com.angcyo.uiview.utils.RUtils
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.TokenControl
import com.orhanobut.hawk.Hawk
import java.util.Locale

/**
 * 请求参数. 每个参数写成 "key:value" (只按第一个 ':' 分开, value 里可以有 ':'),
 * 再加上公共字段: 登录后的 uid 和 token, 语言 lang; 调用者给出的同名字段优先.
 */
object Param {

    /**当前语言: 1 简体中文, 3 English*/
    @JvmField
    var lang = 1

    @JvmStatic
    fun getLang(): Int = lang

    /**
     * 切换语言: 保存到 Hawk, 并更新应用的 Locale
     */
    @JvmStatic
    fun changeLang(lang: Int) {
        this.lang = lang
        // Hawk may not be built yet; then only the in-memory value and the Locale change.
        if (Hawk.isBuilt()) {
            Hawk.put(Constant.LANG, lang)
        }
        // Any value other than 3 means Simplified Chinese.
        val locale = if (lang == 3) Locale.ENGLISH else Locale.SIMPLIFIED_CHINESE
        Locale.setDefault(locale)
        RApplication.getApp()?.resources?.let { resources ->
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /**语言代码: "zh" 或 "en"*/
    @JvmStatic
    fun getLanguageStr(): String = if (lang == 3) "en" else "zh"

    /**
     * 键值交替的数组转成 map, 例如 ["name", "美国", "code", "+1"]
     */
    @JvmStatic
    fun parseCountryInfo(info: Array<String>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        var i = 0
        // An odd-length array drops its last key; for example, 3 entries give one pair.
        while (i + 1 < info.size) {
            map[info[i]] = info[i + 1]
            i += 2
        }
        return map
    }

    /**
     * 主接口的参数, 带公共字段
     */
    @JvmStatic
    fun buildMap(vararg args: String): MutableMap<String, String> = build(true, *args)

    @JvmStatic
    @JvmName("buildMapArray")
    fun buildMap(args: Array<String>): MutableMap<String, String> = build(true, *args)

    /**
     * 业务服务接口的参数: 公共字段之外, 再带上客户端信息 (client_type, app_version)
     */
    @JvmStatic
    fun buildInfoMap(vararg args: String): MutableMap<String, String> {
        val map = build(true, *args)
        putIfAbsent(map, "client_type", "android")
        RApplication.getApp()?.let { putIfAbsent(map, "app_version", RUtils.getAppVersionName(it)) }
        return map
    }

    /**
     * 已有的参数加上公共字段 (返回新的 map)
     */
    @JvmStatic
    fun map(map: Map<String, String>): MutableMap<String, String> {
        val result = LinkedHashMap(map)
        addCommon(result)
        return result
    }

    /**
     * @param common 是否加上公共字段
     */
    @JvmStatic
    fun build(common: Boolean, vararg args: String): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        for (arg in args) {
            val index = arg.indexOf(':')
            if (index < 0) {
                map[arg] = ""
            } else {
                map[arg.substring(0, index)] = arg.substring(index + 1)
            }
        }
        if (common) {
            addCommon(map)
        }
        return map
    }

    private fun addCommon(map: MutableMap<String, String>) {
        val uid = UserCache.getUserAccount()
        // uid and token are added only for a logged-in account; lang is always added unless the
        // caller gave it.
        if (!uid.isNullOrEmpty()) {
            putIfAbsent(map, "uid", uid)
            if (!map.containsKey("token")) {
                map["token"] = TokenControl.getToken()
            }
        }
        putIfAbsent(map, "lang", getLanguageStr())
    }

    private fun putIfAbsent(map: MutableMap<String, String>, key: String, value: String?) {
        // Skips null values, so a missing version name leaves the key out.
        if (!map.containsKey(key) && value != null) {
            map[key] = value
        }
    }
}

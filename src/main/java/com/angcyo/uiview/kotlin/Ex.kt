/*
 * Small top-level helpers: lenient string-to-number conversion, number and file-existence checks,
 * Chinese-to-pinyin, density scaling, a bit flag test and date helpers. Java callers reach them
 * through the ExKt class, where the plain-path overload of isFileExists is named isFileExistsPath.
 */
@file:JvmName("ExKt")

package com.angcyo.uiview.kotlin

import android.text.TextUtils
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import net.sourceforge.pinyin4j.PinyinHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * One instance, seeded once when ExKt loads, shared through getRandom.
 */
private val random = Random(System.nanoTime())

/**共用的随机数生成器*/
fun getRandom(): Random = random

/**转成浮点数, 不是数字时返回0*/
fun String?.toFloatNumber(): Float = this?.trim()?.toFloatOrNull() ?: 0f

/**转成整数, 不是整数时返回0*/
fun String?.int_(): Int = this?.trim()?.toIntOrNull() ?: 0

/**是否是数字 (整数或小数)*/
fun String?.isNumber(): Boolean = !TextUtils.isEmpty(this) && this!!.matches(Regex("^-?\\d+(\\.\\d+)?$"))

/**字符串比较, 参数会先转成字符串*/
fun String?.equ(other: Any?): Boolean = TextUtils.equals(this, other?.toString())

/**文件是否存在*/
fun String?.isFileExists(): Boolean = !TextUtils.isEmpty(this) && File(this!!).exists()

/**
 * The extension also compiles to a static isFileExists(String), so this overload needs a different
 * JVM name to avoid a clash.
 */
@JvmName("isFileExistsPath")
fun isFileExists(path: String?): Boolean = path.isFileExists()

/**大数字缩写, 如 15000 -> 1.5万*/
fun String.shortString(): String = RUtils.getShortString(this)

/**
 * 汉字转成拼音 (大写), 其他字符保持不变
 */
fun String?.toPinyin(): String {
    if (TextUtils.isEmpty(this)) {
        return ""
    }
    val builder = StringBuilder()
    for (c in this!!) {
        val pinyin = try {
            // Characters with no pinyin reading give null, and exceptions are caught; both cases
            // append the character uppercased.
            PinyinHelper.toHanyuPinyinStringArray(c)
        } catch (e: Exception) {
            null
        }
        if (pinyin != null && pinyin.isNotEmpty()) {
            // The first reading of a character with several readings is used and its tone digit is
            // removed: "zhong1" becomes "ZHONG".
            builder.append(pinyin[0].replace(Regex("[0-9]"), "").uppercase(Locale.ROOT))
        } else {
            builder.append(c.uppercaseChar())
        }
    }
    return builder.toString()
}

fun Int.abs(): Int = Math.abs(this)

/**
 * 按设计图的密度换算成当前屏幕的像素, 如 dpi(1.5f) 表示按 hdpi 设计的尺寸
 */
fun Int.dpi(designDensity: Float): Int = (this * ScreenUtil.density / designDensity).toInt()

/**value 中是否包含位标识 flag*/
fun have(value: Int, flag: Int): Boolean = (value and flag) == flag

/**时间戳(毫秒)格式化*/
fun toTime(time: Long, pattern: String = "yyyy-MM-dd HH:mm"): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

/**
 * 距离现在还有几天 (不足一天按一天算, 已过去返回0)
 */
fun toNowDay(time: Long): Int {
    val diff = time - System.currentTimeMillis()
    if (diff <= 0) {
        return 0
    }
    val day = 24 * 60 * 60 * 1000L
    // Ceiling division: 1 ms gives 1, exactly one day gives 1, one day plus 1 ms gives 2.
    return ((diff + day - 1) / day).toInt()
}

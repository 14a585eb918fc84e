@file:JvmName("FloatExKt")

package com.angcyo.uiview.kotlin

import com.angcyo.uiview.utils.RUtils

/**
 * 保留小数位数
 *
 * @param bitNum 小数位数
 * @param halfUp true 四舍五入, false 直接舍去多余的位数
 */
@JvmOverloads
fun Float.decimal(bitNum: Int = 2, halfUp: Boolean = true): String = RUtils.decimal(this, bitNum, halfUp)

@JvmOverloads
fun Double.decimal(bitNum: Int = 2, halfUp: Boolean = true): String = RUtils.decimal(this, bitNum, halfUp)

/**绝对值*/
fun Float.abs(): Float = Math.abs(this)

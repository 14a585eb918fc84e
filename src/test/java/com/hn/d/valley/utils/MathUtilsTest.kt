package com.hn.d.valley.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class MathUtilsTest {

    /** 十几 has no leading 一 on its own, but keeps it as the tens of a larger number */
    @Test
    fun chineseNumbersFromTenToNineteenStartWithTen() {
        assertEquals(listOf("十", "十五", "十九", "二十一", "一百一十五"), listOf(10, 15, 19, 21, 115).map { MathUtils.ToConvtZH(it) })
    }
}

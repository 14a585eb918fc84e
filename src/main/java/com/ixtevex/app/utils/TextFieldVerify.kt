/*
 * Validates a phone number with libphonenumber, reading numbers without a leading plus as
 * belonging to the given region.
 */
package com.ixtevex.app.utils

import com.angcyo.uiview.utils.T_
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

fun verifyPhoneNumber(phoneNumber: String, isoCode: String = "CN"): Boolean {
    val phoneUtil = PhoneNumberUtil.getInstance()
    try {
        val number: PhoneNumber = phoneUtil.parse(phoneNumber, isoCode)
        return if (phoneUtil.isValidNumber(number)) {
            // 电话号码有效
            true
        } else {
            // Only a number that parses but fails validation calls T_.show; a parse failure
            // returns false without it.
            T_.show("请输入有效手机号")
            // 电话号码无效
            false
        }
    } catch (e: NumberParseException) {
        return false
    }

}

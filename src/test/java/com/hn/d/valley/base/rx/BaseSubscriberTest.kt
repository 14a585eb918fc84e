/*
 * Checks what BaseSubscriber does with a Bean whose error field is set. The item goes to onError
 * with the server's code, a toast shows that code in brackets before the message, and onEnd runs
 * once with isError true.
 */
package com.hn.d.valley.base.rx

import com.angcyo.uiview.net.RException
import com.hn.d.valley.base.Bean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import rx.Observable

@RunWith(RobolectricTestRunner::class)
class BaseSubscriberTest {

    /** a refused bean takes the error path: onError gets the server's code and shows it, and the request ends once, failed */
    @Test
    fun aRefusedBeanGoesToOnErrorAndEndsOnce() {
        val calls = mutableListOf<String>()
        val subscriber = object : BaseSubscriber<String, Bean<String>>() {
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                calls.add("error $code")
            }

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, error: RException?) {
                calls.add("end $isError")
            }
        }
        // Observable.just emits synchronously on subscribe, so calls is complete by the next line.
        Observable.just(Bean<String>().apply { error = Bean.Error().apply { code = 3010; msg = "账号异常" } }).subscribe(subscriber)
        assertEquals(listOf("error 3010", "end true"), calls)
        assertEquals("[3010]账号异常", ShadowToast.getTextOfLatestToast())
    }
}

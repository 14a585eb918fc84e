package com.hn.d.valley.main.other

import android.widget.TextView
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.bean.realm.AmapBean
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.functions.Action1

/**
 * The map view for a place on the AMap stand-in (location from the valley.location setting): picking my place, and
 * a place shown with its distance from me.
 */
@RunWith(RobolectricTestRunner::class)
class AmapUIViewTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            ValleyTest.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() = ValleyTest.stopServer()
    }

    @Test
    fun myPlaceIsPickedAndAPlaceShowsItsDistance() {
        val main = ValleyTest.signIn("+8613900000001").get()
        var sent: AmapBean? = null
        main.layout.startIView(AmapUIView(Action1 { sent = it }, null, "", true))
        ValleyTest.waitForTop<AmapUIView>(main)
        ValleyTest.waitFor { ValleyTest.findText(main.window.decorView, "福田区") }
        ValleyTest.tap(main, "发送")
        val place = ValleyTest.waitFor { sent }
        assertEquals(22.543099, place.latitude, 1e-6)
        assertEquals("深圳市", place.city)

        //红包的位置: 只看, 显示到我的距离
        val packet = AmapBean().apply { latitude = 22.553099; longitude = 114.057868 }
        main.layout.startIView(AMapSelectLocationUIView(false, packet).setShowRoute(true))
        ValleyTest.waitForTop<AMapSelectLocationUIView>(main)
        ValleyTest.waitFor { main.findViewById<TextView>(R.id.distance_view)?.text?.toString()?.takeIf { it == "距离你 1.11km" } }
        assertNull(ValleyTest.findText(main.window.decorView, "发送"))
    }
}

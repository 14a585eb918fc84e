package com.hn.d.valley.main.other.city

import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.main.MainUIView
import com.hn.d.valley.stub.server.MiscEndpoints
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The city picker: the list from the stand-in, a picked city handed to the caller, and the rent city submitted.
 */
@RunWith(RobolectricTestRunner::class)
class CitySelectUIViewTest {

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
    fun aPickedCityReachesTheCaller() {
        val main = ValleyTest.signIn("+8613900000001").get()
        var picked: CitySelectControl.CityBean? = null
        CitySelectUIView.start(main.layout) { picked = it }
        ValleyTest.waitForTop<CitySelectUIView>(main)
        //定位的城市, 热门城市, A-Z 的城市
        ValleyTest.waitFor { ValleyTest.findText(main.window.decorView, "深圳市") }
        //搜索城市, 列表滚动到这个城市
        ValleyTest.top(main).mView.findViewById<ExEditText>(R.id.search_view).setText("杭")
        ValleyTest.idle(1000)
        ValleyTest.tap(main, "杭州")
        assertEquals("330100", ValleyTest.waitFor { picked }.c)
        ValleyTest.waitForTop<MainUIView>(main)
    }

    @Test
    fun theRentCityIsSubmittedOnlyWhenItChanged() {
        val main = ValleyTest.signIn("+8613900000001").get()
        val picked = ArrayList<String>()
        CitySelectUIView.start(main.layout, true, CitySelectControl.CityBean("110100", "北京")) { picked.add(it.n) }
        ValleyTest.waitForTop<CitySelectUIView>(main)
        ValleyTest.tap(main, "北京")
        ValleyTest.tap(main, "提交")
        assertEquals("当前城市已选中", ShadowToast.getTextOfLatestToast())
        ValleyTest.tap(main, "上海")
        ValleyTest.tap(main, "提交")
        ValleyTest.waitForTop<MainUIView>(main)
        assertEquals(listOf("北京", "上海"), picked)
        assertEquals("310100", MiscEndpoints.of(ValleyTest.server).rentCities["80001"])
        assertTrue(ShadowToast.showedToast("城市更新成功"))
    }
}

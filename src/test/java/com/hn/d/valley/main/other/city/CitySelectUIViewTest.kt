/*
 * Checks the city picker reached from the skill-rental entry of the me tab, with the test server
 * shared across the class. One test uses an account that lands on RentMsgUIView, picks a city
 * through the search box and expects its name back on the form. The other uses seller 80002, who
 * lands on RentManagerUIView2. Resubmitting that seller's current city is refused with a toast;
 * another city is then submitted and the stored code is read back from RentStore.
 */
package com.hn.d.valley.main.other.city

import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.main.rent.RentManagerUIView2
import com.hn.d.valley.main.rent.RentMsgUIView
import com.hn.d.valley.stub.server.RentStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The city picker from the rent screens: the list from the stand-in, a picked city on the rent form, and the
 * seller's city submitted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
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

    /** 我 → 技能出租 (phone 的) */
    private fun rentScreen(phone: String): com.hn.d.valley.activity.HnUIMainActivity {
        // The screen this opens depends on the account (the form for 80003, the manager page for
        // seller 80002), so each caller waits for its own type.
        val main = ValleyTest.signIn(phone).get()
        main.findViewById<android.view.View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "技能出租")
        return main
    }

    @Test
    fun aPickedCityReachesTheRentForm() {
        val main = rentScreen("+8613900000003")
        ValleyTest.waitForTop<RentMsgUIView>(main)
        ValleyTest.tap(main, "所在城市")
        ValleyTest.waitForTop<CitySelectUIView>(main)
        //定位的城市, 热门城市, A-Z 的城市
        ValleyTest.waitFor { ValleyTest.findText(main.window.decorView, "深圳市") }
        //搜索城市, 列表滚动到这个城市
        ValleyTest.top(main).mView.findViewById<ExEditText>(R.id.search_view).setText("杭")
        // Gives the search a second of looper time to filter and scroll the list before the match
        // is tapped.
        ValleyTest.idle(1000)
        ValleyTest.tap(main, "杭州")
        ValleyTest.waitForTop<RentMsgUIView>(main)
        ValleyTest.waitFor { ValleyTest.findText(ValleyTest.top(main).mView, "杭州") }
    }

    @Test
    fun theSellersCityIsSubmittedOnlyWhenItChanged() {
        val main = rentScreen("+8613900000002")
        ValleyTest.waitForTop<RentManagerUIView2>(main)
        ValleyTest.tap(main, "广州")
        ValleyTest.waitForTop<CitySelectUIView>(main)
        // Tapping 广州 in the picker selects the seller's current city, which the submit below
        // refuses.
        ValleyTest.tap(main, "广州")
        ValleyTest.tap(main, "提交")
        assertEquals("当前城市已选中", ShadowToast.getTextOfLatestToast())
        ValleyTest.tap(main, "上海")
        ValleyTest.tap(main, "提交")
        ValleyTest.waitForTop<RentManagerUIView2>(main)
        // The city is saved as a numeric code, 310100 for the 上海 tapped above, not as its name.
        assertEquals("310100", RentStore.of(ValleyTest.server).seller("80002").city)
        // showedToast looks at every toast shown so far, not only the latest, so a later toast
        // does not hide this one.
        assertTrue(ShadowToast.showedToast("城市更新成功"))
    }
}

package com.hn.d.valley.community

import android.view.View
import com.angcyo.uiview.net.Api
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.base.Param
import com.hn.d.valley.community.service.CommunityService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Apply records: following the seeded private community 502 (元界跑步团) only records a join request that waits
 * for approval (agree "1"); the records page then lists it without the 申请 button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class CommunityApplyListTest {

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
    fun privateCommunityWaitsForApproval() {
        val main = ValleyTest.signIn("13900000004").get()
        val body = Api.api(CommunityService::class.java).attention(Param.buildMap("comm_id:502")).toBlocking().single().string()
        assertTrue(body, body.contains("\"agree\":\"1\""))

        main.startIView(CommunityApplyListUIView())
        val row = waitFor { findText(top(main).mView, "元界跑步团") }
        val item = generateSequence(row as View) { it.parent as? View }.first { it.findViewById<View>(R.id.button_view) != null }
        assertEquals(View.GONE, item.findViewById<View>(R.id.button_view).visibility)
    }
}

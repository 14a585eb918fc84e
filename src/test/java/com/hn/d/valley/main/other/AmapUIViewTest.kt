/*
 * Runs two map flows under Robolectric on one stub server shared by the whole class. The first
 * seeds a location message and opens it from the chat to check the distance label and that nothing
 * can be sent. The second seeds a user, a verified name and an order so the shop form can be
 * reached. It then picks an address on the map and expects that address back in the form.
 */
package com.hn.d.valley.main.other

import android.view.View
import android.widget.TextView
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.main.shop.AddEditShopUIView
import com.hn.d.valley.main.shop.CooperStatusUIView
import com.hn.d.valley.stub.server.ChatStore
import com.hn.d.valley.stub.server.ShopEndpoints
import io.openim.android.sdk.models.LocationElem
import io.openim.android.sdk.models.Message
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map on the AMap stand-in (my location from the valley.location setting, 深圳市福田区): a location message in a
 * chat shows its place with the distance from me; the shop form's address row picks my place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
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

    /** 点 text 所在的可点的 View (消息的内容, 表单的行) */
    private fun tapRow(root: View, text: String) =
            generateSequence(waitFor { ValleyTest.findText(root, text) } as View) { it.parent as? View }.first { it.isClickable }.performClick()

    @Test
    fun aLocationMessageOpensTheMapWithTheDistanceFromMe() {
        // Sent from 80002 to 80001 before sign-in, so the location is already in the chat when it
        // opens.
        ChatStore.current.send("80002", Message().apply {
            contentType = 109
            locationElem = LocationElem().apply { description = "红包街口"; latitude = 22.553099; longitude = 114.057868 }
        }, "80001", null)
        val main = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.openFriend(main, "Alice")
        tap(main, "发消息")
        waitForTop<ChatUIView>(main)
        tapRow(top(main).mView, "红包街口")
        waitForTop<AmapUIView>(main)
        waitFor { top(main).mView.findViewById<TextView>(R.id.distance_view)?.text?.toString()?.takeIf { it == "距离你 1.11km" } }
        //只看, 不能发送
        assertNull(ValleyTest.findText(main.window.decorView, "发送"))
    }

    @Test
    fun theShopFormsAddressRowPicksMyPlace() {
        val shops = ValleyTest.server.shops()
        // A fresh user is created with a verified true name and an order in status 2, so the
        // cooperation screen can offer 添加店铺.
        ValleyTest.server.users().addSeeded("80121", "+8613900000121", "", "Hana", "abc123")
        shops.verified["80121"] = ShopEndpoints.Verified().apply { trueName = "Hana" }
        shops.orders["t80121"] = ShopEndpoints.Order().apply { tradeNo = "t80121"; uid = "80121"; status = "2" }
        val main = ValleyTest.signIn("+8613900000121").get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        tap(main, "我要合作")
        waitForTop<CooperStatusUIView>(main)
        tapRow(top(main).mView, "添加店铺")
        waitForTop<AddEditShopUIView>(main)
        tapRow(top(main).mView, "店铺地址:")
        waitForTop<AmapUIView>(main)
        val place = waitFor { top(main).mView.findViewById<TextView>(R.id.address_view)?.text?.toString()?.takeIf { it.contains("福田区") } }
        tap(main, "保存")
        waitForTop<AddEditShopUIView>(main)
        // The same text back in the form shows the picked place reached the address row.
        waitFor { ValleyTest.findText(top(main).mView, place) }
    }
}

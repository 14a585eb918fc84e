/*
 * Runs the skill-rental flows end to end against one test server per class, signing in different
 * seeded accounts as buyer, new seller and existing seller. placeOrderScreen opens the order page
 * from the chat with Alice. The order tests then either pay from the wallet behind the PIN or are
 * refused for a missing time. The seller test writes two paid orders straight into RentStore
 * before accepting one and refusing the other in the UI. Money is compared in hundredths, so 20.00
 * is 2000.
 */
package com.hn.d.valley.main.rent

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.widget.RRatingBar
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.PIN
import com.hn.d.valley.ValleyTest.havePin
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.stub.server.RentStore
import com.hn.d.valley.stub.server.WalletStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * Rent: 龙小虾 (80001) rents Alice's (80002, seeded seller) 王者荣耀 skill at 20.00 a time and pays from the
 * balance behind the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class RentTest {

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

    /**
     * Getters, so each access wraps the current server.
     */
    private val wallets get() = WalletStore.of(ValleyTest.server)
    private val rent get() = RentStore.of(ValleyTest.server)

    /**
     * Compares only the latest toast's text with the expected one.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /**
     * Searches only the top view, so a view with the same id on a page underneath is not matched.
     */
    private fun view(activity: UILayoutActivity, id: Int): View = waitFor { top(activity).mView.findViewById<View>(id) }

    private fun me(phone: String, entry: String): UILayoutActivity {
        val main = ValleyTest.signIn(phone).get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(main, entry)
        return main
    }

    /** 龙小虾 在和 Alice 的聊天里点 "+" 面板的下单, 选技能到下单 */
    private fun placeOrderScreen(): UILayoutActivity {
        val main = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.openFriend(main, "Alice")
        tap(main, "发消息")
        waitForTop<ChatUIView>(main)
        // Opens the input's extra panel, where the order command sits.
        top(main).mView.findViewById<View>(R.id.input_command_view).performClick()
        idle()
        tap(main, "下单")
        waitForTop<SelectSkillDialog>(main)
        tap(main, "王者荣耀")
        waitForTop<RentPlaceOrderUIView>(main)
        return main
    }

    @Test
    fun anOrderIsPlacedAndPaidFromTheBalanceBehindThePin() {
        val main = placeOrderScreen()
        havePin()
        tap(main, "时间")
        val dateDialog = waitForTop<DateHourDialog>(main)
        // Tomorrow at noon keeps the time in the future whatever hour the test runs; minutes and
        // seconds keep their current values.
        dateDialog.setTime(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 12) }.time)
        tap(main, "确定")
        tap(main, "数量")
        waitForTop<RentNumDialog>(main)
        tap(main, "确定")
        tap(main, "确认租TA")
        waitForTop<RentOrderDetailUIView>(main)
        //付款的倒计时从 15 分钟往下走
        val countdown = view(main, R.id.chronometer_count_time) as TextView
        // Accepts 14:xx or 15:xx, since some seconds may pass before the text is read; the text
        // itself is the failure message.
        assertTrue(countdown.text.toString(), Regex("1[45]:\\d\\d").matches(countdown.text))
        val order = waitFor { rent.orders.lastOrNull() }
        // One unit at 20.00 makes 2000.
        assertEquals(2000, order.money)

        val before = wallets.balance("80001")
        tap(main, "支付")
        waitForTop<PayUIDialog>(main)
        (view(main, R.id.password_input_view) as EditText).setText(PIN)
        // Nothing is tapped after the PIN is typed, so entering it alone sends the payment; the
        // stored order is polled until its status is 1.
        waitFor { order.status.takeIf { it == 1 } }
        assertEquals(before - 2000, wallets.balance("80001"))

        //聊天: 订单的卡片发给卖家, 打开和她的聊天; 卖家点卡片看到卖家的订单
        waitForTop<RentOrderDetailUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "已支付") }
        tap(main, "聊天")
        waitForTop<ChatUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "已支付") }
        val alice = ValleyTest.signIn("+8613900000002").get()
        SessionHelper.startP2PSession(alice.layout, "80001")
        val card = waitFor { ValleyTest.findText(top(alice).mView, "已支付") }
        // Climbs to the first ancestor with a listener, the order card. Type 0 on the detail page
        // is what the seller gets from the card.
        generateSequence(card as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals(0, waitForTop<RentOrderDetailUIView>(alice).type)
    }

    @Test
    fun aNewSellerAddsASkillFromThePicker() {
        val main = me("+8613900000003", "技能出租")
        waitForTop<RentMsgUIView>(main)
        tap(main, "+添加技能")
        waitForTop<SelectWorkUIView>(main)
        tap(main, "王者荣耀")
        (view(main, R.id.tv_invited_num) as EditText).setText("10")
        tap(main, "确定")
        waitForTop<RentMsgUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "王者荣耀") }
        assertNotNull(ValleyTest.findText(top(main).mView, "10.00元"))

        //选一天的空闲时间, 提交申请
        tap(main, "星期一")
        tap(main, "提交")
        // Polls until the seller record's state reaches 2 after the application is sent.
        val seller = waitFor { rent.seller("80003").takeIf { it.state == 2 } }
        assertEquals(1000, seller.skills.single().money)
    }

    @Test
    fun aSellerSeesHerSkillsAndPicksAnotherToAdd() {
        val main = me("+8613900000002", "技能出租")
        waitForTop<RentManagerUIView2>(main)
        waitFor { ValleyTest.findText(top(main).mView, "王者荣耀") }
        tap(main, "添加技能")
        waitForTop<SelectWorkUIView2>(main)
        tap(main, "英雄联盟")
        waitForTop<EditSkillUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "星期一") }
    }

    @Test
    fun aNewSkillKeepsItsRecordedVoice() {
        shadowOf(ValleyTest.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = me("+8613900000002", "技能出租")
        waitForTop<RentManagerUIView2>(main)
        tap(main, "添加技能")
        waitForTop<SelectWorkUIView2>(main)
        tap(main, "英雄联盟")
        waitForTop<EditSkillUIView>(main)
        //长按录音 6 秒, 松开后语音留下可以试听
        val record = view(main, R.id.tv_audio_record)
        val down = SystemClock.uptimeMillis()
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Six seconds of looper time between the down and up events, which share one down time, so
        // they form a single held gesture.
        idle(6000)
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        waitFor { ValleyTest.findText(top(main).mView, "试听") }
        assertTrue(view(main, R.id.iv_delte_audio).isShown)
    }

    @Test
    fun anOrderWithoutATimeIsRefusedByThePage() {
        val main = placeOrderScreen()
        // Counted before the tap, so an unchanged count shows the refused order never reached the
        // server.
        val orders = rent.orders.size
        tap(main, "确认租TA")
        toast("请选择时间")
        assertEquals(orders, rent.orders.size)
    }

    @Test
    fun theSellerAcceptsOnePaidOrderAndRefusesAnotherWhichIsRefunded() {
        val skill = rent.seller("80002").skills[0]
        // One day from now, in seconds.
        val start = System.currentTimeMillis() / 1000 + 86400
        repeat(2) {
            // Each pass takes an order through RentStore and pays the skill's price from 80001's
            // wallet without the UI, giving two paid orders to act on.
            rent.pay(wallets, "80001", rent.take("80001", "80002", skill.type, skill.subtype, skill.money, 1, start, "").orderid.toString(), skill.money)
        }
        // A lambda so the counts of status 2 and 4 can be taken again after the UI acts. Only the
        // changes are asserted, because other tests on the shared server may have left orders.
        val statuses = { listOf(2, 4).map { s -> rent.orders.count { it.status == s } } }
        val (accepted, refused) = statuses()
        val before = wallets.balance("80001")
        val main = me("+8613900000002", "我出售的")
        // Counts touchable views reading 接单 in the whole window. One fewer after the reload shows
        // the accepted order lost its buttons.
        val buttons = { waitFor { ValleyTest.findText(top(main).mView, "接单") }.rootView.touchables.count { (it as? TextView)?.text == "接单" } }
        val shown = buttons()
        tap(main, "接单")
        tap(main, "确定")
        toast("接单成功")
        //the list reloads: the accepted order has no buttons
        waitFor { (buttons() == shown - 1).takeIf { it } }
        tap(main, "拒绝")
        tap(main, "确定")
        toast("拒绝成功")
        assertEquals(listOf(accepted + 1, refused + 1), statuses())
        // Only the refused order's money returns to the buyer.
        assertEquals(before + skill.money, wallets.balance("80001"))
    }
}

/*
 * Seeds custom messages from 80002 to 80001, each with contentType 110, its type in extension and
 * JSON in data, plus one location message. It then opens that chat and checks which holder class
 * each row binds and what some holders display. A holder is read from its row view's R.id.tag, so
 * each row must first be scrolled into view and bound. The other tests run order and diamond flows
 * that end in notices in the 小助手 chat, then follow those notices to their screens.
 */
package com.hn.d.valley.main.message

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.UILayoutActivity
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.PIN
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.game.GameChatUIView
import com.hn.d.valley.main.message.chat.viewholder.*
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.main.rent.AllOrderEvaluateUIView
import com.hn.d.valley.main.rent.RentOrderDetailUIView
import com.hn.d.valley.sub.other.RechargeCenterUIView
import com.hn.d.valley.stub.server.ChatStore
import com.hn.d.valley.stub.server.RentStore
import com.hn.d.valley.stub.server.WalletStore
import com.hn.d.valley.sub.other.KlgDiamondUIVIew
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.LocationElem
import io.openim.android.sdk.models.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Chat holders: every custom message type shows through its holder; a shared game opens its room; the stand-in's
 * flows (an order accepted and finished, 龙钻 bought) send their notices from 小助手 (13) to the user's chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ChatHolderTest {

    /**
     * A getter, so it follows the store of the server restarted around each test.
     */
    private val store get() = ChatStore.current

    @Before
    fun setUp() {
        ValleyTest.startServer()
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    /** Alice (80002) 发给 龙小虾 的自定义消息 */
    private fun custom(type: String, data: String) {
        val message = Message()
        message.contentType = 110
        // The type goes in extension and the JSON in data. description only repeats the type in
        // brackets.
        message.customElem = CustomElem().apply { this.data = data; extension = type; description = "[$type]" }
        store.send("80002", message, "80001", null)
    }

    /** 打开 龙小虾 和 peer 的聊天, 等到 count 条消息 */
    private fun chat(peer: String, count: Int): Pair<UILayoutActivity, ChatUIView> {
        val a = ValleyTest.signIn("+8613900000001").get()
        SessionHelper.startP2PSession(a.layout, peer)
        val chat = waitForTop<ChatUIView>(a)
        waitFor { chat.msgAdapter.allDatas.takeIf { it.size == count } }
        main = a
        return a to chat
    }

    /**
     * Set only by chat; reading it before chat has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: UILayoutActivity

    /** 第 i 条消息绑定的 holder */
    private fun holder(chat: ChatUIView, i: Int): Any {
        val recycler = top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows that are laid out have a view holder, so scrolling to i comes first. The
        // holder object is then read from the item view's tag, and waitFor retries until the tag
        // is set.
        recycler.scrollToPosition(i)
        return waitFor { recycler.findViewHolderForAdapterPosition(i)?.itemView?.getTag(R.id.tag) }
    }

    @Test
    fun eachCustomTypeShowsThroughItsHolder() {
        // Each entry pairs (type to JSON) with the expected holder class. One type can map to
        // different holders depending on the JSON. For example, the two 13 entries differ only by
        // the media fields, and the two 7 entries differ by extend_type.
        val expected = listOf(
                "5" to """{"extend_type":"redbag_grab","msg":"红包被领取","rid":"1","owner":80001,"graber":80002}""" to MsgViewHolderLootoutRedbagMsg::class.java,
                "-1" to """{"msg":"你的红包已被领完","rid":"1","best":80002}""" to MsgViewHolderLootoutRedbagMsg::class.java,
                "7" to """{"extend_type":"redbag","msg":"红包退款","money":150,"reason":"过期未领完","transferid":"1","extend":{"rid":"1"}}""" to MsgVHRefundMsg::class.java,
                "7" to """{"extend_type":"withdraw","id":"1","msg":"提现已到账支付宝","money":150}""" to MsgVHReceiptsNoticeMsg::class.java,
                "12" to """{"discuss_id":"1","msg":"推荐一个话题"}""" to MsgVHDiscussRecommend::class.java,
                "13" to """{"item_id":"1","msg":"一条动态"}""" to MsgVHDynamicShareDetail::class.java,
                "13" to """{"item_id":"1","msg":"一条动态","media":"","media_type":"3"}""" to MsgVHDynamicShareDetail2::class.java,
                "19" to """{"item_id":"1","msg":"一条资讯"}""" to MsgVHDynamicShareDetail::class.java,
                "14" to """{"uid":"80002","msg":"邀请你完善资料"}""" to MsgVHInviteUploadProfile::class.java,
                "17" to """{"goods":"diamond","money":600,"created":1700000000,"extend":{"coins":6}}""" to MsgVHKLGCoinConsume::class.java,
                "34" to """{"msg":"卖家已接单","sub_type":"pick","orderid":20001}""" to MsgVHRentOrder2::class.java,
                "34" to """{"msg":"订单已完成","sub_type":"comment","orderid":20001}""" to MsgVHRentOrder::class.java,
                "50" to """{"username":"Alice","rid":"80002","activityId":"1"}""" to MsgVHActivityShare::class.java)
        // Sent in list order, which the assertion below expects to be the order of the rows.
        expected.forEach { (message, _) -> custom(message.first, message.second) }
        // Sent last, so the location row is expected at index expected.size, which is 13.
        store.send("80002", Message().apply { contentType = 109; locationElem = LocationElem().apply { description = "广州塔"; latitude = 23.1; longitude = 113.3 } }, "80001", null)
        // 13 custom messages plus the location message make 14 rows.
        val (_, chat) = chat("80002", expected.size + 1)
        // Each class is read by scrolling to its row, so the comparison covers all 14 rows,
        // including those off screen at first.
        assertEquals(expected.map { it.second } + MsgViewHolderLocation::class.java, chat.msgAdapter.allDatas.indices.map { holder(chat, it).javaClass })

        //what the holders show
        val recycler = top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
        // The lambda calls holder only to scroll to row i and wait until it is bound; after that,
        // the TextView is read from the same row.
        val text = { i: Int, id: Int -> holder(chat, i); recycler.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString() }
        assertTrue(text(0, R.id.tv_hongbao_notice).endsWith("领取了你的红包"))
        assertEquals("过期未领完", text(2, R.id.des_view))
        assertEquals("提现已到账支付宝", text(3, R.id.tv_pc_name))
        assertEquals("邀请你完善资料", text(8, R.id.tv_msg))
        // Row 9 is the type 17 entry with money 600 and extend.coins 6. The holder shows the
        // coins, 6, not the money.
        assertEquals("充值6个龙钻成功", text(9, R.id.des_view))
        assertEquals("卖家已接单", text(10, R.id.text_view))
        assertEquals("广州塔", text(13, R.id.location_address_view))
    }

    @Test
    fun aSharedGameOpensTheRoomOfWhoSharedIt() {
        // The rid in the JSON, 80002, is the id whose room must open.
        custom("50", """{"avatar":"","username":"Alice","rid":"80002","activityId":"1","start_time":0,"reward":300}""")
        val (a, chat) = chat("80002", 1)
        val recycler = top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
        holder(chat, 0)
        // The click goes to message_item_content, the view in the row that opens the game.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.message_item_content).performClick()
        assertEquals("80002", waitForTop<GameChatUIView>(a).to_rid)
    }

    /** 消息页里 小助手 的会话, 等到 text 的通知 */
    private fun notice(a: UILayoutActivity, text: String): TextView {
        // Opens the messages tab and the 小助手 conversation, then returns the text view of the
        // notice once it appears.
        a.findViewById<View>(R.id.main_tab_message).performClick()
        idle()
        val row = waitFor { ValleyTest.findText(top(a).mView, "小助手") }
        generateSequence(row as View) { it.parent as? View }.first { it.isClickable }.performClick()
        waitForTop<ChatUIView>(a)
        return waitFor { ValleyTest.findText(top(a).mView, text) }
    }

    @Test
    fun anOrderAcceptedAndFinishedIsNoticedFromTheSystemAccount() {
        val rent = RentStore.of(ValleyTest.server)
        val skill = rent.seller("80002").skills.first()
        // The order is created and paid directly through RentStore and WalletStore. Its time is
        // one day (86400 s) ahead, in seconds. Only the seller's accept happens in the UI.
        val order = rent.take("80001", "80002", skill.type, skill.subtype, skill.money, 1, System.currentTimeMillis() / 1000 + 86400, "")
        rent.pay(WalletStore.of(ValleyTest.server), "80001", order.orderid.toString(), order.money)
        //the seller accepts it from 我出售的
        val alice = ValleyTest.signIn("+8613900000002").get()
        alice.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(alice, "我出售的")
        tap(alice, "接单")
        tap(alice, "确定")
        // order is the object that take returned. waitFor polls its status until it reads 2, the
        // value this test expects after the accept.
        waitFor { order.status.takeIf { it == 2 } }

        //the buyer reads it in 小助手's chat and opens the order, then finishes it there
        val a = ValleyTest.signIn("+8613900000001").get()
        notice(a, "王者荣耀: 卖家已接单")
        tap(a, "查看详情")
        assertEquals(order.orderid, waitForTop<RentOrderDetailUIView>(a).orderid)
        tap(a, "完成订单")
        tap(a, "确定")
        // Finishing the order in the detail view is expected to move the status to 6.
        waitFor { order.status.takeIf { it == 6 } }
        waitForTop<ChatUIView>(a)
        val finished = waitFor { ValleyTest.findText(top(a).mView, "王者荣耀: 订单已完成 去评价") }
        (finished.text as Spanned).getSpans(0, finished.text.length, ClickableSpan::class.java).single().onClick(finished)
        waitForTop<AllOrderEvaluateUIView>(a)
    }

    @Test
    fun diamondsBoughtAreNoticedAndTheNoticeOpensTheDiamonds() {
        val a = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.havePin()
        a.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(a, "我的钱包")
        a.onBackPressed()
        tap(a, "充值中心")
        waitForTop<RechargeCenterUIView>(a)
        tap(a, "龙钻")
        waitForTop<KlgDiamondUIVIew>(a)
        // Waits for the 6 钻 option before buying.
        waitFor { ValleyTest.findText(top(a).mView, "6 钻") }
        tap(a, "立即充值")
        waitForTop<PayUIDialog>(a)
        // Typing the PIN alone completes the payment, with no extra tap, and the flow returns to
        // KlgDiamondUIVIew.
        waitFor { top(a).mView.findViewById<android.widget.EditText>(R.id.password_input_view) }.setText(PIN)
        waitForTop<KlgDiamondUIVIew>(a)
        a.onBackPressed()
        // The two backs leave the diamond and recharge screens. idle(1000) lets them close before
        // the messages tab is opened.
        a.onBackPressed()
        idle(1000)
        val card = notice(a, "充值6个龙钻成功")
        // Climbs to the first ancestor that has an OnClickListener, not merely one that is
        // clickable, because the card's listener is what opens the diamonds.
        generateSequence(card as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitForTop<KlgDiamondUIVIew>(a)
    }
}

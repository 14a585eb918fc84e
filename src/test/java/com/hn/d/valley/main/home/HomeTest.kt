/*
 * Drives the home tab under Robolectric against the local server that ValleyTest starts once for
 * the whole class, so grabs and payments from one test stay visible to the others. Each test signs
 * in a seeded account and moves through the UI with the private helpers: marker lookup, simulated
 * finger taps on the map, row taps, and waits for the top screen or a text. It then checks the
 * effects on screen and also directly in the server's WalletStore. Every map lookup goes through
 * waitFor, whose blocks here return null until the packet list has put the marker on the map.
 */
package com.hn.d.valley.main.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GrabedResultBean
import com.hn.d.valley.bean.PakageListModel
import com.hn.d.valley.bean.ShopDetailBean
import com.hn.d.valley.main.MainUIView
import com.hn.d.valley.main.home.nearby.NearbyShopUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.other.city.CitySelectUIView
import com.hn.d.valley.main.seek.SeekUIView
import com.hn.d.valley.main.shop.ShopManageUIView
import com.hn.d.valley.main.squre.OpenSqureRedPacketUIDialog
import com.hn.d.valley.main.squre.SqureMoreUIDialog
import com.hn.d.valley.main.squre.SqureRedbagDetailUIView2
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.stub.server.WalletStore
import com.hn.d.valley.sub.user.PublishDynamicUIView2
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
 * The home tab (the first tab after sign-in) on the stand-in's seed near the set location (22.543099,114.057868):
 * map packets 90001 (Alice's lucky packet of 5 parts) and 90002 (Bob's shop packet), the shops 老街牛肉面 and
 * Alice 花店, people nearby; 80001 (龙小虾) has 500.00 in the wallet, 80003 (Bob) nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class HomeTest {

    /**
     * The server starts once per class, not once per test, so balances carry over between tests.
     * That is why every money check compares against a balance read just before the action, never
     * against a fixed seed amount.
     */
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
     * This is a getter, so each read wraps whatever ValleyTest.server is at that moment.
     */
    private val wallets get() = WalletStore.of(ValleyTest.server)

    /**
     * The map is searched on the whole activity, not on top(main).mView like the other helpers,
     * and waitFor repeats the lookup until the view exists.
     */
    private fun map(main: UILayoutActivity): TextureMapView = waitFor { main.findViewById<TextureMapView>(R.id.map_view) }

    /** 地图上 package_id 的红包 (首页拉到红包列表之后才有) */
    private fun packetMarker(main: UILayoutActivity, packageId: String) = waitFor {
        // Markers carry their packet bean in `object`. The safe cast skips markers holding
        // anything else, and firstOrNull gives null until the packet arrives, which keeps waitFor
        // retrying.
        map(main).map.mapScreenMarkers.firstOrNull { (it.`object` as? PakageListModel.DataListBean)?.package_id == packageId }
    }

    /** 像手指那样点地图上的红包 (先放大到它, 附近的红包不会挡住它) */
    private fun tapPacket(main: UILayoutActivity, packageId: String) {
        val marker = packetMarker(main, packageId)
        val mapView = map(main)
        // Moving the camera onto the marker puts it at the view centre, well inside the view's
        // bounds, before the touch point is computed.
        mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 19f))
        // The camera move must settle first; otherwise toScreenLocation would project with the old
        // camera and the touch would miss.
        idle()
        val point = mapView.toScreenLocation(marker.position)
        val time = SystemClock.uptimeMillis()
        // The touch lands 3 pixels above the projected anchor. A DOWN/UP pair at one point, 50 ms
        // apart, makes a short tap rather than a drag or a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y - 3, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y - 3, 0))
        idle()
    }

    /** 点一行: 文字所在的可以点击的那一层 */
    private fun tapRow(main: UILayoutActivity, text: String) {
        val view = waitFor { findText(top(main).mView, text) }
        // Climbs from the label through its parents and clicks the nearest clickable one, so a
        // listener set on the row container is still reached. first throws NoSuchElementException
        // if no ancestor is clickable.
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    /** 等到最上面的界面是 T, 超时时说出最上面是什么 */
    private inline fun <reified T> screen(main: UILayoutActivity): T = try {
        waitForTop<T>(main)
    } catch (e: AssertionError) {
        throw AssertionError("waiting for ${T::class.java.simpleName}, top is ${top(main).mIView.javaClass.simpleName}: ${e.message}")
    }

    /** 等到最上面的界面里有 text */
    private fun see(main: UILayoutActivity, text: String) = try {
        waitFor { findText(top(main).mView, text) }
    } catch (e: AssertionError) {
        throw AssertionError("no $text on ${top(main).mIView.javaClass.simpleName}: ${e.message}")
    }

    /**
     * The field is searched only on the top screen, so this must run after the screen holding the
     * id has come up. The idle afterwards lets the UI handle the new text before the next step.
     */
    private fun typeIn(main: UILayoutActivity, id: Int, text: String) {
        waitFor { top(main).mView.findViewById<EditText>(id) }.setText(text)
        idle()
    }

    @Test
    fun afterSignInTheAppOpensOnTheHomeTabWithItsGuideAndTheNoviceGiftOnce() {
        // Passing firstRun = true is not enough to show the guide again. The second sign-in below
        // uses the same flag and expects neither guide nor gift.
        val main = ValleyTest.signIn("+8613900000003", firstRun = true).get()
        //第一次: 首页上是引导图, 点掉之后是新人红包
        tapRow(main, "红包游戏在这里, 中间的 + 可以发红包")
        screen<NoviceCheckDialog>(main)
        val before = wallets.balance("80003")
        tap(main, "领取")
        // The gift must add exactly 188 to the balance read before 领取 was tapped. With any other
        // difference the block keeps returning null, and waitFor never succeeds.
        waitFor { (wallets.balance("80003") - before).takeIf { it == 188 } }
        val mainView = screen<MainUIView>(main)
        // After the gift dialog closes, the home tab must be the selected tab.
        assertEquals(R.id.main_tab_home, mainView.currentTabId)
        //地图上有两个红包, 顶部有附近的人
        packetMarker(main, "90001")
        packetMarker(main, "90002")
        // Waits until the top strip holds exactly 3 children.
        waitFor { main.findViewById<android.view.ViewGroup>(R.id.pile_layout)?.takeIf { it.childCount == 3 } }
        //顶部的热门视频在播放
        waitFor { main.findViewById<android.view.ViewGroup>(R.id.media_control_layout)?.getChildAt(0) as? android.view.TextureView }

        //再次登录: 没有引导图, 新人红包不再出现
        val again = ValleyTest.signIn("+8613900000003", firstRun = true).get()
        packetMarker(again, "90001")
        // Nothing is tapped for 2 s. A guide or a gift dialog would have replaced MainUIView on
        // top during that time.
        idle(2000)
        assertTrue(top(again).mIView is MainUIView)
        // The balance still being before + 188 shows the gift was paid only once across both
        // sign-ins.
        assertEquals(before + 188, wallets.balance("80003"))
    }

    @Test
    fun aMapPacketIsOpenedGrabbedIntoTheBalanceAndItsDetailShowsTheGrab() {
        val main = ValleyTest.signIn("+8613900000001").get()
        val before = wallets.balance("80001")
        tapPacket(main, "90001")
        screen<OpenSqureRedPacketUIDialog>(main)
        see(main, "花店开张, 红包送给附近的你")
        // The open button is found by id, not by text, so it is clicked directly instead of
        // through tap.
        top(main).mView.findViewById<View>(R.id.iv_open).performClick()
        screen<SqureRedbagDetailUIView2>(main)
        // Only a positive increase is required. The measured amount is kept so the balance can be
        // checked again at the end.
        val grabbed = waitFor { (wallets.balance("80001") - before).takeIf { it > 0 } }
        //领取的人里有我
        waitFor { top(main).mView.findViewById<RecyclerView>(R.id.like_user_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        //倒计时之后: 更多里是投诉和红包位置
        idle(3500)
        tap(main, "更多")
        screen<SqureMoreUIDialog>(main)
        see(main, "红包位置")
        // Two backs, each confirmed with screen before the next: the first closes the more dialog,
        // the second leaves the detail view. A back sent before the screen settles could hit the
        // wrong layer.
        main.onBackPressed()
        screen<SqureRedbagDetailUIView2>(main)
        main.onBackPressed()
        screen<MainUIView>(main)
        //我的红包: 抢到的
        tap(main, "我的红包")
        screen<HomePackageLookUIView>(main)
        tapRow(main, "我抢到的")
        see(main, "花店开张, 红包送给附近的你")
        // The balance matching before + grabbed shows that opening the detail view and the 我的红包
        // list added nothing more.
        assertEquals(before + grabbed, wallets.balance("80001"))
    }

    @Test
    fun aSecondGrabOfTheSamePacketIsRefusedAndPaysNothing() {
        val main = ValleyTest.signIn("+8613900000004").get()
        packetMarker(main, "90001")
        //同一个帐号在另一台手机上先抢到了
        var first: Int? = null
        // Calls the grab endpoint for packet 90001 outside the UI, after signing in as 80004, so
        // the account already holds a grab before the marker is tapped.
        Api.api(SqureService::class.java)
                .squrePick(Param.buildMap("package_id:90001", "extend:{\"square_redbag\":\"1\"}"))
                .compose(Rx.transformer(GrabedResultBean::class.java))
                .subscribe(object : BaseSingleSubscriber<GrabedResultBean>() {
                    override fun onSucceed(bean: GrabedResultBean) {
                        // Only the code is stored. The wait below needs the call to finish and
                        // checks no particular code.
                        first = bean.code
                    }
                })
        waitFor { first }
        // The balance is read after the direct grab, so only what the tap adds is compared.
        val balance = wallets.balance("80004")
        //再点地图上的这个红包: 服务器说已经领过, 不再打开抢红包, 只看详情
        tapPacket(main, "90001")
        // The detail view must come up directly, with no OpenSqureRedPacketUIDialog in between.
        screen<SqureRedbagDetailUIView2>(main)
        see(main, "花店开张, 红包送给附近的你")
        assertEquals(balance, wallets.balance("80004"))
    }

    @Test
    fun aPacketPublishedFromTheDailyTasksIsPaidFromTheBalanceAndShowsOnTheMapForOthers() {
        val main = ValleyTest.signIn("+8613900000001").get()
        // Sets up the PIN that is later typed into PayUIDialog as ValleyTest.PIN.
        ValleyTest.havePin()
        tap(main, "每日任务")
        screen<DayTaskUIView>(main)
        see(main, "当日+2")
        tapRow(main, "发一个红包")
        screen<PublishDynamicUIView2>(main)
        typeIn(main, R.id.input_view, "街口的奶茶店开业")
        // An amount of 2 is split into 2 parts.
        typeIn(main, R.id.packet_money_view, "2")
        typeIn(main, R.id.packet_num_view, "2")
        val before = wallets.balance("80001")
        tap(main, "发布")
        screen<PayUIDialog>(main)
        typeIn(main, R.id.password_input_view, ValleyTest.PIN)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "红包已投放" } }
        // The typed amount 2 is expected to take 200 from the balance, so the wallet counts 100
        // for each typed unit.
        assertEquals(before - 200, wallets.balance("80001"))

        //别人的首页地图上有这个红包
        val alice = ValleyTest.signIn("+8613900000002").get()
        waitFor { map(alice).map.mapScreenMarkers.firstOrNull { (it.`object` as? PakageListModel.DataListBean)?.uid == "80001" } }
    }

    @Test
    fun aPacketIsRefusedOnAWrongPinAndOnAShortBalance() {
        val main = ValleyTest.signIn("+8613900000004").get()
        ValleyTest.havePin()
        tap(main, "每日任务")
        tapRow(main, "发一个红包")
        screen<PublishDynamicUIView2>(main)
        typeIn(main, R.id.input_view, "请大家吃面")
        // 500 over 5 parts must exceed what 80004 holds, so that the correct PIN later still fails
        // with 余额不足.
        typeIn(main, R.id.packet_money_view, "500")
        typeIn(main, R.id.packet_num_view, "5")
        val before = wallets.balance("80004")
        tap(main, "发布")
        screen<PayUIDialog>(main)
        typeIn(main, R.id.password_input_view, "000000")
        // A wrong PIN raises a plain UIDialog over the pay dialog. Confirming it must leave
        // PayUIDialog on top with the balance unchanged, so the PIN can be typed again in the same
        // dialog.
        screen<UIDialog>(main)
        tap(main, "确定")
        assertTrue(top(main).mIView is PayUIDialog)
        assertEquals(before, wallets.balance("80004"))
        typeIn(main, R.id.password_input_view, ValleyTest.PIN)
        // endsWith allows text before 余额不足 in the toast. The balance check after it shows a
        // refused payment takes nothing.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.endsWith("余额不足") } }
        assertEquals(before, wallets.balance("80004"))
    }

    @Test
    fun nearbyPeopleAndNearbyShopsOpenFromTheHomeTab() {
        val main = ValleyTest.signIn("+8613900000001").get()
        tap(main, "身边的人")
        screen<SeekUIView>(main)
        // childCount counts only the rows laid out, so all names must fit on screen to be read.
        // takeIf isNotEmpty keeps waiting until rows appear.
        val names = waitFor {
            val recycler = top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
            (0 until (recycler?.childCount ?: 0)).map { recycler.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString() }
                    .takeIf { it.isNotEmpty() }
        }
        // Compared as sets, so the order of the rows does not matter.
        assertEquals(setOf("Alice", "Bob", "Carol"), names.toSet())
        main.onBackPressed()
        screen<MainUIView>(main)

        tap(main, "附近小店")
        screen<NearbyShopUIView>(main)
        //每个店一次: 过了最后一页是空的, 不再加载更多
        val adapter = waitFor { top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? RBaseAdapter<*> }
        // Both conditions are needed: data alone could still be the first page with load-more on.
        // Load-more switched off shows paging went past the empty last page.
        val shops = waitFor { adapter.allDatas.takeIf { it.isNotEmpty() && !adapter.isEnableLoadMore } }
        // Each item is cast to ShopDetailBean, so an item of another type fails the test with
        // ClassCastException.
        assertEquals(listOf("老街牛肉面", "Alice 花店"), shops.map { (it as ShopDetailBean).name })
        see(main, "Alice 花店")
        tapRow(main, "老街牛肉面")
        screen<ShopManageUIView>(main)
        see(main, "老街牛肉面")
    }

    @Test
    fun theCityPickerChangesTheHomeCity() {
        val main = ValleyTest.signIn("+8613900000001").get()
        // Tapped by its text, so the home tab must show 深圳市 as the city right after sign-in.
        tap(main, "深圳市")
        screen<CitySelectUIView>(main)
        tap(main, "北京")
        screen<MainUIView>(main)
        // The picker must close back to MainUIView, where the city label now reads 北京.
        see(main, "北京")
    }
}

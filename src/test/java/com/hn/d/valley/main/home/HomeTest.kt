package com.hn.d.valley.main.home

import android.widget.TextView
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GrabedResultBean
import com.hn.d.valley.main.seek.SeekUIView
import com.hn.d.valley.service.RewardService
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.stub.server.WalletStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home area on the stand-in's seed: people near the set location (22.543099,114.057868), map red packets
 * (90001: Alice's lucky packet of 5 parts) grabbed once into the balance, and the 红包榜 board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class HomeTest {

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

    /** 广场的抢红包 (is_pick 0 只看能不能抢), 返回服务器的 code */
    private fun pick(packageId: String, isPick: Boolean): Int {
        var code: Int? = null
        Api.api(SqureService::class.java)
                .squrePick(Param.buildMap("package_id:$packageId", if (isPick) "extend:{\"square_redbag\":\"1\"}" else "is_pick:0"))
                .compose(Rx.transformer(GrabedResultBean::class.java))
                .subscribe(object : BaseSingleSubscriber<GrabedResultBean>() {
                    override fun onSucceed(bean: GrabedResultBean) {
                        code = bean.code
                    }
                })
        return waitFor { code }
    }

    @Test
    fun nearbyPeopleAreListedNearestFirstWithoutMe() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.startIView(SeekUIView())
        val names = waitFor {
            val recycler = top(main).mView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
            (0 until (recycler?.childCount ?: 0)).map { recycler.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString() }
                    .takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Alice", "Bob", "Carol"), names)
    }

    @Test
    fun aMapPacketIsGrabbedOnceIntoTheBalanceAndCountsOnTheBoard() {
        val main = ValleyTest.signIn("+8613900000001").get()
        val wallets = WalletStore.of(ValleyTest.server)
        val before = wallets.balance("80001")
        assertEquals(4, pick("90001", false))
        assertEquals(0, pick("90001", true))
        val grabbed = wallets.balance("80001") - before
        assertTrue(grabbed > 0)
        //第二次: 已经领过, 余额不变
        assertEquals(5, pick("90001", true))
        assertEquals(5, pick("90001", false))
        assertEquals(before + grabbed, wallets.balance("80001"))

        //红包榜上有我, 第一名
        main.startIView(ListNameUIView(ListNameUIView.HB_LIST))
        waitFor { ValleyTest.findText(top(main).mView, "排名: 1") }
        waitFor { ValleyTest.findText(top(main).mView, "龙小虾") }
    }

    @Test
    fun theSenderCannotGrabHisOwnMapPacketAndAnUnknownOneIsAnError() {
        ValleyTest.signIn("+8613900000002").get()
        assertEquals(8, pick("90001", true))
        var error: Int? = null
        Api.api(SqureService::class.java).squrePick(Param.buildMap("package_id:1"))
                .compose(Rx.transformer(GrabedResultBean::class.java))
                .subscribe(object : BaseSingleSubscriber<GrabedResultBean>() {
                    override fun onError(code: Int, msg: String?) {
                        error = code
                    }
                })
        assertEquals(1007, waitFor { error })
    }

    @Test
    fun theNoviceGiftIsPaidIntoTheBalanceOnceFromItsDialog() {
        val main = ValleyTest.signIn("+8613900000003").get()
        val wallets = WalletStore.of(ValleyTest.server)
        val before = wallets.balance("80003")
        main.startIView(NoviceCheckDialog())
        ValleyTest.tap(main, "领取")
        waitFor { (wallets.balance("80003") - before).takeIf { it == 188 } }
        //领过之后: 检查为 0, 再领是错误, 余额不变
        var check: Int? = null
        Api.api(RewardService::class.java).noviceCheck(Param.buildMap())
                .compose(Rx.transformer(Int::class.javaObjectType))
                .subscribe(object : BaseSingleSubscriber<Int>() {
                    override fun onSucceed(bean: Int) {
                        check = bean
                    }
                })
        assertEquals(0, waitFor { check })
        var error: Int? = null
        Api.api(RewardService::class.java).pickNoviceGift(Param.buildMap())
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onError(code: Int, msg: String?) {
                        error = code
                    }
                })
        assertEquals(1001, waitFor { error })
        assertEquals(before + 188, wallets.balance("80003"))
    }
}

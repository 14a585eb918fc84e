package com.hn.d.valley.game

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.Json
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.bean.MessageTypeDataBean
import com.hn.d.valley.game.bean.RankboardBean
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.neovisionaries.ws.client.angcyo.RWebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocketListener
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import rx.subscriptions.CompositeSubscription
import java.net.URLEncoder

/**
 * Games against the stand-in: the game room's chat over the chat-room socket (the address GameChatUIView.webUrl
 * builds from the valley.chatroom.host setting), and a Q&A game published through the pay dialog, paid in 龙钻,
 * scored, ranked and its reward shared out.
 */
@RunWith(RobolectricTestRunner::class)
class GameTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            System.setProperty("valley.server.game_seconds", "5")
            ValleyTest.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() = ValleyTest.stopServer()
    }

    /** 以登录的用户进入房间 rid, 收到的消息放进 received */
    private fun join(rid: String, received: MutableList<GameChatBean>): RWebSocket {
        val query = Param.buildInfoMap("rid:$rid").entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "utf8")}" }
        val socket = RWebSocket.create()
        socket.addListener(object : RWebSocketListener() {
            override fun onMessage(message: String) {
                received.add(Json.from(message, GameChatBean::class.java))
            }
        })
        socket.connect("ws://" + System.getProperty("valley.chatroom.host") + "/ws?" + query)
        ValleyTest.waitFor { if (socket.isConnect) true else null }
        return socket
    }

    @Test
    fun twoMembersOfARoomExchangeMessages() {
        ValleyTest.signIn("+8613900000002")
        val alice = mutableListOf<GameChatBean>()
        val aliceSocket = join("80001", alice)
        ValleyTest.signIn("+8613900000001")
        val mySocket = join("80001", mutableListOf())

        //Alice 看到龙小虾进来, 房间里 2 人
        val joined = ValleyTest.waitFor {
            alice.map { Json.from(it.msg, MessageTypeDataBean::class.java) }.firstOrNull { it.isUserJoin && it.uid == "80001" }
        }
        assertEquals(2, joined.onlines)
        var detail: ChatroomDetailBean? = null
        Api.service(ChatroomService::class.java).detail(Param.buildInfoMap("rid:80001"))
                .compose(Rx.transformer(ChatroomDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<ChatroomDetailBean>() {
                    override fun onSucceed(bean: ChatroomDetailBean?) {
                        detail = bean
                    }
                })
        assertEquals(setOf("80001", "80002"), ValleyTest.waitFor { detail }.onlinelist.map { it.uid }.toSet())

        MsgControl.sendMessage(CompositeSubscription(), 0, "大家好", "80001")
        val message = ValleyTest.waitFor { alice.firstOrNull { it.type == 0 } }
        assertEquals("大家好", message.msg)
        assertEquals("80001", message.uid)
        mySocket.closeWebSocket()
        aliceSocket.closeWebSocket()
    }

    /** 发布一场问答游戏 (奖励 reward 分), 返回读取结果的函数 */
    private fun publish(reward: Int): () -> Pair<Int, String>? {
        var result: Pair<Int, String>? = null
        val params = PayUIDialog.Params().setType(6).setMoney(reward)
                .setBuildParams("rid:" + com.hn.d.valley.cache.UserCache.getUserAccount(), "type:1", "subtype:1", "allow_range:0",
                        "reward:$reward", "copy_num:3", "send_gift:", "start_time:0", "pay_way:1", "private:0")
        PayUIDialog({ code, msg -> result = code to msg }, params).createActivity()
        return { result }
    }

    @Test
    fun aQaGameIsPaidInDiamondsScoredAndRanked() {
        ValleyTest.signIn("+8613900000001")
        val account = ValleyTest.server.wallets().account("80001")
        val money = account.money
        val (code, activityId) = ValleyTest.waitFor(value = publish(300))
        assertEquals(200, code)
        //300 分的奖励要 20 龙钻
        assertEquals(20, account.diamonds)

        //游戏开始后才能提交成绩 (2 题答对, 1 题答错, 用时 5 秒)
        var committed: String? = null
        ValleyTest.waitFor {
            Api.service(ActivityService::class.java).commitData(Param.buildInfoMap("rid:80001", "version:1", "data:2_1_5000"))
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            committed = "ok"
                        }

                        override fun onError(code: Int, msg: String?) {
                        }
                    })
            ValleyTest.idle(300)
            committed
        }

        //游戏结束后, 排行榜上是自己, 奖励全部给了唯一的玩家
        //晚到的回答也要收下: 每次请求的结果都放进同一个变量
        var bean: RankboardBean? = null
        val board = ValleyTest.waitFor {
            Api.service(ActivityService::class.java).rankboard(Param.buildInfoMap("activity_id:$activityId"))
                    .compose(Rx.transformer(RankboardBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<RankboardBean>() {
                        override fun onSucceed(b: RankboardBean?) {
                            bean = b
                        }
                    })
            ValleyTest.idle(500)
            bean?.takeIf { it.rankBoard.ranklist.firstOrNull()?.extend?.reward == 300 }
        }
        assertEquals(1, board.myRankNum)
        assertEquals(2, board.rankBoard.ranklist[0].extend.score)
        assertEquals(money + 300, account.money)
    }

    @Test
    fun aShortDiamondBalanceIsRefused() {
        ValleyTest.signIn("+8613900000004")
        val result = publish(300)
        assertTrue(ValleyTest.waitFor { ShadowToast.getTextOfLatestToast() }.endsWith("龙钻不足"))
        assertNull(result())
        assertEquals(0, ValleyTest.server.wallets().account("80004").diamonds)
    }
}

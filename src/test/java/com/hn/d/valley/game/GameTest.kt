/*
 * Signs users in through the UI and enters game rooms from the discover tab, against a test server
 * started once per class. room walks the tab to the game list, clicks the owner's row and returns
 * the room's view, which the tests read for the online count or for message rows. A second member
 * can be played by a socket client joined outside the app. The refusal test checks both the dialog
 * text and the server-side wallet.
 */
package com.hn.d.valley.game

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.community.CommunityChatTest
import com.hn.d.valley.game.activity.GameListUIVIew
import com.hn.d.valley.game.activity.PublishActivityUIVIew
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Games from the discover tab's 游戏 row: a game room's screen counts the members on the chat-room socket as they come and go; a game
 * its publisher has too few 龙钻 for is refused by the publish screen.
 */
@RunWith(RobolectricTestRunner::class)
class GameTest {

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

    /** 发现 → 游戏 */
    private fun gameList(main: UILayoutActivity) {
        main.findViewById<View>(R.id.main_tab_found).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "游戏")
        ValleyTest.waitForTop<GameListUIVIew>(main)
    }

    /** 游戏列表里 owner 的游戏, 点开进入它的房间 (返回房间界面的 View) */
    private fun room(main: UILayoutActivity, owner: String): View {
        gameList(main)
        val list = ValleyTest.top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
        val name = ValleyTest.waitFor { ValleyTest.findText(list, owner) }
        generateSequence(name as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        ValleyTest.idle()
        ValleyTest.waitForTop<GameChatUIView>(main)
        // Returns the top view right after the room is reached. A caller that keeps it goes on
        // reading that room after another user signs in.
        return ValleyTest.top(main).mView
    }

    /**
     * Reads the text of the online-count view, compared as a string such as "1" or "2".
     */
    private fun online(room: View) = room.findViewById<TextView>(R.id.online_user_view).text.toString()

    /** 一个进程里只有一个登录的用户, 房间界面不显示自己发的消息: 两个人的房间看在线人数 */
    @Test
    fun aGameRoomCountsItsMembersAsTheyComeAndGo() {
        val alice = ValleyTest.signIn("+8613900000002")
        val aliceRoom = room(alice.get(), "Alice")
        // The owner alone in the room must see 1 before the second user joins, so the later 2 is
        // caused by the join.
        ValleyTest.waitFor { online(aliceRoom).takeIf { it == "1" } }
        val me = ValleyTest.signIn("+8613900000001")
        val myRoom = room(me.get(), "Alice")

        //两个人都在房间里
        ValleyTest.waitFor { online(aliceRoom).takeIf { it == "2" } }
        ValleyTest.waitFor { online(myRoom).takeIf { it == "2" } }

        //龙小虾离开, Alice 的房间里剩 1 人
        me.destroy()
        // Destroying the second user's activity leaves the room, and the owner's count must drop
        // back to 1.
        ValleyTest.waitFor { online(aliceRoom).takeIf { it == "1" } }
        alice.destroy()
        ValleyTest.idle()
    }

    /** Alice 在她的房间里说话 (房间协议的 socket), 龙小虾看到的那一行有她的头像 */
    @Test
    fun aMessageFromAnotherMemberShowsTheirAvatar() {
        val avatar = ValleyTest.server.url() + "files/alice.png"
        // The avatar URL is set on the server's user record before the member joins, so the row
        // can be checked against that exact URL.
        ValleyTest.server.users().get("80002").avatar = avatar
        ValleyTest.signIn("+8613900000002")
        // The other member is a socket client built from the room's web URL with an id, a name and
        // the avatar, and it joins outside the app.
        val alice = CommunityChatTest.Member(GameChatUIView.webUrl("80002", "Alice", avatar)).join()
        val me = ValleyTest.signIn("+8613900000001")
        val myRoom = room(me.get(), "Alice")
        alice.send("你好")
        val text = ValleyTest.waitFor { ValleyTest.findText(myRoom, "你好") }
        // Climbs to the row that holds the message, and the avatar is read inside that same row.
        val row = generateSequence(text as View) { it.parent as? View }.first { it.parent is RecyclerView }
        assertEquals(avatar, row.findViewById<GlideImageView>(R.id.image_view).url)
        // The socket member is closed before the signed-in activity is destroyed.
        alice.close()
        me.destroy()
        ValleyTest.idle()
    }

    @Test
    fun aGameIsRefusedWhenThePublisherHasTooFewDiamonds() {
        val main = ValleyTest.signIn("+8613900000004").get()
        gameList(main)
        ValleyTest.tap(main, "发起游戏")
        //发布的引导, 点一下关闭
        fun guide(v: View): View? = if (v.javaClass.simpleName == "GuideLayout") v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { guide(g.getChildAt(it)) } }
        // Here the guide must appear before the loop runs; GameListTest's publish also accepts the
        // form in its place.
        ValleyTest.waitFor { ValleyTest.top(main).mIView as? UIGuideDialog }
        while (ValleyTest.top(main).mIView is UIGuideDialog) {
            guide(ValleyTest.top(main).mView)!!.performClick()
            ValleyTest.idle(1000)
        }
        ValleyTest.waitForTop<PublishActivityUIVIew>(main)
        ValleyTest.tap(main, "红包雨")
        // Taps 红包雨 and then 趣味问答 without waiting for the type picker screen in between.
        ValleyTest.tap(main, "趣味问答")
        ValleyTest.tap(main, "确定")
        ValleyTest.waitForTop<PublishActivityUIVIew>(main)
        ValleyTest.tap(main, "前3名有奖")
        ValleyTest.tap(main, "发起")

        //Carol 没有龙钻: 问她去不去充值, 游戏没有发出
        ValleyTest.waitForTop<UIDialog>(main)
        ValleyTest.waitFor { ValleyTest.findText(ValleyTest.top(main).mView, "龙钻不足, 前往充值?") }
        // The server wallet of 80004 still holds 0 diamonds, so nothing was charged.
        assertEquals(0, ValleyTest.server.wallets().account("80004").diamonds)
    }
}

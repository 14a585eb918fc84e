package com.hn.d.valley.game

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.game.activity.GameListUIVIew
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The game list from the start: the me page's 红包游戏 entry lists the seeded games, and a game opens its room.
 */
@RunWith(RobolectricTestRunner::class)
class GameListTest {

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
    fun theGameListOpensFromTheMePageAndAGameOpensItsRoom() {
        val controller = ValleyTest.signIn("+8613900000001")
        val main = controller.get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        //入口在我的页面功能列表的最后
        fun lists(v: View): Sequence<RecyclerView> = if (v is RecyclerView) sequenceOf(v)
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { lists(g.getChildAt(it)) } } ?: emptySequence()
        lists(main.window.decorView).filter { it.isShown }.forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        ValleyTest.idle()
        ValleyTest.tap(main, "红包游戏")
        ValleyTest.waitForTop<GameListUIVIew>(main)
        //种子里 Alice 的游戏, 点开进入它的房间
        val list = ValleyTest.top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
        val name = ValleyTest.waitFor { ValleyTest.findText(list, "Alice") }
        generateSequence(name as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        ValleyTest.idle()
        ValleyTest.waitForTop<GameChatUIView>(main)
        //关闭界面, 离开房间
        controller.destroy()
        ValleyTest.idle()
    }
}

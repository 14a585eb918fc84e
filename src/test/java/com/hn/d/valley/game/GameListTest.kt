/*
 * Drives the game screens through the UI of a signed-in user, against a test server started once
 * for the whole class. The helpers find views by walking the view tree and wait for the top screen
 * or a text; on timeout they rethrow with the class of the screen actually on top. publish walks
 * the game list, the guide, the publish form and the payment PIN. Each test then waits for the
 * game screen and plays it, either answering three questions or tapping falling packets, and reads
 * the score, the prize and the rank.
 */
package com.hn.d.valley.game

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.game.GameRenderView
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.game.activity.ActivityHistoryListUIView
import com.hn.d.valley.game.activity.GameListUIVIew
import com.hn.d.valley.game.activity.PublishActivityUIVIew
import com.hn.d.valley.game.activity.PublishShareDialog
import com.hn.d.valley.game.activity.SelectActivityTypeUIView
import com.hn.d.valley.game.helper.RainRenderHelper
import com.hn.d.valley.main.message.groupchat.ContactSelectUIVIew
import com.hn.d.valley.main.message.redpacket.RechargeAndRefundUIDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * The game list from the start: the me page's 红包游戏 entry lists the seeded games, and a game opens its room;
 * a Q&A game published from the list plays in its owner's room: its questions are answered one by one and ranked.
 */
@RunWith(RobolectricTestRunner::class)
class GameListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            // The property is set before startServer in the only class-wide setup, so every test
            // in the class runs with it.
            System.setProperty("valley.server.game_seconds", "30")
            ValleyTest.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() = ValleyTest.stopServer()
    }

    /**
     * A depth-first walk that yields every RecyclerView under v. A RecyclerView is yielded without
     * looking inside it, and a view that is not a group yields nothing.
     */
    private fun lists(v: View): Sequence<RecyclerView> = if (v is RecyclerView) sequenceOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { lists(g.getChildAt(it)) } } ?: emptySequence()

    /** 我的页面 → 红包游戏 (入口在功能列表的最后) */
    private fun gameList(main: UILayoutActivity) {
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        // The entry sits after the last item of the me page's lists, so each shown list is
        // scrolled to its end before the text is searched for and tapped.
        lists(main.window.decorView).filter { it.isShown }.forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        ValleyTest.idle()
        ValleyTest.tap(main, "红包游戏")
        ValleyTest.waitForTop<GameListUIVIew>(main)
    }

    /** 等到最上面的界面是 cls (超时时说出最上面的是什么) */
    private fun <T> reach(main: UILayoutActivity, cls: Class<T>): T = try {
        // Polls the top screen until its view object is an instance of cls. A timeout becomes an
        // AssertionError naming both cls and the class on top, with the original error as its
        // cause.
        ValleyTest.waitFor { cls.cast(ValleyTest.top(main).mIView.takeIf { cls.isInstance(it) }) }
    } catch (e: AssertionError) {
        throw AssertionError("${cls.simpleName} not reached, top: ${ValleyTest.top(main).mIView.javaClass.simpleName}", e)
    }

    private fun shows(main: UILayoutActivity, text: String) = try {
        // Uses the same wait-and-rename pattern as reach, but looks for a text anywhere in the top
        // screen's view.
        ValleyTest.waitFor(40) { ValleyTest.findText(ValleyTest.top(main).mView, text) }
    } catch (e: AssertionError) {
        throw AssertionError("$text not shown on ${ValleyTest.top(main).mIView.javaClass.simpleName}", e)
    }

    /**
     * Every child of game_layout is cast to TextView, so the options come back in layout order.
     */
    private fun options(game: AnswersGameUIView) = game.mViewHolder.v<ViewGroup>(R.id.game_layout).let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }

    /** 问答游戏的第 n 题出来时点对的 (right) 或错的选项 (种子里的题和答案), 选项标成对或错 */
    private fun answer(game: AnswersGameUIView, n: Int, right: Boolean): TextView {
        // Maps each seeded question text to its right answer. For a question missing from the map
        // the answer is null, so with right=true no option matches and first throws.
        val answers = mapOf("一年有几个月?" to "12", "水的化学式是?" to "H2O", "熊猫主要吃什么?" to "竹子")
        // Idles 500 ms on each poll until the progress text n/3 appears, which marks question n as
        // being on screen.
        ValleyTest.waitFor(40) { ValleyTest.idle(500); ValleyTest.findText(game.mViewHolder.itemView, "$n/3") }
        // Drops any " (" suffix so the text matches the map keys; text without the suffix is kept
        // whole.
        val desc = game.mViewHolder.tv(R.id.question_name_view).text.toString().substringBefore(" (")
        //倒计时按格式显示, 秒数后面只有一个 "秒"
        val time = game.mViewHolder.tv(R.id.game_count_down_view).text.toString()
        assertTrue(time, time.matches(Regex("答题中: \\d+秒")))
        // Takes the first option whose match with the answer equals right. For 水的化学式是?, right=true
        // picks the H2O option and right=false picks the first option that is not H2O.
        val option = options(game).first { (it.text.toString() == answers[desc]) == right }
        option.performClick()
        // The clicked option's background must come from the right-answer or the wrong-answer
        // drawable, read as a resource id through the Robolectric shadow.
        assertEquals(if (right) R.drawable.icon_btn_zhengque else R.drawable.icon_btn_cuowu, shadowOf(option.background).createdFromResId)
        return option
    }

    @Test
    fun theGameListOpensFromTheMePageAndAGameOpensItsRoom() {
        val controller = ValleyTest.signIn("+8613900000001")
        val main = controller.get()
        gameList(main)
        //种子里 Alice 的游戏, 点开进入它的房间
        val list = ValleyTest.top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
        val name = ValleyTest.waitFor { ValleyTest.findText(list, "Alice") }
        // Climbs from the found text to the ancestor whose parent is the RecyclerView, which is
        // the whole row, and clicks that row.
        generateSequence(name as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        ValleyTest.idle()
        ValleyTest.waitForTop<GameChatUIView>(main)
        //关闭界面, 离开房间
        controller.destroy()
        ValleyTest.idle()
    }

    /** 从游戏列表发起一个红包雨或问答 (qa) 游戏, 前3名有奖, 用支付密码付龙钻 */
    private fun publish(main: UILayoutActivity, qa: Boolean) {
        // Runs before anything is tapped; the flow ends by typing ValleyTest.PIN into the payment
        // dialog.
        ValleyTest.havePin()
        gameList(main)
        ValleyTest.tap(main, "发起游戏")
        //发布的引导 (第一次发起时显示), 点一下关闭
        ValleyTest.waitFor { ValleyTest.top(main).mIView.takeIf { it is UIGuideDialog || it is PublishActivityUIVIew } }
        // A local depth-first search for the first view whose class simple name is GuideLayout; it
        // returns null if there is none.
        fun guide(v: View): View? = if (v.javaClass.simpleName == "GuideLayout") v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { guide(g.getChildAt(it)) } }
        // Clicks the guide and idles one second per pass until no guide dialog is on top, so a
        // guide with several pages is cleared one page at a time.
        while (ValleyTest.top(main).mIView is UIGuideDialog) {
            guide(ValleyTest.top(main).mView)!!.performClick()
            ValleyTest.idle(1000)
        }
        reach(main, PublishActivityUIVIew::class.java)
        // For a Q&A game the type is switched from 红包雨 to 趣味问答 through the type picker. The form
        // must show the new type before the flow goes on.
        if (qa) {
            ValleyTest.tap(main, "红包雨")
            reach(main, SelectActivityTypeUIView::class.java)
            ValleyTest.tap(main, "趣味问答")
            ValleyTest.tap(main, "确定")
            reach(main, PublishActivityUIVIew::class.java)
            shows(main, "趣味问答")
        }
        ValleyTest.tap(main, "前3名有奖")
        //发起前等剩余龙钻读回来 (还没有时按 0 算, 龙钻不足)
        ValleyTest.waitFor { ValleyTest.top(main).mView.findViewById<TextView>(R.id.tv_diamond_remain).text.takeIf { it.isNotEmpty() } }
        ValleyTest.tap(main, "发起")
        reach(main, RechargeAndRefundUIDialog::class.java)
        (ValleyTest.waitFor { ValleyTest.top(main).mView.findViewById<EditText>(R.id.password_input_view) }).setText(ValleyTest.PIN)
    }

    @Test
    fun aQaGamePublishedFromTheListPlaysInItsRoomAndIsRanked() {
        val controller = ValleyTest.signIn("+8613900000001")
        val main = controller.get()
        publish(main, qa = true)
        //房间里先弹出分享: 分享给好友时, 选好联系人之前不提示分享成功
        reach(main, PublishShareDialog::class.java).mViewHolder.v<View>(R.id.share_klg).performClick()
        reach(main, ContactSelectUIVIew::class.java)
        assertNotEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        //两分钟后游戏开始时打开问答游戏, 奖金 3.00; 一题一题地答: 第一题答对, 第二题答错, 第三题答对
        val game = ValleyTest.waitFor(150) { ValleyTest.top(main).mIView as? AnswersGameUIView }
        shows(main, "3.00")
        val right = answer(game, 1, true)
        //答过的题再点一下 (手指点到另一个选项) 不算
        val other = options(game).first { it !== right }
        val xy = IntArray(2).also { other.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[0] + other.width / 2f, xy[1] + other.height / 2f, 0))
        }
        ValleyTest.idle()
        // The background is still the default after that touch, so the already answered question
        // ignored the second choice.
        assertEquals(R.drawable.icon_btn_default, shadowOf(other.background).createdFromResId)
        answer(game, 2, false)
        answer(game, 3, true)
        //结束后拆开奖金红包, 排行榜上自己第一名, 对2题错1题, 拿到全部奖金; 游戏里自己一行的正确率和排行榜上的一样
        ValleyTest.waitFor(40) { game.mViewHolder.v<View>(R.id.iv_open).takeIf { it.isShown } }.performClick()
        // Two right out of three is 66.6…%, and the in-game rank row expects 66%. The shown value
        // therefore drops the fraction rather than rounding to 67%.
        assertEquals("66%", game.mViewHolder.v<View>(R.id.game_rankboard_layout).findViewById<TextView>(R.id.score_view).text.toString())
        // Only the first space-separated word of the tip is compared, which is the rate that must
        // match the in-game row.
        assertEquals("正确率:66%", ValleyTest.waitFor { ValleyTest.top(main).mView.findViewById<TextView>(R.id.score_tip_view) }.text.split(" ")[0])
        shows(main, "对2题, 错1题, 超过了100%参与者")
        shows(main, "第1名, 奖金: 3.00元")
        // Backs out one screen at a time until the room is on top, however many result screens are
        // stacked above it.
        while (ValleyTest.top(main).mIView !is GameChatUIView) {
            main.onBackPressed()
            ValleyTest.idle()
        }
        val room = ValleyTest.top(main).mIView as GameChatUIView

        //自己的房间: 设置
        room.uiTitleBarContainer.getRightView(0).performClick()
        reach(main, GameChatSettingUIView::class.java)
        shows(main, "设置聊天背景")
        main.onBackPressed()
        ValleyTest.idle()

        //游戏记录: 刚结束的游戏, 点开看排行
        room.uiTitleBarContainer.getRightView(1).performClick()
        reach(main, ActivityHistoryListUIView::class.java)
        val list = ValleyTest.top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the first row is bound with a click listener, then opens it. The history
        // entry must reopen the Q&A screen with the same result line.
        ValleyTest.waitFor { list.getChildAt(0)?.takeIf { it.hasOnClickListeners() } }.performClick()
        ValleyTest.idle()
        reach(main, AnswersGameUIView::class.java)
        shows(main, "对2题, 错1题, 超过了100%参与者")
        controller.destroy()
        ValleyTest.idle()
    }

    /** 红包雨的一波里: 画出落下的红包 (设备的一帧), 手指点中一个, 分数加一 */
    private fun tapPacket(game: HotRainGameUIView2, score: String) {
        val render = game.mViewHolder.v<GameRenderView>(R.id.game_render_view)
        // Waits until the render view reports that it is rendering, which means the wave is
        // running.
        ValleyTest.waitFor { render.takeIf { it.isRendering } }
        val packets = render.layerList.filterIsInstance<RainRenderHelper.PacketLayer>().first()
        // Frames are drawn by hand into an offscreen canvas the size of the render view; with the
        // choreographer paused, the test drives the drawing itself.
        val canvas = Canvas(Bitmap.createBitmap(render.width, render.height, Bitmap.Config.ARGB_8888))
        // Draws once more on each poll until the packet layer holds a sprite, then takes the
        // bounds of the first sprite.
        val packet = ValleyTest.waitFor { render.draw(canvas); packets.spiritList.firstOrNull()?.getBounds() }
        // Sends a single ACTION_DOWN at the packet's exact center. The score text is read right
        // afterwards, with no idle in between.
        render.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, packet.exactCenterX(), packet.exactCenterY(), 0))
        assertEquals(score, game.mViewHolder.tv(R.id.score_text_view).text.toString())
    }

    @Test
    fun aRainGameCountsThePacketsTappedInItsTwoWavesAndPaysTheReward() {
        val controller = ValleyTest.signIn("+8613900000001")
        val main = controller.get()
        //a phone's frames come at 60 Hz: the rain, drawing frame after frame, lets the clock go on
        ShadowChoreographer.setPaused(true)
        publish(main, qa = false)
        //两分钟后倒计时, 然后第一波: 点中一个红包; 提交后第一波的排行, 再倒计时, 第二波: 再点中一个
        val game = ValleyTest.waitFor(150) { ValleyTest.top(main).mIView as? HotRainGameUIView2 }
        tapPacket(game, "1")
        shows(main, "第一波排行榜")
        // The tap in the second wave must bring the score to 2, so the count carries over from the
        // first wave.
        tapPacket(game, "2")
        //最后: 拆开奖金红包, 排行榜上唯一的玩家拿到全部奖金
        ValleyTest.waitFor(40) { game.mViewHolder.v<View>(R.id.iv_open).takeIf { it.isShown } }.performClick()
        shows(main, "第1名, 奖金: 3.00元")
        controller.destroy()
        ValleyTest.idle()
    }
}

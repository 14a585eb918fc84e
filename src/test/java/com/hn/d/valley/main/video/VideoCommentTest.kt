/*
 * Signs in under Robolectric, walks from the me tab through the guide dialog to the nearby-video
 * player, and posts a comment through its comment dialog, checking the dialog's send state, its
 * list and its count. The server is started once for the class. The lists helper finds the
 * scrollable lists under a view, and the reach helper waits until a given screen is on top. Every
 * wait goes through ValleyTest.waitFor, which keeps calling its block until it yields a value and
 * fails with an AssertionError otherwise.
 */
package com.hn.d.valley.main.video

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.base.dialog.VideoCommentDialog
import com.hn.d.valley.main.home.nearby.NearbyVideoScrollPlayUIView
import com.hn.d.valley.main.home.nearby.NearbyVideoUIView2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A comment on a short video: 我 → 短视频 plays the nearby videos; after the first-time guide, the playing video's
 * comment count opens the comment dialog, which posts the comment, lists it and counts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class VideoCommentTest {

    /**
     * One server serves every test in the class and is stopped only after the last one.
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
     * Depth-first and lazy: a RecyclerView is returned without searching inside it, other groups
     * are recursed child by child, and a plain leaf view yields nothing.
     */
    private fun lists(v: View): Sequence<RecyclerView> = if (v is RecyclerView) sequenceOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { lists(g.getChildAt(it)) } } ?: emptySequence()

    /** 等到最上面的界面是 cls (超时时说出最上面的是什么) */
    private fun <T> reach(main: com.angcyo.uiview.base.UILayoutActivity, cls: Class<T>): T = try {
        // cls.cast(null) is null, so waitFor keeps polling until the top screen is an instance of
        // cls.
        ValleyTest.waitFor { cls.cast(top(main).mIView.takeIf { cls.isInstance(it) }) }
    } catch (e: AssertionError) {
        // The timeout is rethrown with the name of whichever screen is on top instead, and the
        // original error is kept as the cause.
        throw AssertionError("${cls.simpleName} not reached, top: ${top(main).mIView.javaClass.simpleName}", e)
    }

    /** 我 → 短视频 (入口在功能列表的末尾) */
    @Test
    fun aCommentIsPostedListedAndCounted() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        // Scrolls every visible list to its last item so that the entry text is laid out before
        // tap searches for it.
        lists(main.window.decorView).filter { it.isShown }.forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        ValleyTest.idle()
        ValleyTest.tap(main, "短视频")
        // The first-time guide sits above the home screen and must be closed before the home
        // screen can be reached.
        reach(main, UIGuideDialog::class.java).finishDialog()
        val home = reach(main, NearbyVideoUIView2::class.java)
        // The player is the screen last shown inside the home screen's sub-layout, so this waits
        // until that screen is a NearbyVideoScrollPlayUIView.
        val player = ValleyTest.waitFor { home.subUILayout.lastViewPattern?.mIView as? NearbyVideoScrollPlayUIView }
        val count = ValleyTest.waitFor { player.view(R.id.command_cnt_view)?.takeIf { it.isShown } as? TextView }
        // The first video starts with no comments.
        assertEquals("0", count.text.toString())
        count.performClick()
        reach(main, VideoCommentDialog::class.java)
        val dialog = top(main).mView

        //空的评论发不出去
        val send = dialog.findViewById<TextView>(R.id.send_view)
        assertFalse(send.isEnabled)

        dialog.findViewById<ExEditText>(R.id.input_view).setText("拍得真好")
        send.performClick()
        // The posted text must show up in the dialog's own list before the dialog's count is read.
        ValleyTest.waitFor { ValleyTest.findText(dialog, "拍得真好") }
        ValleyTest.waitFor { dialog.findViewById<TextView>(R.id.command_cnt_view).text.toString().takeIf { it == "1" } }
    }
}

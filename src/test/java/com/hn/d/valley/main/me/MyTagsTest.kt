/*
 * Opens the tag editor from the daily tasks and checks three things: it refuses an empty brief, it
 * saves the chosen tag and brief, and the saved values show on the user's own profile, from which
 * the editor opens again. Unlike HomeTest, the server is started and stopped around each test
 * rather than once per class.
 */
package com.hn.d.valley.main.me

import android.view.View
import android.widget.EditText
import com.angcyo.uiview.dialog.UIGuideDialog
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.activity.HnUIMainActivity
import com.hn.d.valley.main.home.DayTaskUIView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * My tags (MyTagsUIView), from the daily task 编辑个人标签: the brief is required, and what is saved shows on one's own
 * profile, whose 个人标签 opens them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class MyTagsTest {

    @Before
    fun setUp() {
        ValleyTest.startServer()
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    /** 首页 → 每日任务 → 编辑个人标签, 关掉引导; 等到简介是 brief */
    private fun openMyTags(main: HnUIMainActivity, brief: String): EditText {
        tap(main, "每日任务")
        waitForTop<DayTaskUIView>(main)
        val row = waitFor { findText(top(main).mView, "编辑个人标签") }
        generateSequence(row as View) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
        // finishDialog removes the guide that opens over the editor; waiting for MyTagsUIView only
        // succeeds after that.
        waitForTop<UIGuideDialog>(main).finishDialog()
        waitForTop<MyTagsUIView>(main)
        // Matching the text shows the saved profile has been loaded into the field. The caller
        // edits this same EditText afterwards.
        return waitFor { top(main).mView.findViewById<EditText>(R.id.edit_text_view3)?.takeIf { it.text.toString() == brief } }
    }

    @Test
    fun myTagsAreEditedFromTheDailyTasks() {
        val main = ValleyTest.signIn("+8613900000001").get()
        // The account is expected to open with this brief already saved.
        val brief = openMyTags(main, "喜欢到处走走")
        waitFor { findText(top(main).mView, "旅行") }
        //选择标签: 系统的标签里再选美食, 和简介一起保存
        tap(main, "选择标签 >")
        waitForTop<MyTagsSelectorUIView>(main)
        tap(main, "美食")
        tap(main, "保存")
        waitForTop<MyTagsUIView>(main)
        brief.setText("")
        tap(main, "提交")
        // The toast is read without waiting, so the empty-brief check must run at once on the tap,
        // before any request.
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast())
        brief.setText("周末去爬山")
        tap(main, "提交")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "保存成功" } }
        // A successful save returns to the task list.
        waitForTop<DayTaskUIView>(main)

        //自己的资料里是新的标签和简介, 点个人标签再打开它
        main.onBackPressed()
        idle()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        main.findViewById<View>(R.id.user_avatar_view).performClick()
        waitForTop<UserDetailUIView2>(main)
        waitFor { findText(top(main).mView, "周末去爬山") }
        waitFor { findText(top(main).mView, "美食") }
        // 个人标签 opens the editor again behind the same guide. The brief field holding 周末去爬山 shows
        // the save has stuck.
        tap(main, "个人标签")
        waitForTop<UIGuideDialog>(main).finishDialog()
        waitFor { top(main).mView.findViewById<EditText>(R.id.edit_text_view3)?.takeIf { it.text.toString() == "周末去爬山" } }
    }
}

/*
 * Signs in as 80001 and opens a friend's profile through ValleyTest.openFriend. It checks the
 * texts the profile shows, follows the community link and comes back, then blocks the friend from
 * the title bar menu. While the block holds, 送礼物 gives a prompt instead of a gift, and 移出黑名单 on
 * that prompt lifts the block. The server is restarted around each test.
 */
package com.hn.d.valley.main.me

import com.hn.d.valley.ValleyTest
import com.hn.d.valley.community.main.MyCommunityListUIView
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A friend's profile (UserDetailUIView2 with its UserInfoSubUIView2), reached through 消息 → 好友.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ProfileTest {

    @Before
    fun setUp() {
        ValleyTest.startServer()
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    @Test
    fun aFriendsProfileShowsTheirInfoAndABlackListedFriendGetsNoGift() {
        val a = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.openFriend(a, "Alice")
        //名字, 社区, 共同关注 (Bob), 礼物, 资料 (ID, 签名)
        for (text in listOf("Alice", "TA的社区", "红包街摄影社", "关系 (1位共同关注的人)", "TA的礼物", "送礼物", "80002", "Hello")) {
            waitFor { findText(top(a).mView, text) }
        }
        tap(a, "红包街摄影社")
        waitForTop<MyCommunityListUIView>(a)
        a.onBackPressed()
        waitForTop<UserDetailUIView2>(a)

        //拉黑之后, 送礼物先要移出黑名单
        waitForTop<UserDetailUIView2>(a).uiTitleBarContainer.getRightView(0).performClick()
        idle()
        tap(a, "加入黑名单")
        waitFor { findText(top(a).mView, "已拉黑") }
        tap(a, "送礼物")
        // With the block in place, 送礼物 gives this prompt instead of the gift flow, and the
        // prompt's 移出黑名单 ends in a toast.
        waitFor { findText(top(a).mView, "Alice 在你的黑名单中") }
        tap(a, "移出黑名单")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已移出黑名单" } }
    }
}

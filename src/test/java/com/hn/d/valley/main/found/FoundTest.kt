/*
 * Opens each discover-tab row as a freshly signed-in user, then waits for that row's screen and
 * for a text from the seeded data. Every test signs in anew through openRow, and the rows that
 * need location first grant location permission through Robolectric.
 */
package com.hn.d.valley.main.found

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.dialog.UIGuideDialog
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.findText
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.main.home.circle.CircleUIViewKt
import com.hn.d.valley.main.home.nearby.NearbyVideoScrollPlayUIView
import com.hn.d.valley.main.home.nearby.NearbyVideoUIView2
import com.hn.d.valley.main.home.recommend.RecommendUIView3
import com.hn.d.valley.main.seek.SeekUIView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The discover tab from the start: each of its rows opens its screen with the stand-in's seed (the games row is
 * walked by GameTest).
 */
@RunWith(RobolectricTestRunner::class)
class FoundTest {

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

    /** 龙小虾登录, 发现 → row */
    private fun openRow(row: String): UILayoutActivity {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<View>(R.id.main_tab_found).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, row)
        return main
    }

    /** 等到最上面的界面里有 text */
    private fun shows(main: UILayoutActivity, text: String) = waitFor { findText(top(main).mView, text) }

    @Test
    fun theCircleRowOpensMyCircleWithTheDynamicsOfThePeopleIFollow() {
        val main = openRow("我的关注")
        waitForTop<CircleUIViewKt>(main)
        shows(main, "周末去爬山, 山顶的风好大")
        shows(main, "龙小虾")
    }

    @Test
    fun theFriendsRowOpensTheRecommendedFeed() {
        val main = openRow("龙友动态")
        waitForTop<RecommendUIView3>(main)
        shows(main, "新开的面馆味道不错, 推荐牛肉面")
    }

    @Test
    fun theShortVideosRowPlaysTheNearbyVideos() {
        val main = openRow("短视频")
        // The short-video row opens a guide first, which is closed with finishDialog so the video
        // screen can come up.
        waitForTop<UIGuideDialog>(main).finishDialog()
        //滑动播放的是附近的视频 (种子里的三个)
        val home = waitForTop<NearbyVideoUIView2>(main)
        // The player is the last view pattern of the home's sub-layout, waited for until it is the
        // scroll-play screen.
        val player = waitFor { home.subUILayout.lastViewPattern?.mIView as? NearbyVideoScrollPlayUIView }
        // Passes once the adapter data includes all three seeded titles, in any order and possibly
        // alongside others.
        waitFor { player.rExBaseAdapter?.allDatas?.map { it.title }?.takeIf { it.containsAll(listOf("湖边散步", "今天的晚饭", "周末爬山")) } }
    }

    @Test
    fun theCommunityRowOpensTheCommunitiesOnceLocationIsAllowed() {
        // Granted before the row is opened, so the community screen starts with location already
        // allowed.
        shadowOf(ValleyTest.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = openRow("社区")
        waitForTop<CommunityMainUIView>(main)
        shows(main, "红包街摄影社")
    }

    @Test
    fun theNearbyRowListsThePeopleNearestFirstWithoutMe() {
        shadowOf(ValleyTest.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = openRow("附近的人")
        waitForTop<SeekUIView>(main)
        val names = waitFor {
            // The recycler is looked up again on each poll. While it is absent the count is 0, and
            // the resulting empty list keeps the wait going.
            val recycler = top(main).mView.findViewById<RecyclerView>(R.id.recycler_view)
            (0 until (recycler?.childCount ?: 0)).map { recycler.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString() }
                    .takeIf { it.isNotEmpty() }
        }
        // Checks the exact order with no extra names: nearest first, and the signed-in user is not
        // listed.
        assertEquals(listOf("Alice", "Bob", "Carol"), names)
    }
}

package com.hn.d.valley.main.video

import android.Manifest
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.base.iview.VideoRecordUIView2
import com.hn.d.valley.main.status.PostStatusUIDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Short videos from the main tabs: the centre "+" opens the publish menu, its 小视频 opens the
 * recorder, which refuses to finish a clip shorter than 3 seconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class VideoRecordTest {

    @Before
    fun setUp() {
        ValleyTest.startServer()
        shadowOf(ValleyTest.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = ValleyTest.stopServer()

    @Test
    fun thePlusOpensTheRecorderWhichRefusesAnEmptyClip() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<android.view.View>(R.id.main_center_view).performClick()
        waitForTop<PostStatusUIDialog>(main)

        tap(main, "小视频")
        val recorder = waitForTop<VideoRecordUIView2>(main)
        idle(500)

        recorder.view(R.id.done).performClick()
        idle()
        assertEquals("视频时长不能低于3秒", ShadowToast.getTextOfLatestToast())
    }
}

package com.hn.d.valley.main.video

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.os.SystemClock
import android.view.MotionEvent
import com.angcyo.picker.media.uiview.RMediaLoaderUIView
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.PublishNearbyVideoNextUIView
import com.hn.d.valley.base.iview.PublishNearbyVideoSelectorCoverUIView
import com.hn.d.valley.base.iview.PublishNearbyVideoUIView
import com.hn.d.valley.base.iview.ChatVideoRecordUIView2
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.main.message.session.ChatUIView
import com.hn.d.valley.stub.server.ChatStore
import com.hn.d.valley.sub.user.PublishDynamicUIView2
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.bean.VideoModel
import com.hn.d.valley.main.home.nearby.NearbyVideoScrollPlayUIView
import com.hn.d.valley.main.home.nearby.NearbyVideoScrollPreviewUIView
import com.hn.d.valley.main.home.nearby.NearbyVideoUIView2
import com.hn.d.valley.service.VideoService
import com.hn.d.valley.widget.HnExEditText
import java.io.File
import com.hn.d.valley.R
import com.hn.d.valley.PhoneMedia
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.base.iview.VideoRecordUIView2
import com.hn.d.valley.base.iview.SelectorMusicUIView
import com.hn.d.valley.main.status.PostStatusUIDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.liulishuo.filedownloader.services.FileDownloadService
import com.m3b.rbrecorder2.RBEngine
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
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

    /**
     * Holds the record button of the recorder on top for 1.5 s and again for 2 s and finishes the
     * clip, up to its preview (the device reads the clip the recorder wrote: PhoneMedia).
     */
    private fun recordClip(main: com.angcyo.uiview.base.UILayoutActivity) {
        val recorder = waitForTop<VideoRecordUIView2>(main)
        idle(500)
        val record = recorder.view(R.id.record_view)
        for (ms in listOf(1500L, 2000L)) {
            val down = SystemClock.uptimeMillis()
            record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            idle(ms)
            record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
            idle(500)
        }
        recorder.view(R.id.done).performClick()
        waitForTop<PublishNearbyVideoUIView>(main)
    }

    /**
     * The recorder's music button: the song picked in the picker is downloaded (by the download
     * service the app starts, which the host runs) and becomes the recorder's music.
     */
    @Test
    fun theMusicPickedInThePickerReachesTheRecorder() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<android.view.View>(R.id.main_center_view).performClick()
        waitForTop<PostStatusUIDialog>(main)
        tap(main, "小视频")
        val recorder = waitForTop<VideoRecordUIView2>(main)
        idle(500)
        recorder.view(R.id.bt_music_selector).performClick()
        waitForTop<SelectorMusicUIView>(main)
        val name = ValleyTest.waitFor { ValleyTest.findText(top(main).mView, "晴天") }
        //singer - album
        assertTrue(ValleyTest.findText(top(main).mView, "小林 - 夏") != null)
        //the row plays the song and shows 使用
        generateSequence(name as android.view.View) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        ValleyTest.waitFor { top(main).mView.findViewById<android.view.View>(R.id.ok_view).takeIf { it.isShown } }.performClick()
        //the download service the app starts (the host runs it)
        val service = ValleyTest.waitFor { shadowOf(ValleyTest.app).nextStartedService }
        Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java, service).create().startCommand(0, 1)
        waitForTop<VideoRecordUIView2>(main)
        val music = ValleyTest.waitFor { recorder.musicRealm }
        assertEquals("晴天", music.name)
        assertEquals(true, File(music.filePath).exists())
        assertEquals(android.view.View.VISIBLE, recorder.view(R.id.bt_music_cut).visibility)
    }

    /** 动态 → 视频: the recorded clip goes on to the dynamic's publish screen. */
    @Test
    fun aVideoDynamicTakesTheClipToThePublishScreen() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<android.view.View>(R.id.main_center_view).performClick()
        waitForTop<PostStatusUIDialog>(main)
        tap(main, "动态")
        tap(main, "视频")
        recordClip(main)
        tap(main, "下一步")
        waitForTop<PublishDynamicUIView2>(main)
    }

    /**
     * Records a clip in two presses (1.5 s and 2 s), finishes it, goes on through the cover to the text
     * and publishes it; the stand-in lists it as a nearby video.
     */
    @Test
    fun aRecordedClipIsPublishedAndListed() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<android.view.View>(R.id.main_center_view).performClick()
        waitForTop<PostStatusUIDialog>(main)
        tap(main, "小视频")
        recordClip(main)
        tap(main, "下一步")
        waitForTop<PublishNearbyVideoSelectorCoverUIView>(main)
        tap(main, "下一步")
        waitForTop<PublishNearbyVideoNextUIView>(main)
        main.findViewById<HnExEditText>(R.id.input_view).setText("山顶的风")
        ValleyTest.top(main).mView.findViewById<android.view.View>(R.id.publish_button).performClick()
        ValleyTest.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "发布成功" } }

        val video = nearList().first()
        assertEquals("山顶的风", video.title)
        //the take's two presses joined (the url is the cover?the clip): the clip lasts as long as both
        assertTrue(PhoneMedia.read(video.url.substringAfter('?'))!!.let { PhoneMedia.duration(it)!! } >= 3500)
    }

    /**
     * 动态 → 视频 → the recorder's gallery button: a 5 s clip picked from the phone's gallery goes on to the
     * dynamic's publish screen and is published; the gallery keeps the clip under its own name (the app works on a copy).
     */
    @Test
    fun aGalleryClipIsPublishedAndStaysInTheGallery() {
        //the phone's camera roll holds one clip, listed by the media store
        val clip = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/VID_20240501.mp4")
        clip.parentFile!!.mkdirs()
        RBEngine.writeMp4(clip, 5000)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                    MatrixCursor(p).apply { addRow(arrayOf(clip.path, "video/mp4", 720, 1280, clip.length(), 1, 5000)) }
            override fun onCreate() = true
            override fun getType(uri: Uri) = "video/mp4"
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<android.view.View>(R.id.main_center_view).performClick()
        waitForTop<PostStatusUIDialog>(main)
        tap(main, "动态")
        tap(main, "视频")
        val recorder = waitForTop<VideoRecordUIView2>(main)
        idle(500)
        recorder.view(R.id.video_selector_view2).performClick()
        waitForTop<RMediaLoaderUIView>(main)
        //the clip's cell (its duration shows), then 发送
        tap(main, "00:05")
        tap(main, "发送")
        waitForTop<PublishNearbyVideoUIView>(main)
        tap(main, "下一步")
        waitForTop<PublishDynamicUIView2>(main)
        top(main).mView.findViewById<android.widget.EditText>(R.id.input_view).setText("相册里的")
        tap(main, "发布")
        ValleyTest.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "发布成功" } }
        //the gallery's clip is where it was, under its own name
        assertEquals(listOf("VID_20240501.mp4"), clip.parentFile!!.list()!!.toList())
    }

    /**
     * The short videos from the me page: the swipe player lists the nearby videos and plays the first (its caption
     * shows); a like counts once on the stand-in and a follow adds the author to the user's follows; a drag up plays the
     * next video; the title bar's 关注 lists the followed people's videos, whose cards open them playing; 返回 leaves.
     */
    @Test
    fun theSwipePlayerPlaysLikesAndFollows() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<android.view.View>(R.id.main_tab_me).performClick()
        tap(main, "短视频")
        //a tap closes the first-time guide (it stays closed)
        waitForTop<UIGuideDialog>(main)
        tap(main, "上下滑动切换视频")
        val home = waitForTop<NearbyVideoUIView2>(main)
        val player = ValleyTest.waitFor { home.subUILayout.lastViewPattern?.mIView as? NearbyVideoScrollPlayUIView }
        val like = ValleyTest.waitFor { player.view(R.id.like_cnt_view)?.takeIf { it.isShown } }
        val video = ValleyTest.waitFor { nearList().firstOrNull() }
        assertEquals("0", video.like_cnt)
        plays(player, video.title)

        like.performClick()
        like.performClick()
        player.view(R.id.attention_view).performClick()
        idle(1000)

        val after = ValleyTest.waitFor { nearList().first { it.vid == video.vid }.takeIf { it.is_attention == 1 } }
        assertEquals("1", after.like_cnt)
        assertEquals(1, after.is_like)

        //a finger drags the list up: the next video plays (its caption shows)
        val list = player.mViewHolder.v<android.view.View>(R.id.recycler_view)
        val xy = IntArray(2).also { list.getLocationInWindow(it) }
        val x = xy[0] + list.width / 2f
        val (from, to) = xy[1] + list.height * 0.8f to xy[1] + list.height * 0.2f
        val down = SystemClock.uptimeMillis()
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0))
        for (i in 1..10) {
            idle(16)
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0))
        }
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0))
        plays(player, nearList()[1].title)

        tap(main, "关注")
        val followed = ValleyTest.waitFor { home.subUILayout.lastViewPattern?.mIView as? NearbyVideoScrollPreviewUIView }
        //a followed person's card opens the player on that video, which plays
        val card = ValleyTest.waitFor { ValleyTest.findText(followed.mViewHolder.itemView, after.username) }
        generateSequence(card as android.view.View) { it.parent as? android.view.View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        plays(waitForTop<NearbyVideoScrollPlayUIView>(main), after.title)
        main.onBackPressed()
        idle()
        tap(main, "返回")
        ValleyTest.waitFor { top(main).mIView.takeIf { it !is NearbyVideoUIView2 } }
    }

    /** the player's video plays (its caption shows) once downloaded: the download service, if the app starts it here, runs as the host runs it */
    private fun plays(player: NearbyVideoScrollPlayUIView, caption: String) = ValleyTest.waitFor {
        shadowOf(ValleyTest.app).nextStartedService?.let { Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java, it).create().startCommand(0, 1) }
        ValleyTest.findText(player.mViewHolder.itemView, caption)
    }

    /** me → 短视频: the swipe player on its first video (the newest, Carol's 周末爬山) */
    private fun swipePlayer(account: String): Pair<com.angcyo.uiview.base.UILayoutActivity, NearbyVideoScrollPlayUIView> {
        val main = ValleyTest.signIn(account).get()
        main.findViewById<android.view.View>(R.id.main_tab_me).performClick()
        tap(main, "短视频")
        waitForTop<UIGuideDialog>(main).finishDialog()
        val home = waitForTop<NearbyVideoUIView2>(main)
        val player = ValleyTest.waitFor { home.subUILayout.lastViewPattern?.mIView as? NearbyVideoScrollPlayUIView }
        ValleyTest.waitFor { player.view(R.id.like_cnt_view)?.takeIf { it.isShown } }
        return main to player
    }

    /** The swipe player's share (the stand-in's share ends cancelled) and delete, offered on one's own video only. */
    @Test
    fun theSwipePlayerSharesAndDeletesOnesOwn() {
        val (main, player) = swipePlayer("+8613900000001")
        player.view(R.id.forward_cnt_view).performClick()
        waitForTop<com.hn.d.valley.sub.user.dialog.DynamicShareDialog>(main)
        assertEquals(false, top(main).mView.findViewById<android.view.View>(R.id.delete_view).isShown)
        top(main).mView.findViewById<android.view.View>(R.id.share_weixin_view).performClick()
        ValleyTest.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "分享取消" } }

        val (carol, own) = swipePlayer("+8613900000004")
        own.view(R.id.forward_cnt_view).performClick()
        waitForTop<com.hn.d.valley.sub.user.dialog.DynamicShareDialog>(carol)
        top(carol).mView.findViewById<android.view.View>(R.id.delete_view).apply { assertEquals(true, isShown) }.performClick()
        tap(carol, "确定")
        ValleyTest.waitFor { nearList().takeIf { list -> list.none { it.title == "周末爬山" } } }
    }

    private fun nearList(): List<NearVideoBean> {
        var list: List<NearVideoBean>? = null
        Api.api(VideoService::class.java).nearList(Param.buildMap("lng:0", "lat:0", "page:1"))
                .compose(Rx.transformer(VideoModel::class.java))
                .subscribe({ list = it.data_list }, { list = emptyList() })
        return ValleyTest.waitFor { list }
    }

    /** A chat's "+" panel: 视频, hold to record a clip, 下一步 sends it to the peer as a video message. */
    @Test
    fun theChatVideoEntryRecordsAClipAndSendsIt() {
        val a = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.openFriend(a, "Alice")
        tap(a, "发消息")
        waitForTop<ChatUIView>(a)
        top(a).mView.findViewById<android.view.View>(R.id.input_command_view).performClick()
        idle()
        tap(a, "视频")
        waitForTop<ChatVideoRecordUIView2>(a)
        recordClip(a)
        tap(a, "下一步")
        val conv = ChatStore.singleId("80001", "80002")
        val message = ValleyTest.waitFor { ChatStore.current.history("80002", conv, null, 20).messageList.firstOrNull() }
        assertEquals(104, message.contentType)
        //聊天里这一条显示视频的封面 (发送时截的图), 不是 "点击下载>>"
        val cover = ValleyTest.waitFor { top(a).mView.findViewById<com.hn.d.valley.widget.MsgThumbImageView>(R.id.msg_image_view) }
        assertEquals(message.videoElem!!.snapshotUrl, cover.url)
        assertEquals(null, ValleyTest.findText(top(a).mView, "点击下载>>"))
    }

    /**
     * A chat's "+" panel: 视频 opens the chat recorder; a tap takes a picture, 发送 sends it to the
     * peer as a picture message.
     */
    @Test
    fun theChatVideoEntryTakesAPictureAndSendsIt() {
        val a = ValleyTest.signIn("+8613900000001").get()
        ValleyTest.openFriend(a, "Alice")
        tap(a, "发消息")
        waitForTop<ChatUIView>(a)
        top(a).mView.findViewById<android.view.View>(R.id.input_command_view).performClick()
        idle()
        tap(a, "视频")
        val recorder = waitForTop<ChatVideoRecordUIView2>(a)
        idle(500)

        val record = recorder.view(R.id.record_view)
        val down = SystemClock.uptimeMillis()
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        ValleyTest.waitFor { recorder.view(R.id.queding_view2).takeIf { it.isShown } }.performClick()

        val conv = ChatStore.singleId("80001", "80002")
        val message = ValleyTest.waitFor { ChatStore.current.history("80002", conv, null, 20).messageList.firstOrNull() }
        assertEquals(102, message.contentType)
    }
}

package com.hn.d.valley.main.video

import android.widget.TextView
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.dialog.VideoCommentDialog
import com.hn.d.valley.bean.NearVideoBean
import com.hn.d.valley.bean.VideoModel
import com.hn.d.valley.main.message.gift.GiftService
import com.hn.d.valley.service.VideoService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A comment on a nearby video: the comment dialog posts it, lists it, and the nearby list counts it; it lists the
 * video's gifts.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCommentTest {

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

    private fun nearList(): List<NearVideoBean> {
        var list: List<NearVideoBean>? = null
        Api.api(VideoService::class.java).nearList(Param.buildMap("lng:0", "lat:0", "page:1"))
                .compose(Rx.transformer(VideoModel::class.java))
                .subscribe({ list = it.data_list }, { list = emptyList() })
        return ValleyTest.waitFor { list }
    }

    @Test
    fun aCommentIsPostedListedAndCounted() {
        val main = ValleyTest.signIn("+8613900000001").get()
        val video = nearList().first { it.title == "湖边散步" }
        assertEquals("0", video.comment_cnt)

        //一个玫瑰打赏给这个视频, 对话框的礼物列表有它
        Api.api(GiftService::class.java).reward(Param.buildMap("to_uid:80002", "gift:{\"id\":\"1\"}", "item_id:${video.vid}", "type:video"))
                .toBlocking().single().close()
        val dialog = VideoCommentDialog(video)
        main.layout.startIView(dialog)
        ValleyTest.waitForTop<VideoCommentDialog>(main)
        ValleyTest.waitFor { main.findViewById<TextView>(R.id.gift_cnt_view).text.toString().takeIf { it == "1" } }

        //空的评论发不出去
        val send = main.findViewById<TextView>(R.id.send_view)
        assertFalse(send.isEnabled)

        main.findViewById<ExEditText>(R.id.input_view).setText("拍得真好")
        send.performClick()
        ValleyTest.waitFor { ValleyTest.findText(main.layout.lastViewPattern.mView, "拍得真好") }
        ValleyTest.waitFor { main.findViewById<TextView>(R.id.command_cnt_view).text.toString().takeIf { it == "1" } }

        assertEquals("1", nearList().first { it.vid == video.vid }.comment_cnt)
    }
}

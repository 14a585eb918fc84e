/*
 * Makes images, writes them as PNG files and hands them to the scan screen as if the image picker
 * had returned them, then checks how the screen responds to each. The NATIVE graphics mode makes
 * bitmaps hold real pixels, which the QR encoding and reading work on.
 */
package com.hn.d.valley.main.found.sub

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import com.angcyo.uiview.net.Api
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.main.me.setting.MyQrCodeUIView
import com.hn.d.valley.x5.X5WebUIView
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A QR code made by MyQrCodeUIView is read back by the scanner (用户关联's 扫描) from a picked image (no camera here).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HnScanUIViewTest {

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
     * With null content the image is a 200×200 all-white bitmap with no code. Otherwise the bitmap
     * comes from createQrCode at size 300; subscribe captures it and the test waits in case it
     * arrives later. The file goes into the activity's cache dir under name, so reusing a name
     * overwrites the file.
     */
    private fun image(activity: Activity, name: String, content: String?): String {
        val bitmap = if (content == null) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        } else {
            var made: Bitmap? = null
            MyQrCodeUIView.createQrCode(content, 300, Color.BLACK, null).subscribe { made = it }
            ValleyTest.waitFor { made }
        }
        val file = File(activity.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** 选择图片的结果, 和图片选择器交给最上面界面的一样 */
    private fun pick(activity: com.hn.d.valley.activity.HnUIMainActivity, path: String) {
        val items = arrayListOf(ImageItem().apply { this.path = path })
        // Delivers the result through the activity's layout with the picker's request code and
        // RESULT_OK, the same way the picker hands its result to the top screen.
        activity.layout.onActivityResult(ImagePickerHelper.REQUEST_CODE, Activity.RESULT_OK,
                Intent().putExtra(ImagePickerHelper.EXTRA_RESULT_ITEMS, items))
    }

    @Test
    fun aCodeFromAPickedImageIsShownOrOpened() {
        //元界公益 → 邀请好友 → 扫码关联好友 → 扫描
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<android.view.View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "元界公益")
        ValleyTest.tap(main, "邀请好友")
        ValleyTest.tap(main, "扫码关联好友")
        ValleyTest.tap(main, "扫描")
        ValleyTest.waitForTop<HnScanUIView>(main)

        //没有二维码的图片
        pick(main, image(main, "blank.png", null))
        // A blank image must produce the no-code toast.
        ValleyTest.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "没有识别到二维码" } }

        //文字直接显示
        pick(main, image(main, "text.png", "元界 80001"))
        // Plain text read from a code is shown in tip_view unchanged.
        ValleyTest.waitFor { main.findViewById<TextView>(R.id.tip_view).text.toString().takeIf { it == "元界 80001" } }

        //网址用网页打开
        val url = Api.h5Url("/Downloads/share?uid=80001&type=1")
        pick(main, image(main, "url.png", url))
        // A URL read from a code opens the web screen on exactly that URL.
        assertEquals(url, ValleyTest.waitForTop<X5WebUIView>(main).url)
    }
}

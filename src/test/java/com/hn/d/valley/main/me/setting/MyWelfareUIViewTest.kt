/*
 * Checks the welfare screen reached from the me tab. It covers the invite states and points shown
 * to the inviting account, the inviter shown to an invited account, and the QR code on the user
 * link screen. The code is decoded with ZXing and must equal ShareControl.createRewardUrl for the
 * account id. The server runs once for the class, and this class sets no screen size through
 * @Config.
 */
package com.hn.d.valley.main.me.setting

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.control.ShareControl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Welfare from the me page: love points, the friends I invited, the love-point history and my inviter, from the
 * stand-in's seeded invitations (80001 invited 80002, active, and 80003, waiting).
 */
@RunWith(RobolectricTestRunner::class)
class MyWelfareUIViewTest {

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
    fun welfareShowsPointsInvitesAndHistory() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "元界公益")
        ValleyTest.waitForTop<MyWelfareUIView>(main)
        val root = ValleyTest.top(main).mView
        // Only 待激活 is awaited. The texts asserted after it rely on being bound in the same pass.
        ValleyTest.waitFor { ValleyTest.findText(root, "待激活") }
        assertNotNull(ValleyTest.findText(root, "已激活"))
        assertNotNull(ValleyTest.findText(root, "+10"))
        assertNotNull(ValleyTest.findText(root, "10"))

        //菜单: 爱心值记录
        root.findViewById<ViewGroup>(com.angcyo.uiview.R.id.base_right_control_layout).getChildAt(0).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "爱心值记录")
        ValleyTest.waitForTop<WelfareHistoryListUIView>(main)
        ValleyTest.waitFor { ValleyTest.findText(ValleyTest.top(main).mView, "邀请注册") }
    }

    @Test
    fun anInvitedFriendSeesTheInviter() {
        val main = ValleyTest.signIn("+8613900000002").get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "元界公益")
        ValleyTest.waitForTop<MyWelfareUIView>(main)
        //还没有邀请好友: 点空的一项看邀请记录, 上面是我的邀请者
        val empty = ValleyTest.waitFor { ValleyTest.findText(ValleyTest.top(main).mView, "还没有邀请好友") }
        (empty.parent.parent as View).performClick()
        ValleyTest.waitForTop<WelfareInviteListUIView>(main)
        ValleyTest.waitFor { ValleyTest.findText(ValleyTest.top(main).mView, "龙小虾") }
    }

    /** 邀请好友 → 扫码关联好友: 用户关联的界面显示我的推广链接的二维码 */
    @Test
    fun theUserLinkScreenShowsMyQrCode() {
        val main = ValleyTest.signIn("+8613900000001").get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        ValleyTest.idle()
        ValleyTest.tap(main, "元界公益")
        ValleyTest.waitForTop<MyWelfareUIView>(main)
        ValleyTest.tap(main, "邀请好友")
        ValleyTest.tap(main, "扫码关联好友")
        ValleyTest.waitForTop<PromotionRewardUIView3>(main)
        // The safe cast to BitmapDrawable yields null while the image view shows another kind of
        // drawable, which keeps waitFor polling.
        val qrcode = ValleyTest.waitFor { (ValleyTest.top(main).mView.findViewById<ImageView>(R.id.iv_qrcode).drawable as? BitmapDrawable)?.bitmap }
        // The ARGB pixels are copied row by row with a stride equal to the width. HybridBinarizer
        // thresholds them for QRCodeReader, which throws NotFoundException if no code is found.
        val pixels = IntArray(qrcode.width * qrcode.height)
        qrcode.getPixels(pixels, 0, qrcode.width, 0, 0, qrcode.width, qrcode.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qrcode.width, qrcode.height, pixels))))
        // The screen and the app's own URL helper must agree on the link built for 80001.
        assertEquals(ShareControl.createRewardUrl("80001"), read.text)
    }
}

/*
 * Covers the cooperation pages under the me tab's 我要合作 entry against a server shared across the
 * class, whose shops() record holds verifications and orders keyed by user id. Some tests write
 * those records directly before driving the UI: marking a user verified, adding a user with
 * credit, or collecting a shop through the social API. The assertions then read the records after
 * the UI acts. pickPicture skips the picker's own screen and delivers a generated PNG through
 * onActivityResult.
 */
package com.hn.d.valley.main.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.net.Api
import com.angcyo.picker.media.uiview.RMediaLoaderUIView
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.base.Param
import com.hn.d.valley.main.message.redpacket.RechargeAndRefundUIDialog
import com.hn.d.valley.service.SocialService
import com.hn.d.valley.stub.server.ShopEndpoints
import com.hn.d.valley.stub.server.WalletStore
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Shops from the me page's "我要合作": real-name verification, the shop order paid from the balance, an unknown
 * invite code. 80001 (龙小虾) has 500.00 in the seed; shop 2 (Alice 花店) is Alice's (80002).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ShopTest {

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
     * A getter, so each read uses the current server's shop records.
     */
    private val shops get() = ValleyTest.server.shops()

    private fun open(phone: String, entry: String): UILayoutActivity {
        val main = ValleyTest.signIn(phone).get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(main, entry)
        return main
    }

    private fun view(main: UILayoutActivity, id: Int): View = waitFor { top(main).mView.findViewById<View>(id) }

    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /** 点开选图, 关掉选择界面, 再交回一张图片 */
    private fun pickPicture(main: UILayoutActivity, open: () -> Unit) {
        open()
        idle()
        // The media picker opened by the click is closed at once; its result is fed in below.
        waitForTop<RMediaLoaderUIView>(main).finishIView()
        idle()
        // Writes a 40 by 30 PNG to the same cache file on every call, so each card gets the same
        // path.
        val file = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "shop.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivered with the picker's request code and result key, carrying one item whose path is
        // that PNG.
        main.layout.onActivityResult(ImagePickerHelper.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(
                ImagePickerHelper.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = file.absolutePath })))
        idle()
    }

    @Test
    fun realNameIsVerifiedWithTheThreePhotos() {
        val main = open("+8613900000001", "我要合作")
        waitForTop<CooperStatusUIView>(main)
        tap(main, "实名认证")
        waitForTop<UserVerifiedUIView>(main)
        tap(main, "提交")
        toast("请填写真实姓名")
        // Nothing was uploaded, so no card reads 已上传.
        assertNull(ValleyTest.findText(top(main).mView, "已上传"))
        (view(main, R.id.edit_text_view) as EditText).setText("龙小虾")
        (view(main, R.id.edit_id_view) as EditText).setText("110105194912310021")
        tap(main, "提交")
        // The page refuses this number; the variant ending in X set next passes its check.
        toast("无效的身份证号码!")
        (view(main, R.id.edit_id_view) as EditText).setText("11010519491231002X")
        for (card in listOf(R.id.rl_card_1, R.id.rl_card_2, R.id.rl_card_3)) {
            pickPicture(main) { view(main, card).performClick() }
        }
        tap(main, "提交")
        // The entry appears only once the server accepts. The hand-held card photo's URL must
        // begin with this server's base, showing the upload went there.
        val verified = waitFor { shops.verified["80001"] }
        assertEquals("龙小虾", verified.trueName)
        assertEquals(ValleyTest.server.url(), verified.cardHand.substringBefore("files/"))
        waitForTop<CooperStatusUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "已通过") }
    }

    @Test
    fun aVerifiedUserPaysTheShopOrderFromTheBalance() {
        // A fresh user keeps this test clear of state other tests leave on 80001 or 80002; it is
        // marked verified and credited 20000 directly.
        ValleyTest.server.users().addSeeded("80120", "+8613900000120", "", "Gina", "abc123")
        shops.verified["80120"] = ShopEndpoints.Verified().apply { trueName = "Gina" }
        WalletStore.of(ValleyTest.server).credit("80120", 20000)
        val main = open("+8613900000120", "我要合作")
        ValleyTest.havePin()
        waitForTop<CooperStatusUIView>(main)
        tap(main, "立即开店")
        waitForTop<CooperOrderPreUIView>(main)
        tap(main, "立即支付")
        waitForTop<ShopPayInfoUIDIalog>(main)
        tap(main, "确认支付")
        waitForTop<RechargeAndRefundUIDialog>(main)
        (view(main, R.id.password_input_view) as EditText).setText(ValleyTest.PIN)
        toast("支付成功")
        // The order's 9900 comes out of the credited 20000, and the stored order's status is "2"
        // after payment.
        assertEquals(20000 - 9900, WalletStore.of(ValleyTest.server).balance("80120"))
        assertEquals("2", shops.orders.values.first { it.uid == "80120" }.status)
    }

    @Test
    fun aShopOrderWithAnUnknownInviteCodeIsRefused() {
        val main = open("+8613900000001", "我要合作")
        waitForTop<CooperStatusUIView>(main)
        tap(main, "有邀请码? 点这里输入")
        waitForTop<InviteInputDialog>(main)
        ((view(main, R.id.passcode_view) as ViewGroup).getChildAt(0) as EditText).setText("NOPE12")
        tap(main, "确定")
        // The refusal toast carries the server's error code in brackets before the message.
        toast("[${ShopEndpoints.BAD_INVITE_CODE}]邀请码不存在")
        assertNull(shops.orders.values.firstOrNull { it.uid == "80001" })
    }

    @Test
    fun aCollectedShopOpensFromTheMePageWithItsGoods() {
        val main = ValleyTest.signIn("+8613900000003").get()
        // Collects shop 2 through the API directly, blocking for the response and closing it, so
        // the collection list has an entry to tap.
        Api.api(SocialService::class.java).collect(Param.buildMap("type:shop", "item_id:2")).toBlocking().single().close()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(main, "我的收藏")
        tap(main, "店铺")
        tap(main, "Alice 花店")
        waitForTop<ShopManageUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "一束玫瑰") }
        assertNotNull(ValleyTest.findText(top(main).mView, "商品"))
    }

    @Test
    fun aVerifiedUserAppliesAsPartnerWithPhoneAndAddress() {
        // Alice is marked verified directly before the page opens.
        shops.verified["80002"] = ShopEndpoints.Verified().apply { trueName = "Alice" }
        val main = open("+8613900000002", "我要合作")
        waitForTop<CooperStatusUIView>(main)
        tap(main, "申请成为合伙人")
        waitForTop<RequestCooperateUIVIew>(main)
        // Each row opens an input dialog; its OK closes it, and the form is awaited before the
        // next row.
        for ((row, text) in listOf("手机号码" to "13900000002", "联系地址" to "广东省深圳市南山区")) {
            tap(main, row)
            waitForTop<UIInputExDialog>(main)
            (view(main, R.id.base_edit_text_view) as EditText).setText(text)
            view(main, R.id.base_dialog_ok_view).performClick()
            idle()
            waitForTop<RequestCooperateUIVIew>(main)
        }
        tap(main, "提交")
        toast("请同意合伙人协议")
        (view(main, R.id.check_box) as CompoundButton).isChecked = true
        tap(main, "提交")
        waitForTop<CooperOrderPreUIView>(main)
        // single fails unless exactly one agent order exists for 80002.
        val order = shops.orders.values.single { it.kind == "agent" && it.uid == "80002" }
        assertEquals("13900000002", order.apply["phone"])
        assertEquals("广东省深圳市南山区", order.apply["address"])
    }
}

/*
 * Exercises the wallet flows end to end under Robolectric against one server started for the whole
 * class, and checks the results in WalletStore as well as on screen. Each test signs in, opens an
 * entry from the me tab with open, moves through screens with waitForTop and tap, and fills fields
 * with type. It then waits for a toast, or compares balances, bills and account fields in the
 * store. Store amounts are in fen: a credit of 49712 shows as ￥497.12, and a 1.5 withdrawal takes
 * 150. Because the server is shared, tests that need a known starting state seed a user of their
 * own.
 */
package com.hn.d.valley.main.wallet

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.angcyo.github.utilcode.utils.MD5
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.dialog.UIDialog
import com.hn.d.valley.R
import com.hn.d.valley.ValleyTest
import com.hn.d.valley.ValleyTest.PIN
import com.hn.d.valley.ValleyTest.havePin
import com.hn.d.valley.ValleyTest.idle
import com.hn.d.valley.ValleyTest.tap
import com.hn.d.valley.ValleyTest.top
import com.hn.d.valley.ValleyTest.waitFor
import com.hn.d.valley.ValleyTest.waitForTop
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.MainUIView
import com.hn.d.valley.main.me.LBProfitRefundUIDialog
import com.hn.d.valley.main.me.MyLBProfitUIView
import com.hn.d.valley.main.me.MyProfitUIView
import com.hn.d.valley.main.me.ProfitRefundUIView
import com.hn.d.valley.main.me.setting.BindPhoneUIView
import com.hn.d.valley.main.me.sub.VipUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.RechargeAndRefundUIDialog
import com.hn.d.valley.main.message.redpacket.ThirdPayUIDialog
import com.hn.d.valley.stub.server.WalletStore
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.sub.other.KlgDiamondUIVIew
import com.hn.d.valley.sub.other.RechargeCenterUIView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The wallet from the me page: balance and pay PIN, recharge (Alipay answers cancelled), paying with the balance
 * behind the PIN (VIP, 龙钻), withdrawing after an SMS code, binding a phone, and red packets grabbed once.
 * Balances are those of the stand-in's seed (80001: 500.00, 80002: 5.00, 80003: 0).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class WalletTest {

    /**
     * Store state such as balances and bills lasts across tests, so tests read before-values
     * instead of assuming fixed ones.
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
     * A getter, so every use calls WalletStore.of on the current server again.
     */
    private val wallets get() = WalletStore.of(ValleyTest.server)

    /** 登录, 从我的页面点开 entry */
    private fun open(phone: String, entry: String): UILayoutActivity {
        val main = ValleyTest.signIn(phone).get()
        main.findViewById<View>(R.id.main_tab_me).performClick()
        // Lets the me page settle before tap searches for the entry's text.
        idle()
        tap(main, entry)
        return main
    }

    /**
     * Polls until the screen on top holds the id, so a field of a screen that is still opening is
     * not missed.
     */
    private fun view(activity: UILayoutActivity, id: Int): View = waitFor { top(activity).mView.findViewById<View>(id) }

    private fun type(activity: UILayoutActivity, id: Int, text: String) {
        (view(activity, id) as EditText).setText(text)
        // Runs whatever the screen does on the text change before the next step; for example, a
        // full PIN in a password field is taken in at once.
        idle()
    }

    /** the VIP page once its plans are read (until then 付款 does nothing) */
    private fun vipPlans(activity: UILayoutActivity) {
        waitForTop<VipUIView>(activity)
        // Waits for one plan's label to show.
        waitFor { ValleyTest.findText(top(activity).mView, "3个月") }
    }

    /**
     * Returns only once the most recent toast equals text exactly; any other latest toast keeps it
     * waiting.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /** the settings rows read the account the wallet screen loads: this user's, once its balance shows */
    private fun waitForWallet(activity: UILayoutActivity) {
        waitForTop<MyWalletUIView>(activity)
        // Waits until the balance view holds text, which shows that the account has loaded.
        waitFor { top(activity).mView.findViewById<TextView>(R.id.tv_balance).text.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun setThePayPinAndSeeTheBalance() {
        // A fresh user, so the balance is exactly the credit that follows.
        ValleyTest.server.users().addSeeded("80105", "+8613900000105", "", "Eve", "abc123")
        //497.12 as a float is 497.1199..., shown to the fen
        wallets.credit("80105", 49712)
        val main = open("+8613900000105", "我的钱包")
        waitForTop<MyWalletUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "￥497.12") }

        tap(main, "设置")
        tap(main, "支付密码")
        waitForTop<ChangePayPwdUIview>(main)
        // The first six digits are the new PIN and the second six are the confirmation; a mismatch
        // is rejected with a toast and the two pairs are entered again.
        type(main, R.id.password_input_view, PIN)
        type(main, R.id.password_input_view, "654321")
        toast("两次输入的密码不一致")
        type(main, R.id.password_input_view, PIN)
        type(main, R.id.password_input_view, PIN)
        toast("支付密码设置成功")
        // After a successful set, the screen returns to the wallet settings.
        waitForTop<MyWalletSettingUIView>(main)
        //回到钱包设置, 支付密码一行读作已设置, 再点开的是修改或忘记密码
        waitFor { ValleyTest.findText(top(main).mView, "已设置") }
        tap(main, "支付密码")
        waitForTop<PayPwdSettingUIView>(main)
        assertNotNull(wallets.account("80105").pinHash)
        // The store keeps a hash, and it is not simply the MD5 of the PIN.
        assertTrue(!wallets.account("80105").pinHash.contains(MD5.getStringMD5(PIN)))
    }

    @Test
    fun aRechargeGoesToAlipayWhichCancelsItAndNothingIsCredited() {
        val main = open("+8613900000002", "我的钱包")
        waitForTop<MyWalletUIView>(main)
        type(main, R.id.et_money, "20")
        tap(main, "充值")
        waitForTop<ThirdPayUIDialog>(main)
        tap(main, "确认支付")
        toast(main.getString(R.string.text_pay_fail))
        waitForTop<MyWalletUIView>(main)
        // 500 fen is the seeded ￥5.00, unchanged after the cancelled payment.
        assertEquals(500, wallets.balance("80002"))
    }

    @Test
    fun vipIsBoughtWithTheBalanceAfterTheRightPinAndAWrongPinIsRefused() {
        val main = open("+8613900000001", "VIP")
        havePin()
        vipPlans(main)
        val before = wallets.balance("80001")
        tap(main, "付款")
        waitForTop<PayUIDialog>(main)
        // A wrong PIN brings up a dialog; after its 确定 the pay dialog is on top again and nothing
        // has been charged.
        type(main, R.id.password_input_view, "111111")
        waitForTop<UIDialog>(main)
        tap(main, "确定")
        assertEquals(before, wallets.balance("80001"))
        assertTrue(top(main).mIView is PayUIDialog)

        type(main, R.id.password_input_view, PIN)
        toast("VIP开通成功")
        // The plan costs 1000 fen, which is ￥10.00.
        assertEquals(before - 1000, wallets.balance("80001"))
        waitFor { ValleyTest.findText(top(main).mView, "续费") }
        // Bills are read newest first, so index 0 is the purchase just made.
        assertEquals("开通VIP", wallets.bills("80001", WalletStore.BILL_MONEY)[0].title)
    }

    @Test
    fun threeWrongPinsLockThePin() {
        ValleyTest.server.users().addSeeded("80106", "+8613900000106", "", "Frank", "abc123")
        wallets.credit("80106", 5000)
        val main = open("+8613900000106", "VIP")
        havePin()
        vipPlans(main)
        tap(main, "付款")
        waitForTop<PayUIDialog>(main)
        // Two wrong PINs, each closed with 确定; the third wrong PIN is the one that locks.
        repeat(2) {
            type(main, R.id.password_input_view, "000000")
            waitForTop<UIDialog>(main)
            tap(main, "确定")
        }
        // The reset clears earlier toasts so that only a toast raised after this point can satisfy
        // the wait.
        ShadowToast.reset()
        type(main, R.id.password_input_view, "000000")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("锁定") } }
        //锁定后正确的密码也不行
        ShadowToast.reset()
        type(main, R.id.password_input_view, PIN)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("锁定") } }
        assertEquals(5000, wallets.balance("80106"))
        // A vipExpire of 0 means no VIP was granted.
        assertEquals(0L, wallets.account("80106").vipExpire)
    }

    @Test
    fun aShortBalanceGoesToAlipayInsteadOfTheBalance() {
        // This account starts at 0, so 付款 opens the third-party dialog instead of the PIN dialog.
        val main = open("+8613900000003", "VIP")
        havePin()
        vipPlans(main)
        tap(main, "付款")
        waitForTop<ThirdPayUIDialog>(main)
        tap(main, "确认支付")
        toast(main.getString(R.string.text_pay_fail))
        assertEquals(0L, wallets.account("80003").vipExpire)
        assertEquals(0, wallets.balance("80003"))
    }

    @Test
    fun diamondsAreBoughtWithTheBalanceInTheRechargeCenter() {
        //钱包读过一次余额 (龙钻界面用它判断余额够不够)
        val main = open("+8613900000001", "我的钱包")
        havePin()
        waitForTop<MyWalletUIView>(main)
        // Going back from the wallet to the me page keeps the balance that was just read.
        main.onBackPressed()
        tap(main, "充值中心")
        waitForTop<RechargeCenterUIView>(main)
        tap(main, "龙钻")
        waitForTop<KlgDiamondUIVIew>(main)
        waitFor { ValleyTest.findText(top(main).mView, "6 钻") }
        val before = wallets.balance("80001")
        val diamonds = wallets.account("80001").diamonds
        tap(main, "立即充值")
        waitForTop<PayUIDialog>(main)
        type(main, R.id.password_input_view, PIN)
        toast(main.getString(R.string.text_pay_success))
        // 6 diamonds cost 600 fen.
        assertEquals(before - 600, wallets.balance("80001"))
        assertEquals(diamonds + 6, wallets.account("80001").diamonds)
    }

    @Test
    fun withdrawingNeedsAnAlipayAccountAndTheSmsCode() {
        val main = open("+8613900000001", "我的钱包")
        havePin()
        // The settings rows are only opened once this account's balance has shown.
        waitForWallet(main)
        tap(main, "设置")
        tap(main, "绑定支付宝")
        type(main, R.id.edit_text_view, "long@alipay.test")
        tap(main, "绑定")
        toast("绑定成功")
        main.onBackPressed()
        waitForTop<MyWalletUIView>(main)
        val before = wallets.balance("80001")

        type(main, R.id.et_money, "1.5")
        tap(main, "提现")
        waitForTop<RefundCheckUIView>(main)
        tap(main, "获取验证码")
        // The SMS code is read from the server's record of the last code sent to this phone.
        val code = waitFor { ValleyTest.server.users().lastCode("+8613900000001") }
        type(main, R.id.edit_text_view, code)
        tap(main, main.getString(R.string.text_next_step))
        waitForTop<RechargeAndRefundUIDialog>(main)
        type(main, R.id.password_input_view, PIN)
        toast("提现成功")
        // The 1.5 withdrawal is 150 fen.
        assertEquals(before - 150, wallets.balance("80001"))
        assertEquals("提现到支付宝", wallets.bills("80001", WalletStore.BILL_MONEY)[0].title)

        //the same code a second time is refused
        waitForTop<MyWalletUIView>(main)
        type(main, R.id.et_money, "1.5")
        tap(main, "提现")
        waitForTop<RefundCheckUIView>(main)
        // Reusing the consumed code fails with the server's error toast, and the balance stays
        // where the first withdrawal left it.
        type(main, R.id.edit_text_view, code)
        tap(main, main.getString(R.string.text_next_step))
        toast("[1005]验证码错误")
        assertEquals(before - 150, wallets.balance("80001"))
        //小助手 的到账通知打开这笔账单
        SessionHelper.startP2PSession(main.layout, "13")
        val notice = waitFor { ValleyTest.findText(top(main).mView, "提现已到账支付宝") }
        // Climbs from the notice text to its nearest clickable ancestor and taps it.
        generateSequence(notice as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The detail opened is the newest money bill, which is the withdrawal.
        assertEquals(wallets.bills("80001", WalletStore.BILL_MONEY)[0].id, waitForTop<BillDetailUIView>(main).id)
    }

    @Test
    fun aUserWithoutPhoneBindsOneBeforeSettingThePin() {
        // Seeded with an empty phone, so this user signs in by email.
        ValleyTest.server.users().addSeeded("80104", "", "dora@valley.test", "Dora", "abc123")
        val main = ValleyTest.signIn("dora@valley.test").get()
        //首页先请没有手机的用户绑定: 这次先不绑
        waitForTop<BindPhoneUIView>(main)
        // Backing out of the bind prompt leaves the user on the main screen without a phone.
        main.onBackPressed()
        waitForTop<MainUIView>(main)
        main.findViewById<View>(R.id.main_tab_me).performClick()
        idle()
        tap(main, "我的钱包")
        waitForWallet(main)
        tap(main, "设置")
        tap(main, "支付密码")
        // Without a phone, the PIN row offers binding one first.
        tap(main, main.getString(R.string.text_bind_phone))
        waitForTop<BindPhoneUIView>(main)
        type(main, R.id.phone_view, "+8613900000104")
        tap(main, "获取验证码")
        type(main, R.id.code_view, waitFor { ValleyTest.server.users().lastCode("+8613900000104") })
        tap(main, "绑定")
        toast("绑定成功")
        // The bound phone shows both in the local user cache and on the server.
        assertEquals("+8613900000104", UserCache.instance().loginBean.phone)
        assertEquals("+8613900000104", ValleyTest.server.users().get("80104").phone)
        waitForTop<MyWalletSettingUIView>(main)
        //the row is bound with Dora's account (no PIN yet), not the one the wallet screen held before
        waitFor { ValleyTest.findText(top(main).mView, "未设置") }
        tap(main, "支付密码")
        waitForTop<ChangePayPwdUIview>(main)
    }

    @Test
    fun giftIncomeIsExchangedForDiamonds() {
        // Set before sign-in so the income page reads 300.
        wallets.account("80003").dragonCoins = 300
        //我的页面: 我的收益 → 礼物收益
        val main = open("+8613900000003", "我的收益")
        tap(main, "礼物收益")
        waitForTop<MyLBProfitUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "300") }
        tap(main, "兑换")
        waitForTop<LBProfitRefundUIDialog>(main)
        // Three taps in turn: the page's 兑换 opens the dialog, the dialog's 兑换 asks for
        // confirmation, and the confirmation's 兑换 exchanges.
        tap(main, "兑换")
        waitForTop<UIDialog>(main)
        tap(main, "兑换")
        // 300 coins become 30 diamonds, and the coin balance drops to 0.
        waitFor { wallets.account("80003").diamonds.takeIf { it == 30 } }
        assertEquals(0, wallets.account("80003").dragonCoins)
    }

    @Test
    fun fanRedPacketIncomeGoesToTheWalletToTheCent() {
        ValleyTest.server.users().addSeeded("80107", "+8613900000107", "", "Gina", "abc123")
        // 500 fen of profit shows as ￥5.00.
        wallets.account("80107").profit = 500
        //我的页面: 我的收益 → 粉丝红包 → 转出到钱包
        val main = open("+8613900000107", "我的收益")
        havePin()
        tap(main, "粉丝红包")
        waitForTop<MyProfitUIView>(main)
        waitFor { ValleyTest.findText(top(main).mView, "￥5.00") }
        tap(main, "转出到钱包")
        waitForTop<ProfitRefundUIView>(main)
        //2.35 as a float times 100 is 234.99..., still 2.35 yuan
        type(main, R.id.et_count, "2.35")
        tap(main, "转出")
        waitForTop<RechargeAndRefundUIDialog>(main)
        type(main, R.id.password_input_view, PIN)
        waitFor { wallets.account("80107").exchangedProfit.takeIf { it > 0 } }
        // 2.35 yuan arrives as 235 fen, both as exchanged profit and as wallet balance.
        assertEquals(235, wallets.account("80107").exchangedProfit)
        assertEquals(235, wallets.balance("80107"))
    }
}

/*
 * Asks for an invite code and sends it as `code` to `shopCreateOrder`. A loading overlay is shown
 * before the request and hidden in `onEnd` whether the request succeeded or failed. The returned
 * order's `money` decides the next screen: zero or less (or a missing value) goes straight to
 * creating a shop, while a positive amount opens the order preview carrying the order and a flag
 * saying an invite code was used. Each next screen is started from the `finishDialog` callback,
 * after the dialog has closed.
 */
package com.hn.d.valley.main.shop

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.widget.RSoftInputLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.UIBaseUIDialog
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopOrderBean
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.widget.PasscodeView

/**
 * 输入邀请码对话框 <br></br>
 */
class InviteInputDialog : UIBaseUIDialog() {

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        setGravity(Gravity.CENTER)
        return inflater.inflate(R.layout.invite_intput_dialog, dialogRootLayout)
    }

    /**
     * The keyboard is requested when the dialog is shown rather than when its content is built, so
     * the passcode field can take focus.
     */
    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        val v: PasscodeView = v(R.id.passcode_view)
        showSoftInput(v.getEditText())
    }

    override fun initDialogContentView() {
        super.initDialogContentView()

        val rSoftInputLayout: RSoftInputLayout = v(R.id.soft_input_layout)

        v<View>(R.id.tv_cancel).setOnClickListener { finishDialog() }

        val passcodeView: PasscodeView = v(R.id.passcode_view)
        // Confirm sends whatever the passcode view holds at tap time; an empty code is sent
        // unchanged.
        v<View>(R.id.tv_sure).setOnClickListener { passwordConfirm(passcodeView.getText().toString()) }

        passcodeView.setPasscodeEntryListener { }
    }

    private fun passwordConfirm(passcode: String) {
        HnLoading.show(mParentILayout)

        add(Api.api(ShopService::class.java)
                .shopCreateOrder(Param.buildMap("code:" + passcode))
                .compose(Rx.transformer(ShopOrderBean::class.java))
                .subscribe(object : BaseSingleSubscriber<ShopOrderBean>() {
                    override fun onSucceed(bean: ShopOrderBean?) {
                        super.onSucceed(bean)
                        // A null bean or null `money` counts as 0, so, for example, `money` of 0
                        // or null opens `AddEditShopUIView`, while 100 opens the preview.
                        if ((bean?.money ?: 0) <= 0) {
                            finishDialog {
                                startIView(AddEditShopUIView())
                            }
                        } else {
                            finishDialog {
                                startIView(CooperOrderPreUIView().apply {
                                    shopOrderBean = bean
                                    haveInviteCode = true
                                })
                            }
                        }
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                }))

    }
}

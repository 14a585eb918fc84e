/*
 * Hosts the password-reset screen: a ComposeView renders ForgetContent against a shared
 * ForgetViewModel, and requestForget reads that view model's current field values to call
 * UserService.forgetReset for either a phone or an email account. On success the loading indicator
 * is hidden and a confirmation dialog appears, which is finished after two seconds and, when
 * dismissed, finishes this screen as well. The view model is released when the composition is
 * disposed, and the close callback stops its countdown before finishing.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UICustomDialog
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.net.rsa.RSA
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.service.UserService
import com.hn.d.valley.widget.HnLoading
import com.ixtevex.app.ui.ForgetContent
import com.ixtevex.app.vm.ForgetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * viewModel is shared by the Compose content and requestForget, so a request sends whatever the
 * user last entered in its fields.
 */
class ForgetComposeView(var viewModel: ForgetViewModel) : BaseContentUIView() {
    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val effectView = ComposeView(mActivity)
        effectView.setContent {
            // SideEffect runs after every successful recomposition, so the status bar is set back
            // to transparent each time the content recomposes.
            val systemUiController = rememberSystemUiController()
            val colorTransparent = Color.Transparent
            SideEffect {
                systemUiController.setStatusBarColor(colorTransparent)
            }
            // Keyed on Unit, the effect is set up once, and its onDispose runs only when this
            // composition is torn down, which is when the view model is released.
            DisposableEffect(Unit) {
                onDispose {
                    // 执行清理操作
                    viewModel.release()
                }
            }
            // The close action stops the view model's countdown first and only then finishes this
            // screen.
            ForgetContent(viewModel, {
                viewModel.stopCountdown()
                finishIView()
            })
        }
        baseContentLayout.addView(effectView)
    }

    /**
     * Only "phone" and "email" send a request; any other methodType just shows the toast. Both
     * branches send the same type, new password and code, and differ only in the account key.
     */
    fun requestForget(methodType: String) {
        T_.show("发送请求")
        if (methodType == "phone") {
            // The phone value is the country code, or nothing when none is selected, joined to the
            // trimmed number with no separator; code "86" and input " 12345 " give
            // "phone:8612345". The new password is trimmed and passed through RSA.encode2 before
            // sending.
            val forgetService = Api.service(UserService::class.java)
            add(
                forgetService
                    .forgetReset(
                        Param.buildMap(
                            "phone:" + (viewModel.countryCode.value?.code
                                ?: "") + (viewModel.phoneNumber.value).text.trim(),
                            "type:forgot",
                            "new_pwd:" + RSA.encode2(viewModel.editPassword.value.text.trim()),
                            "code:" + viewModel.verificationCode.value.text.trim()
                        )
                    )
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        // Success hides the loading indicator and shows the confirmation dialog,
                        // which in turn ends this screen.
                        override fun onSucceed(bean: String) {
                            HnLoading.hide()
                            showPwdResetSuccess()
                        }

                        // This branch shows the server's error text and falls back to the generic
                        // code error tip only when that text is null.
                        override fun onError(code: Int, error: String?) {
                            super.onError(code, error)
                            T_.show(error ?: mActivity.getString(R.string.code_error_tip))
                        }

                        override fun onEnd(
                            isError: Boolean,
                            isNoNetwork: Boolean,
                            e: RException?
                        ) {
                            super.onEnd(isError, isNoNetwork, e)
                        }
                    }),
                false
            )
        }
        if (methodType == "email") {
            // The email branch sends the trimmed email address with no country code.
            val forgetService = Api.service(UserService::class.java)
            add(
                forgetService
                    .forgetReset(
                        Param.buildMap(
                            "email:" + (viewModel.emailNumber.value).text.trim(),
                            "type:forgot",
                            "new_pwd:" + RSA.encode2(viewModel.editPassword.value.text.trim()),
                            "code:" + viewModel.verificationCode.value.text.trim()
                        )
                    )
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String) {
                            HnLoading.hide()
                            showPwdResetSuccess()
                        }

                        // Here the generic code error tip is shown whatever message the server
                        // returned, and the loading indicator is hidden.
                        override fun onError(code: Int, error: String?) {
                            super.onError(code, error)
                            T_.show(mActivity.getString(R.string.code_error_tip))
                            HnLoading.hide()
                        }

                        override fun onEnd(
                            isError: Boolean,
                            isNoNetwork: Boolean,
                            e: RException?
                        ) {
                            super.onEnd(isError, isNoNetwork, e)
                        }
                    }),
                false
            )
        }
    }

    fun showPwdResetSuccess() {
        val showSuccess = UICustomDialog.build(R.layout.base_toast_2)
            .onInitDialog(object : UICustomDialog.OnInitDialog {
                override fun onInitDialog(
                    window: UICustomDialog,
                    viewHolder: RBaseViewHolder
                ) {
                    // Both views are looked up with non-null assertions, so the layout must
                    // contain both ids or this throws.
                    val textView = viewHolder.v<TextView>(R.id.base_toast_text_view)!!
                    textView.text = "密码修改成功，请重新登录"
                    val image = viewHolder.v<ImageView>(R.id.base_toast_image_view)!!
                    image.setImageResource(R.drawable.check)
                    image.visibility = View.VISIBLE
                }
            })
            .show(mParentILayout)
        // After 2000 ms on the Default dispatcher the dialog is finished without any user input.
        GlobalScope.launch(Dispatchers.Default + Job()) {
            delay(2000)
            showSuccess.finishIView()
        }
        // Whenever the dialog is dismissed, this screen is finished too, leaving the reset flow.
        showSuccess.addDismissListener {
            finishIView()
        }
    }
}

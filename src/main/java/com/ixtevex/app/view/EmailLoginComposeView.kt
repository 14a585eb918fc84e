/*
 * Hosts a Compose email-login screen inside a content view and runs the email login for it. The
 * composed UI collects the view model's state, shows a loading indicator while that state is
 * Loading, keeps the status bar transparent with dark icons, and places a back button above
 * EmailLoginUIScreen. Both the back button and the screen's change-login callback close this view.
 * handleLogin sends the entered email and password to LoginUIView2.loginEmail; its callback either
 * stores the email or clears the password and shows the returned message through the view model.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.start.LoginUIView2
import com.hn.d.valley.widget.HnLoading
import com.orhanobut.hawk.Hawk
import com.ixtevex.app.ui.EmailLoginUIScreen
import com.ixtevex.app.vm.EmailLoginViewModel
import com.ixtevex.app.vm.LoginNextViewModel

class EmailLoginComposeView(var viewModel: EmailLoginViewModel) : BaseContentUIView() {
    override fun inflateContentLayout(
        baseContentLayout: ContentLayout,
        inflater: LayoutInflater
    ) {
        val composeView = ComposeView(mActivity).apply {
            setContent {
                // Collecting the state here recomposes this content on each new state, so the
                // Loading check below is re-evaluated every time.
                val uiState by viewModel.uiState.collectAsState()

                if (uiState is LoginNextViewModel.UIState.Loading) {
                    HnLoading.show(mILayout)
                }

                val systemUiController = rememberSystemUiController()
                val purpleColor = Color(0xFFF7F7F7)
                // SideEffect runs after every successful composition, so the transparent status
                // bar with dark icons is applied again on each recomposition.
                SideEffect {
                    systemUiController.setStatusBarColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )
                }

                // The container color fills the area behind the column, giving the screen a flat
                // light background.
                Scaffold(
                    containerColor = purpleColor
                ) { innerPadding ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(40.dp))
                        IconButton(
                            onClick = { finishIView() },
                            modifier = Modifier.padding(top = 0.dp),
                            content = emailLoginCloseIcon
                        )
                        // weight(1f) gives the list all height left below the 40dp spacer and the
                        // back button.
                        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                            item {
                                // fillParentMaxHeight sizes this single item to the list's visible
                                // height, so the login screen starts from the top of the remaining
                                // area.
                                Box(
                                    modifier = Modifier.fillParentMaxHeight(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    EmailLoginUIScreen(
                                        model = viewModel,
                                        changePhoneLogin = {
                                            finishIView()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The Compose view becomes the child of the supplied content layout; nothing is shown
        // until this call.
        baseContentLayout.addView(composeView)
    }

    /**
     * 邮箱验证码登录
     */
    fun handleLogin(phone: String, pwd: String, loginMethod: String) {
        // Only the "email" method triggers a login; any other value makes this method do nothing.
        if (loginMethod == "email") {
            // The phone parameter carries the email address, and it is stored under that same key
            // on the non-close branch.
            LoginUIView2.loginEmail(
                mActivity,
                mParentILayout,
                mSubscriptions,
                phone, pwd,
                "",
                "",
                "",
                "",
                "",
                ""
            ) { close, s ->

                if (!close) {
                    // When close is false, the email is saved to Hawk, which keeps it across
                    // launches.
                    Hawk.put(Constant.USER_LOGIN_EMAIL, phone);
                } else {
                    // On the close branch, the password field is reset to empty before the
                    // returned message is shown, so the user re-enters it.
                    viewModel.updateEditPasswordText(TextFieldValue(""))
                    updatePwdErrorText(s!!)
                }

            }
        }
    }

    /**
     * 更新验证码错误提示
     */
    private fun updatePwdErrorText(msg: String) {
        // The message is passed to the view model, which decides how the tip dialog appears.
        viewModel.showSmsCodeTipDialog(msg)
    }

    override fun getTitleBar(): TitleBarPattern? = null
}

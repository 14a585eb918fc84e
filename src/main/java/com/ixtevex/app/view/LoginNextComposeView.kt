/*
 * Hosts a Compose login screen inside a view-based UI container and sends login requests to the
 * static helpers on LoginUIView2. inflateContentLayout adds a ComposeView whose content watches
 * the view model's uiState, shows a loading overlay on Loading, makes the status bar transparent
 * and lays out a back icon above a LazyColumn holding LoginNextUIScreen. handleLogin picks
 * password or code login; on success the phone is stored with Hawk, on failure the password field
 * is cleared and the error message is put on the shared view model.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.start.LoginUIView2
import com.hn.d.valley.widget.HnLoading
import com.orhanobut.hawk.Hawk
import com.ixtevex.app.ui.LoginNextUIScreen
import com.ixtevex.app.vm.LoginNextViewModel

class LoginNextComposeView(
    var viewModel: LoginNextViewModel
) : BaseContentUIView() {

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        baseContentLayout.addView(
            ComposeView(mActivity).apply {
                setContent {
                    // collectAsState makes this content recompose whenever uiState emits, so the
                    // when block below is re-evaluated on each new state.
                    val uiState = viewModel.uiState.collectAsState()
                    when (uiState.value) {
                        is LoginNextViewModel.UIState.Loading -> {
                            // Called during composition, so it runs again on every recomposition
                            // while the state stays Loading; other states do nothing in this
                            // block.
                            HnLoading.show(mILayout)
                        }
                        else -> {
                        }
                    }
                    val systemUiController = rememberSystemUiController()
                    // SideEffect runs after each successful composition, so the transparent status
                    // bar with dark icons is reapplied every time.
                    SideEffect {
                        systemUiController.apply {
                            setStatusBarColor(color = Color.Transparent, darkIcons = true)
                        }
                    }
                    Scaffold (
                        containerColor = Color(0xFFf7f7f7)
                    ) { innerPadding ->
                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            Spacer(modifier = Modifier.height(40.dp))
                            // The back icon sits 40dp below the top and 20dp in from the start;
                            // tapping it calls finishIView.
                            Box(
                                modifier = Modifier.padding(start = 20.dp)
                            ){
                                Image(
                                    painter = painterResource(id = R.drawable.icon_back_2),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable {
                                            finishIView()
                                        }
                                )
                            }
                            Spacer(modifier = Modifier.height(5.dp))

                            // weight(1f) gives the list all height left in the Column after the
                            // 40dp and 5dp spacers and the 24dp icon row.
                            LazyColumn(modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                            ) {
                                item {
                                    // fillParentMaxHeight sizes the single item to the
                                    // LazyColumn's viewport height, so LoginNextUIScreen gets a
                                    // full-height box.
                                    Box(
                                        modifier = Modifier
                                            .fillParentMaxHeight()
                                    ) {
                                        LoginNextUIScreen(viewModel)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Only loginMethod "phone" is handled; any other value returns without doing anything. The
     * number is sent as plain concatenation, for example countryCode "+1" and phone "5550100" give
     * "+15550100".
     */
    fun handleLogin(countryCode: String, phone: String, pwd: String, code: String, type: Int, loginMethod: String) {
        if (loginMethod == "phone") {
            // type 1 sends pwd as a password login; every other type goes to SMS/email login with
            // code.
            if (type == 1) {
                LoginUIView2.login(
                    mActivity, mParentILayout, mSubscriptions, countryCode + phone, pwd, "", "", "", "", "", "", true
                ) { error, msg ->
                    if (!error) {
                        // Only the local phone part, without the country code, is remembered after
                        // a successful login.
                        Hawk.put(Constant.USER_LOGIN_PHONE, phone)
                    } else {
                        viewModel.updateEditPasswordText(TextFieldValue(""))
                        // msg must be non-null when error is true, or the !! throws a
                        // NullPointerException.
                        updatePwdErrorText(type, msg!!)
                    }
                }
            } else {
                // pwd is not passed here; the verification code is what this call receives.
                LoginUIView2.loginSmsAndEmail(
                    mActivity,
                    mParentILayout,
                    mSubscriptions,
                    countryCode + phone,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    code,
                    false
                ) { error: Boolean, msg: String? ->
                    if (!error) {
                        Hawk.put(Constant.USER_LOGIN_PHONE, phone)
                    } else {
                        viewModel.updateEditPasswordText(TextFieldValue(""))
                        updatePwdErrorText(type, msg!!)
                    }

                }
            }

        }
    }

    private fun updatePwdErrorText(type: Int, msg: String) {
        // The failure message is stored on the view model that LoginNextUIScreen also receives.
        viewModel.pwdErrorTipText = msg
    }

    /**
     * Returning null supplies no title bar pattern; the Compose content draws its own back icon
     * instead.
     */
    override fun getTitleBar(): TitleBarPattern? {
        return null
    }
}

/*
 * Hosts a Compose password-setting screen inside the view-based BaseContentUIView container.
 * inflateContentLayout builds a ComposeView, sets its content and adds it to the supplied
 * ContentLayout. The content makes the status bar transparent with dark icons, then stacks a close
 * button that calls finishIView above SetPasswordScreen, which gets the constructor's view model.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.hn.d.valley.base.BaseContentUIView
import com.ixtevex.app.ui.SetPasswordScreen
import com.ixtevex.app.vm.SetPasswordViewModel

/**
 * viewModel is read when the content composes, but it is not Compose state, so reassigning the
 * property does not by itself redraw the screen.
 */
class SetPasswordComposeView(var viewModel: SetPasswordViewModel) : BaseContentUIView() {

    fun handleRegisterToLogin(phone: String, pwd: String) {

    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        // A new ComposeView, using mActivity as its context, is created each time
        // inflateContentLayout runs.
        val composeView = ComposeView(mActivity)
        composeView.setContent {
            val systemUiController = rememberSystemUiController()
            val systemBarsColor = Color.Transparent
            //透明状态栏
            SideEffect {
                // Inside SideEffect this runs after every successful composition, so the
                // transparent colour and dark icons are applied again on each recomposition.
                systemUiController.setStatusBarColor(
                    color = systemBarsColor,
                    darkIcons = true
                )
            }
            val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

            Scaffold(
                modifier = Modifier.fillMaxSize(),
                containerColor = Color(0xFFF7F7F7),
            ) { innerPadding ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //top Bar
                    Spacer(modifier = Modifier.height(40.dp))
                    // The close button finishes this view through finishIView, and
                    // setPasswordCloseIcon supplies its content.
                    IconButton(
                        onClick = { finishIView() }, modifier = Modifier.padding(
                            top = 0.dp
                        ),
                        content = setPasswordCloseIcon
                    )

                    Spacer(modifier = Modifier.height(5.dp))
                    SetPasswordScreen(viewModel)
                }
            }

        }

        // Until the ComposeView is added to baseContentLayout, nothing composed above is attached
        // or shown.
        baseContentLayout.addView(composeView)
    }



    /**
     * Returning null means this view supplies no title bar pattern.
     */
    override fun getTitleBar(): TitleBarPattern? {
        return null
    }
}

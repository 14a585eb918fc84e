/*
 * Shows a login screen built with Jetpack Compose inside a view-based content layout. When the
 * content layout is inflated, a ComposeView is created that makes the status bar transparent with
 * dark icons and lays out a grey Scaffold. The Scaffold holds a top spacer, a close button and a
 * scrolling list whose single item hosts LoginUIScreen, driven by the view model given to the
 * constructor.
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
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
import com.ixtevex.app.ui.LoginUIScreen
import com.ixtevex.app.vm.LoginViewModel

/**
 * The viewModel passed in is not used here except to be handed on to LoginUIScreen.
 */
class LoginComposeView(var viewModel: LoginViewModel) : BaseContentUIView() {

    /**
     * Creates the ComposeView with mActivity as its context, then adds it to baseContentLayout.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val composeView = ComposeView(mActivity).apply {
            setContent {
                val systemUiController = rememberSystemUiController()
                // SideEffect runs after each successful composition, so the status bar colour and
                // icon style are applied again on every recomposition.
                SideEffect {
                    systemUiController.setStatusBarColor(
                        color = Color.Transparent, darkIcons = true
                    )
                }
                Scaffold(
                    containerColor = Color(0xFFF7F7F7),
                ) { innerPadding ->
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Leaves 40 dp above the close button.
                        Spacer(modifier = Modifier.height(40.dp))

                        // Closes this view when tapped
                        IconButton(
                            onClick = { finishIView() },
                            modifier = Modifier.padding(top = 0.dp),
                            content = loginCloseIcon
                        )


                        // Body Scroll Content (由 LazyColumn 支持滑动)
                        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                            // There is one item, and fillParentMaxHeight sizes its Box to the
                            // visible height of the LazyColumn, which takes all space left under
                            // the button.
                            item {
                                Box(
                                    modifier = Modifier.fillParentMaxHeight(),  // 确保占满屏幕高度
                                    contentAlignment = Alignment.TopStart  // 内容左上角对齐
                                ) {
                                    LoginUIScreen(
                                        viewModel
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }

        // The Compose content only appears once the ComposeView is added to baseContentLayout.
        baseContentLayout.addView(composeView)
    }

    /**
     * Returns null, so no TitleBarPattern is supplied for this view.
     */
    override fun getTitleBar(): TitleBarPattern? = null

}

/*
 * Builds the first registration step as a Jetpack Compose screen hosted inside the framework's
 * content layout, with no framework title bar. inflateContentLayout adds one ComposeView to the
 * base layout. Its content sets the system bar appearance, then shows a close icon above a
 * scrolling list. The list renders RegisterScreen bound to the RegisterViewModel passed to the
 * constructor.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.ixtevex.app.ui.RegisterScreen
import com.ixtevex.app.vm.RegisterViewModel

class RegisterUIOneComposeView(
    var viewModel: RegisterViewModel
) : BaseContentUIView() {

    /**
     * Called by the base view to fill its ContentLayout; all of this screen's UI lives in the
     * single ComposeView added here.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        baseContentLayout.addView(
            ComposeView(mActivity).apply {
                setContent {
                    val view = LocalView.current

                    // Dark status bar icons while this screen is shown
                    DisposableEffect(Unit) {
                        // getWindowInsetsController can return null, so both the setup and the
                        // dispose step use safe calls.
                        val controller = ViewCompat.getWindowInsetsController(view)
                        controller?.isAppearanceLightStatusBars = true
                        // When this content leaves composition, the flag goes back to false, so
                        // the status bar icons return to light.
                        onDispose {
                            controller?.isAppearanceLightStatusBars = false
                        }
                    }

                    // Remembered so the same controller survives recompositions.
                    val systemUiController = rememberSystemUiController()
                    val color = Color.Transparent
                    // SideEffect runs after every successful recomposition, so transparent bars
                    // with dark icons are applied again each time the UI updates, not only once.
                    SideEffect {
                        systemUiController.setNavigationBarColor(color, darkIcons = true)
                        systemUiController.setStatusBarColor(color, darkIcons = true)
                    }
                    Scaffold(
                        containerColor = Color(0xFFF7F7F7),
                    ) { padding ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .fillMaxSize()
                                .imePadding()
                        ) {
                            // This fixed gap puts the close icon 40dp below the top of the column.
                            Spacer(modifier = Modifier.height(40.dp))
                            Box(
                                contentAlignment = Alignment.TopStart,
                                modifier = Modifier
                                    .padding(start = 20.dp)
                            ) {
                                // Tapping the 24dp icon calls finishActivity(); the empty
                                // contentDescription gives accessibility services no label for it.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_register_close),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(24.dp).clickable { finishActivity() }
                                )
                            }
                            Spacer(modifier = Modifier.height(5.dp))
                            // weight(1f) gives the list all the height left under the header. When
                            // the keyboard opens, the column's imePadding shrinks that height and
                            // the form scrolls instead of being covered.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) {
                                item {
                                    // The whole form is a single list item, so it scrolls as one
                                    // block.
                                    RegisterScreen(model = viewModel)
                                }
                                // registerBottomSpacer becomes a second item, placed after the
                                // form.
                                item(content = registerBottomSpacer)
                            }
                        }
                    }
                }
            }
        )
    }


    /**
     * Returning null shows no framework title bar; the Compose close icon acts as the header.
     */
    override fun getTitleBar(): TitleBarPattern? = null
}

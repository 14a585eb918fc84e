/*
 * Hosts the Compose welcome flow inside BaseContentUIView by composing LoginLaunch and
 * BottomSheetRegister, both given the shared WelcomeViewModel, in a ComposeView that is added to
 * the ContentLayout. While it is composed, the status bar is transparent and uses light-status-bar
 * appearance, which is turned off again when the composition leaves. Every time the view is shown,
 * the keep-screen-on flag is cleared.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarPattern
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.hn.d.valley.base.BaseContentUIView
import com.ixtevex.app.ui.BottomSheetRegister
import com.ixtevex.app.ui.LoginLaunch
import com.ixtevex.app.vm.WelcomeViewModel

class WelcomeUIComposeView(var viewModel: WelcomeViewModel) : BaseContentUIView() {

    override fun onViewCreate(rootView: View) {
        super.onViewCreate(rootView)
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val composeView = ComposeView(mActivity)
        composeView.setContent {
            // Despite its name, window holds the host View from LocalView, which is what
            // ViewCompat.getWindowInsetsController takes.
            val window = (LocalView.current)
            val systemUiController = rememberSystemUiController()
            val systemBarsColor = Color.Transparent
            //透明状态栏
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = systemBarsColor,
                    darkIcons = true
                )
            }

            // Keyed on Unit, the effect runs once when it enters composition, and dispose sets
            // light status bars to false rather than to whatever value was there before.
            DisposableEffect(Unit) {
                val win = ViewCompat.getWindowInsetsController(window)
                win?.setAppearanceLightStatusBars(true)

                object : DisposableEffectResult {
                    override fun dispose() {
                        win?.setAppearanceLightStatusBars(false)
                    }
                }
            }
            // Both composables get the same viewModel and sit at the composition root one after
            // the other, with no wrapping layout.
            LoginLaunch(viewModel)
            BottomSheetRegister(viewModel)
        }
        baseContentLayout.addView(composeView)
    }

    override fun showContentLayout() {
        super.showContentLayout()
    }

    override fun onViewLoad() {
        super.onViewLoad()
    }

    /**
     * This runs on every show rather than once, so the flag is cleared again even if something set
     * it while the view was hidden.
     */
    override fun onViewShow() {
        super.onViewShow()
        //取消屏幕常亮
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewHide() {
        super.onViewHide()
    }

    override fun onViewUnload() {
        super.onViewUnload()
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }
}

/*
 * Shows the language selection screen by hosting LanguageScreen in a ComposeView; the callback
 * passed to it recreates the hosting activity, so every view, this one included, is rebuilt after
 * a choice.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import androidx.compose.ui.platform.ComposeView
import com.angcyo.uiview.container.ContentLayout
import com.ixtevex.app.ui.LanguageScreen
import com.ixtevex.app.vm.LanguageViewModel

class LanguageUIComposeUIView(
    var languageViewModel: LanguageViewModel
) : BaseComposeUIView() {

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        // 使用 Compose 的组件渲染语言选择界面
        val effectView = ComposeView(mActivity)
        effectView.setContent {
            LanguageScreen(languageViewModel,{
                mActivity.recreate()
            })
        }
        baseContentLayout.addView(effectView)
    }

    override fun onViewLoad() {
        super.onViewLoad()
    }

}

/*
 * Base content view whose title bar pattern is always null.
 */
package com.ixtevex.app.view

import com.angcyo.uiview.model.TitleBarPattern
import com.hn.d.valley.base.BaseContentUIView

abstract class BaseComposeUIView : BaseContentUIView() {
    override fun getTitleBar(): TitleBarPattern? = null
}

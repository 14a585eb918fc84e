/*
 * Opens the given game URL in a web view, with a title bar that has a back button and an empty
 * title, and with back presses handled by the parent web view.
 */
package com.hn.d.valley.main.found.sub

import com.angcyo.uiview.model.TitleBarPattern
import com.hn.d.valley.x5.X5WebUIView

class GameWebUIView : X5WebUIView {
    constructor(gameUrl:String):super(gameUrl){

    }
    override fun getTitleBar(): TitleBarPattern {
        return createTitleBarPattern().setShowBackImageView(true).setTitleString("")
    }

    override fun onTitleBackListener(): Boolean {
       return super.onTitleBackListener();
    }
}

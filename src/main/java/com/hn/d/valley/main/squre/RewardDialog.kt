/*
 * A dialog whose content is an empty View created from the hosting activity.
 */
package com.hn.d.valley.main.squre

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogRxImpl

class RewardDialog : UIIDialogRxImpl(){

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {

        return View(mActivity)
    }

}

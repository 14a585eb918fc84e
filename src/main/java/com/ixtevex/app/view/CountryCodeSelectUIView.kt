/*
 * Hosts the country code picker composable inside a ComposeView that is added to the base content
 * layout, handing it the view model given at construction.
 */
package com.ixtevex.app.view

import android.view.LayoutInflater
import androidx.compose.ui.platform.ComposeView
import com.angcyo.uiview.container.ContentLayout
import com.ixtevex.app.ui.CountryCodeSelectUICompose
import com.ixtevex.app.vm.CountryCodeSelectViewModel

class CountryCodeSelectUIView(var countryCodeSelectViewModel: CountryCodeSelectViewModel) : BaseComposeUIView() {
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val composeView = ComposeView(mActivity)
        composeView.setContent {
            // The first callback closes this view; the second forwards the picked value to the
            // view model.
            CountryCodeSelectUICompose(countryCodeSelectViewModel, { finishIView() }, {
                countryCodeSelectViewModel.sendSelectCountryCode(it)
            })
        }
        baseContentLayout.addView(composeView)
    }
}

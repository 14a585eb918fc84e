/*
 * Loads the country-code list from the auth service and turns each entry into a CountryCode that
 * carries a pinyin form of its name. The list is sorted by that pinyin and published in
 * countryCodes. A chosen country is passed on as a one-off event. The list starts empty and is
 * left unchanged when the response body is null.
 */
package com.ixtevex.app.vm

import com.alibaba.fastjson.JSON
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.github.promeg.pinyinhelper.Pinyin
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CountryCodeBean
import com.hn.d.valley.service.AuthService
import com.ixtevex.app.ui.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CountryCodeSelectViewModel :
    BaseViewModel<CountryCodeSelectViewModel.UiState, CountryCodeSelectViewModel.UiEvent>() {

    private val _countryCodes = MutableStateFlow<List<CountryCode>>(arrayListOf())
    val countryCodes: StateFlow<List<CountryCode>> = _countryCodes.asStateFlow()


    override fun createInitialState(): UiState = UiState.Idle

    /**
     * Each call starts a new request, and its result replaces the whole list rather than adding to
     * it.
     */
    fun getCountryCodeList() {
        Api.service(AuthService::class.java).countryCode().compose(Rx.transformer(String::class.java))
            .subscribe(object : BaseSingleSubscriber<String>() {
                override fun onSucceed(bean: String?) {
                    if (bean != null) {
                        // The body is parsed as a JSON array of CountryCodeBean objects.
                        val communityList=JSON.parseArray(bean, CountryCodeBean::class.java)
                        val codeList = ArrayList<CountryCode>()
                        for (i in 0 until communityList.size) {
                            // Missing fields become empty strings, so no CountryCode receives
                            // null.
                            val name = communityList[i].country ?: ""
                            // This pinyin form of the name is the key the list is sorted by.
                            val pinyin = Pinyin.toPinyin(name, "")
                            val code = communityList[i].code ?: ""
                            val iso_code = communityList[i].iso_code ?: ""
                            codeList.add(CountryCode(name, pinyin, code, iso_code))
                        }
                        if (codeList.size > 1) {
                            // Upper-casing makes the order ignore letter case. sortBy is stable,
                            // so entries with equal keys keep the server's order.
                            codeList.sortBy { it.pinyinRes.uppercase() }
                        }
                        _countryCodes.value = codeList
                    }
                }

            })
    }

    fun sendSelectCountryCode(countryCode: CountryCode) {
        sendEvent(UiEvent.SelectCountryCode(countryCode))
    }

    sealed interface UiState {
        object Idle : UiState
        data class Error(val message: String) : UiState
    }

    sealed interface UiEvent {
        data class SelectCountryCode(var countryCode: CountryCode) : UiEvent
        data class ShowToast(val message: String) : UiEvent
    }

}

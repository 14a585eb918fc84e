/*
 * Holds the login screen's state: the phone number field, the chosen country code and whether the
 * bottom sheet is open. Each is kept in a private MutableStateFlow and shown to the UI as a
 * read-only StateFlow. User actions call the update and handle methods, which either change these
 * flows or send one-off UIEvents through sendEvent so the screen can navigate or open a picker.
 * gotoLoginNextView reads the phone number and country code together, so a country should be set
 * first through initCountryCode or updateCountryCode.
 */
package com.ixtevex.app.vm

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.angcyo.github.utilcode.utils.NetworkUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.orhanobut.hawk.Hawk
import com.ixtevex.app.ui.CountryCode
import com.ixtevex.app.utils.LanguageUtilsKT
import com.ixtevex.app.utils.verifyPhoneNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel : BaseViewModel<LoginViewModel.UIState, LoginViewModel.UIEvent>() {

    private val _phoneNumber = MutableStateFlow(TextFieldValue(""))
    val phoneNumber: StateFlow<TextFieldValue> = _phoneNumber.asStateFlow()

    private val _countryCode = MutableStateFlow<CountryCode?>(null)
    val countryCode: StateFlow<CountryCode?> = _countryCode.asStateFlow()

    // BottomSheet 是否打开的状态
    private val _showBottomSheet = MutableStateFlow(false)
    val showBottomSheet: StateFlow<Boolean> = _showBottomSheet

    val bottomSelectViewModel: BottomSelectViewModel by lazy { BottomSelectViewModel() }

    val emailLoginViewModel: EmailLoginViewModel by lazy { EmailLoginViewModel() }

    sealed interface UIState {
        object Idle : UIState
        object Loading : UIState
        data class Error(val message: String) : UIState
    }

    sealed interface UIEvent {
        data class ShowToast(val message: String) : UIEvent
        data class ToLoginNextView(var code: String, var phone: String):UIEvent //手机号前往
        object RegisterAccountEvent : UIEvent
        object ForgetPageEvent : UIEvent
        object SelectCountryCode : UIEvent
    }

    override fun createInitialState(): UIState {
        return UIState.Idle
    }

    fun initCountryCode() {
        launch {
            val language = Param.getLanguageStr()

            val countryInfo =
                LanguageUtilsKT.languageToCountryCodeMap[language] as Array<String>
            if (countryInfo.isNotEmpty()) {
                // parseCountryInfo turns the array into a map, and its "name" and "code" entries
                // fill the CountryCode. Missing keys become empty strings, and the middle field is
                // always left empty here.
                val countryMap = Param.parseCountryInfo(countryInfo)
                _countryCode.value = CountryCode(
                    countryMap["name"] ?: "",
                    "",
                    countryMap["code"] ?: ""
                )

            }
        }


    }

    fun updatePhoneNumberText(value: TextFieldValue) {
        // 光标移到文本末尾
        val formattedText = value.copy(selection = TextRange(value.text.length))
        // Each edit overwrites the selection the field reported, so typing "138" always gives
        // TextRange(3), even after a tap in the middle.
        _phoneNumber.value = formattedText
    }

    fun updateShowBottomSheet(isOpen: Boolean) {
        _showBottomSheet.value = isOpen
    }

    fun toggleBottomSheet() {
        _showBottomSheet.value = !_showBottomSheet.value
    }

    //跳转到忘记页面
    fun handleForgetPageEvent() {
        sendEvent(UIEvent.ForgetPageEvent)
    }

    //处理国旗选择界面
    fun handleCountryCodeScreen() {
        sendEvent(UIEvent.SelectCountryCode)
    }

    //选中的国家
    fun updateCountryCode(countryCode: CountryCode) {
        _countryCode.value = countryCode
    }

    // 手机号码前往验证码的页面
    fun gotoLoginNextView() {
        val phone = _phoneNumber.value.text.trim()
        // With no country chosen, the ISO code passed here is "", and a rejected number just
        // returns with no event.
        if (!verifyPhoneNumber(phone, _countryCode.value?.isoCode ?: "")){
            return
        }


        // The network check runs only after the number passes, so an invalid number never shows
        // this toast.
        if (!NetworkUtils.isConnected()) {
            T_.show("网络异常，请检查网络连接")
            return
        }

        // The event carries the country's dialing code rather than its ISO code, or "" if none is
        // set. The phone is trimmed again, so " 138 " is sent as "138".
        sendEvent(
            UIEvent.ToLoginNextView(
                _countryCode.value?.code ?: "",
                _phoneNumber.value.text.trim()
            )
        )
    }

    //去到注册页面
    fun registerEvent() {
        sendEvent(UIEvent.RegisterAccountEvent)
    }

    // 读取上次保存的手机号
    fun initReadSavePhone() {
        // Falls back to "" when no phone was saved, which gives an empty field.
        val phone = Hawk.get(Constant.USER_LOGIN_PHONE, "")
        _phoneNumber.value = TextFieldValue(phone)
    }

    fun release() {
        // Only the phone number is reset; the country code and bottom sheet state keep their
        // values.
        _phoneNumber.value = TextFieldValue("")
    }


}

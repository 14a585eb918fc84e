/*
 * Holds the account, password and confirmation fields of a registration form as state flows,
 * validates them on request and calls the register2 service. The UI pushes text in through the
 * update methods. handleGotoRegister reads the current values together with registerType, verCode,
 * nickName and countryCodeStr, which the caller sets beforehand. On success it emits a
 * handleGotoLogin event for navigation.
 */
package com.ixtevex.app.vm

import android.text.TextUtils
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.angcyo.github.utilcode.utils.NetworkUtils
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.net.rsa.RSA
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.control.LoginControl
import com.hn.d.valley.service.UserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SetPasswordViewModel : BaseViewModel<SetPasswordViewModel.UIState, SetPasswordViewModel.UIEvent>() {

    private val _phoneNumber = MutableStateFlow(TextFieldValue(""))
    val phoneNumber: StateFlow<TextFieldValue> = _phoneNumber.asStateFlow()

    private val _editPassword = MutableStateFlow(TextFieldValue(""))
    val editPassword: StateFlow<TextFieldValue> = _editPassword.asStateFlow()

    private val _reEditPassword = MutableStateFlow(TextFieldValue(""))
    val reEditPassword: StateFlow<TextFieldValue> = _reEditPassword.asStateFlow()


    /**
     * Only the exact value "phone" selects the phone key and the country-code prefix; every other
     * value is treated as email registration.
     */
    var registerType: String = "phone"

    /**
     * These three are read only when the request and the success event are built, so they must be
     * assigned before handleGotoRegister runs.
     */
    var verCode: String? = null
    var nickName: String? = null
    var countryCodeStr: String? = null


    override fun createInitialState(): UIState {
        return UIState.Idle
    }

    /**
     * Forces the caret to the end of the new text and discards any selection the field reports,
     * e.g. text "138" always gets selection 3..3.
     */
    fun updatePhoneNumberText(value: TextFieldValue) {
        _phoneNumber.value = value.copy(selection = TextRange(value.text.length))
    }

    /**
     * Builds a fresh value whose caret sits at position 0, unlike the TextFieldValue overload that
     * follows.
     */
    fun updateEditPassword(value: String) {
        _editPassword.value = TextFieldValue(value)
    }

    fun updateEditPasswordText(value: TextFieldValue) {
        _editPassword.value = value.copy(selection = TextRange(value.text.length))
    }

    fun updateReEditPassword(value: String) {
        _reEditPassword.value = TextFieldValue(value)
    }

    fun updateReEditPasswordText(value: TextFieldValue) {
        _reEditPassword.value = value.copy(selection = TextRange(value.text.length))
    }

    /**
     * Trims surrounding whitespace before passing the text to RSA.encode2, so the value sent can
     * differ from the untrimmed text that was validated.
     */
    fun getRSAPassword(): String {
        val trim = _editPassword.value.text.trim()
        return RSA.encode2(trim)
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: empty
     * password, mismatch with the confirmation, length, the letter-and-digit rule, then
     * connectivity; the request is built only after all of them pass.
     */
    fun handleGotoRegister() {
        val password = _editPassword.value.text

        if (TextUtils.isEmpty(password)) {
            T_.show("请输入密码")
            return
        }

        if (_editPassword.value.text != _reEditPassword.value.text) {
            T_.show("两次密码不一致")
            return
        }

        // 密码要求由6-16位
        val pwdLen: Int = password.length
        val pwdTips = "密码需为6-16位字母+数字组合"
        // Accepts 6 to 16 characters inclusive: length 5 or 17 shows the tip, while length 16
        // passes.
        if (pwdLen < 6 || pwdLen >= 17) {
            T_.show(pwdTips)
            return
        } else {
            // Each pattern needs just one match anywhere in the text, so "abcdef" fails the digit
            // rule and "abc123" passes; other characters such as symbols or spaces are not
            // rejected.
            val l: Boolean = password.matches(Regex(".*[a-zA-Z].*"))// 字母
            val b: Boolean = password.matches(Regex(".*[0-9].*"))// 数字
            if (l) {
                if (b) {
                } else {
                    T_.show(pwdTips)
                    return
                }
            } else {
                T_.show(pwdTips)
                return
            }
        }

        if (!NetworkUtils.isConnected()) {
            T_.show("网络异常，请检查网络连接")
            return
        }

        val handledPassword = getRSAPassword()
        // Any registerType other than "phone" is sent under the email key, without
        // countryCodeStr. A null verCode or nickName is sent as the text "null".
        Api.service(UserService::class.java)
            .register2(
                Param.buildMap(
                    if (registerType == "phone") {
                        "phone:" + (countryCodeStr ?: "") + "" + phoneNumber.value.text
                    } else {
                        "email:" + phoneNumber.value.text
                    },
                    "code:" + verCode,
                    "pwd:$handledPassword",
                    "username:$nickName"
                )
            ).compose(Rx.transformer(String::class.java))
            .subscribe(object : BaseSingleSubscriber<String>() {
                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                }

                // The event carries the unencrypted, untrimmed password. For phone registration
                // the account is countryCodeStr joined directly to the trimmed text.
                override fun onSucceed(bean: String) {
                    T_.show("注册成功，请登录")
                    // Marks the next login as following a fresh registration before the navigation
                    // event is emitted.
                    LoginControl.instance().setFirstRegister(true)
                    sendEvent(
                        UIEvent.handleGotoLogin(
                            (if (registerType == "phone") (countryCodeStr ?: "") else "") + phoneNumber.value.text.trim(),
                            _editPassword.value.text,
                            registerType
                        )
                    )
                }
            })

    }


    /**
     * Clears only the three text fields; registerType, verCode, nickName and countryCodeStr keep
     * their values.
     */
    fun release() {
        _phoneNumber.value = TextFieldValue("")
        _editPassword.value = TextFieldValue("")
        _reEditPassword.value = TextFieldValue("")
    }



    // Define UI events
    sealed interface UIEvent {
        data class ShowToast(val message: String) : UIEvent
        /**
         * loginType receives registerType, so it is "phone" or whatever other value the caller
         * set.
         */
        data class handleGotoLogin(
            val phone: String,
            val pwd: String,
            var loginType: String
        ) : UIEvent
    }

    // Define UI states
    sealed interface UIState {
        object Idle : UIState
        object Loading : UIState
        data class Error(val message: String) : UIState
    }


}

/*
 * Holds the state of a forgotten-password screen: five text fields, the selected country code, an
 * email-or-phone mode flag and a resend countdown, each exposed as a read-only StateFlow. The mode
 * flag chooses the path taken by handleSendSms: it validates the phone number or the email, asks
 * AuthService for a verification code and starts the countdown once that succeeds.
 * requestResetPassword checks the two password fields and the network locally, then emits
 * RequestForgotPwd for the screen to act on, so no reset request is made here. initCountryCode
 * picks a default country from the app language, and release clears only the text fields.
 */
package com.ixtevex.app.vm

import android.text.TextUtils
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.angcyo.github.utilcode.utils.NetworkUtils
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.service.AuthService
import com.ixtevex.app.ui.CountryCode
import com.ixtevex.app.utils.LanguageUtilsKT
import com.ixtevex.app.utils.verifyPhoneNumber
import io.openim.android.ouicore.utils.RegexValid
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ForgetViewModel : BaseViewModel<ForgetViewModel.UIState, ForgetViewModel.UIEvent>() {

    // 倒计时相关状态
    private val _countdownSeconds = MutableStateFlow(0)
    val countdownSeconds: StateFlow<Int> = _countdownSeconds.asStateFlow()

    private val _isCountingDown = MutableStateFlow(false)
    val isCountingDown: StateFlow<Boolean> = _isCountingDown.asStateFlow()

    /**
     * Kept so that a later startCountdown can cancel the earlier loop; without this, two loops
     * would decrement the same counter and it would drop two per second.
     */
    private var countdownJob: Job? = null

    // 开始倒计时
    fun startCountdown() {
        countdownJob?.cancel()
        _isCountingDown.value = true
        countdownJob = viewModelScope.launch {
            _countdownSeconds.value = 60
            // Runs once per second and checks both the counter and the flag, so it ends after 60
            // ticks or once stopCountdown clears the flag. It then marks the countdown as
            // finished.
            while (_countdownSeconds.value > 0 && _isCountingDown.value) {
                delay(1000)
                _countdownSeconds.value -= 1
            }
            _isCountingDown.value = false
        }
    }

    // 停止倒计时
    fun stopCountdown() {
        // The running job is not cancelled here. Its loop only sees the cleared flag at its next
        // condition check, after the current delay.
        _isCountingDown.value = false
        _countdownSeconds.value = 0
    }

    override fun createInitialState(): UIState = UIState.Idle


    private val _phoneNumber = MutableStateFlow(TextFieldValue(""))
    val phoneNumber: StateFlow<TextFieldValue> = _phoneNumber.asStateFlow()

    fun updatePhoneNumberText(value: TextFieldValue) {
        // Each update collapses the selection to the end of the new text, so typing "138" leaves
        // the caret at TextRange(3). The four update methods below do the same for their own
        // fields.
        _phoneNumber.value = value.copy(selection = TextRange(value.text.length))
    }

    private val _emailNumber = MutableStateFlow(TextFieldValue(""))
    val emailNumber: StateFlow<TextFieldValue> = _emailNumber.asStateFlow()

    fun updateEmailCodeText(value: TextFieldValue) {
        _emailNumber.value = value.copy(selection = TextRange(value.text.length))
    }

    private val _editPassword = MutableStateFlow(TextFieldValue(""))
    val editPassword: StateFlow<TextFieldValue> = _editPassword.asStateFlow()

    fun updateEditPasswordText(value: TextFieldValue) {
        _editPassword.value = value.copy(selection = TextRange(value.text.length))
    }

    private val _reEditPassword = MutableStateFlow(TextFieldValue(""))
    val reEditPassword: StateFlow<TextFieldValue> = _reEditPassword.asStateFlow()

    fun updateReEditPasswordText(value: TextFieldValue) {
        _reEditPassword.value = value.copy(selection = TextRange(value.text.length))
    }

    private val _verificationCode = MutableStateFlow(TextFieldValue(""))
    val verificationCode: StateFlow<TextFieldValue> = _verificationCode.asStateFlow()

    fun updateVerificationCodeText(value: TextFieldValue) {
        _verificationCode.value = value.copy(selection = TextRange(value.text.length))
    }

    /**
     * Stays null until initCountryCode finds a country or updateCountryCode is called. Until then
     * handleSendSms sends an empty ISO code and an empty dial code.
     */
    private val _countryCode: MutableStateFlow<CountryCode?> = MutableStateFlow(null)
    val countryCode: StateFlow<CountryCode?> = _countryCode.asStateFlow()

    fun initCountryCode() {
        launch {
            setState {
                UIState.ResetPhonePage
            }
            var languageStr = Param.getLanguageStr()
            val countryInfo = LanguageUtilsKT.languageToCountryCodeMap[languageStr] as Array<String>
            // When the looked-up array is empty, the current country code is left unchanged.
            if(countryInfo.isNotEmpty()) {
                val parseCountryInfo = Param.parseCountryInfo(countryInfo)
                _countryCode.value = let {
                    CountryCode(
                        name = parseCountryInfo.get("name")?:"",
                        pinyinRes = "",
                        code = parseCountryInfo.get("code")?:"",
                        isoCode = parseCountryInfo.get("iso_code")?:"",
                    )
                }
            }
        }
    }

    fun updateCountryCode(countryCode: CountryCode) {
        _countryCode.value = countryCode
    }

    private val _isEmail = MutableStateFlow(false)
    val isEmail: StateFlow<Boolean> = _isEmail.asStateFlow()

    /**
     * This method and updateUiPhoneState are the only ones that flip _isEmail, which both
     * handleSendSms and requestResetPassword read.
     */
    fun updateUiEmailState() {
        setState { UIState.ResetEmailPage }
        _isEmail.value = true
    }

    fun updateUiPhoneState() {
        setState { UIState.ResetPhonePage }
        _isEmail.value = false
    }

    fun handleCountryCodeScreen() {
        sendEvent(UIEvent.HandleCountryCodeScreen)
    }

    fun handleSendSms() {
        // The two branches are separate if blocks rather than if/else. The phone branch does not
        // return after subscribing, so the flag is read again at the email check.
        if (!_isEmail.value) {
            if (TextUtils.isEmpty(_phoneNumber.value.text)) {
                T_.show("请输入手机号")
                return
            }
            val phone = _phoneNumber.value.text.trim()
            // Returns with no message of its own when verifyPhoneNumber rejects the number.
            if (!verifyPhoneNumber(phone, _countryCode.value?.isoCode?:"")) return
            Api.service(AuthService::class.java)
                .sendPhoneVerifyCode(
                    Param.buildMap(
                        "phone:${countryCode.value?.code ?: ""}${_phoneNumber.value.text.trim()}",
                        "type:forgot"
                    )
                )
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String?>() {
                    override fun onSucceed(bean: String?) {
                        T_.show("发送成功")
                        startCountdown()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        // On failure, e.msg is passed to T_.show, or an empty string when e or its
                        // msg is null.
                        if (isError) {
                            val errorMsg = e?.msg ?: ""
                            T_.show(errorMsg)
                        }
                    }
                })
        }
        if (_isEmail.value) {

            if (TextUtils.isEmpty(_emailNumber.value.text)) {
                T_.show("请输入邮箱号")
                return
            }
            // The format check runs on the untrimmed text, but the request sends the trimmed text.
            if (!RegexValid.isValidEmail(_emailNumber.value.text)) {
                T_.show("邮箱号格式不正确，重新输入")
                return
            }
            Api.service(AuthService::class.java)
                .sendEmailVerifyCode(
                    Param.buildMap(
                        "email:${_emailNumber.value.text.trim()}",
                        "type:forgot"
                    )
                ).compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String?>() {
                    override fun onSucceed(bean: String?) {
                        T_.show("发送成功")
                        startCountdown()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                    }
                })
        }
    }

    /**
     * The checks run in this order: empty, mismatch, length from 6 to 16, at least one letter and
     * one digit, then connectivity. "abc123" passes; "abc12" fails on length and "abcdefg" fails
     * the digit check, and both show the same message. Both fields are trimmed before they are
     * compared.
     */
    fun requestResetPassword() {
        val newPassword = _editPassword.value.text.trim()
        val newPasswordCon = _reEditPassword.value.text.trim()

        if (TextUtils.isEmpty(newPassword)) {
            T_.show("请输入密码")
            return
        }

        if (newPassword != newPasswordCon) {
            T_.show("两次密码不一致")
            return
        }

        if (newPassword.length < 6 || newPassword.length > 16) {
            T_.show("密码需为6-16位字母+数字组合")
            return
        }

        // matches() must cover the whole string, which is why each pattern is wrapped in .*. Only
        // ASCII letters count.
        if (!newPassword.matches(".*[a-zA-Z].*".toRegex()) || !newPassword.matches(".*[0-9].*".toRegex())) {
            T_.show("密码需为6-16位字母+数字组合")
            return
        }
        if (!NetworkUtils.isConnected()) {
            T_.show("网络异常，请检查网络连接")
            return
        }

        // Carries only "email" or "phone". The verification code and the new password are not
        // passed in the event.
        sendEvent(
            UIEvent.RequestForgotPwd(
                if (_isEmail.value) "email" else "phone"
            )
        )
    }

    /**
     * Country code, mode and countdown are left as they are.
     */
    fun release() {
        _phoneNumber.value = TextFieldValue("")
        _emailNumber.value = TextFieldValue("")
        _editPassword.value = TextFieldValue("")
        _reEditPassword.value = TextFieldValue("")
        _verificationCode.value = TextFieldValue("")
    }

    /**
     * Idle is the initial state, and the mode methods and initCountryCode set the two page states.
     * Loading and Error are not set anywhere in this class.
     */
    sealed interface UIState {
        object Idle : UIState
        object Loading : UIState
        data class Error(val message: String) : UIState

        object ResetEmailPage : UIState
        object ResetPhonePage : UIState
    }

    sealed interface UIEvent {
        object HandleCountryCodeScreen : UIEvent
        /**
         * Holds "email" or "phone", as chosen in requestResetPassword.
         */
        data class RequestForgotPwd(var methodType:String) : UIEvent
        data class ShowToast(val message: String) : UIEvent
    }
}

/*
 * Holds the input state of a registration screen that works with either a phone number or an email
 * address, and turns user actions into checks, code requests and events for the screen. The
 * account field, nickname, code, agreement flag and country live in StateFlows that the screen
 * reads and the update methods overwrite. registerType switches the labels and picks the
 * validation and the AuthService call. sendSmsCode requests a code and starts a 60-second
 * countdown on success. registerUserContinue checks every field again before emitting a
 * RegisterUserContinue event with the collected values.
 */
package com.ixtevex.app.vm

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import com.hn.d.valley.widget.HnLoading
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
import rx.Observable

class RegisterViewModel: BaseViewModel<RegisterViewModel.RegisterState, RegisterViewModel.RegisterEvent>() {

    sealed interface RegisterState {
        object Idle : RegisterState
        object Loading : RegisterState
        data class Error(val message: String) : RegisterState
    }

    sealed interface RegisterEvent {
        data class LoginResult(var msg: String) : RegisterEvent
        data class ShowToast(val message: String) : RegisterEvent
        object onProtocolClick : RegisterEvent
        object handleGotoLogin : RegisterEvent

        object HandleCountryCodeScreen : RegisterEvent
        object ShowLoading : RegisterEvent

        /**
         * Carries the values needed to submit registration; countryCodeStr is empty when no
         * country is set, and phoneNumber holds the email text when registerType is "email".
         */
        data class RegisterUserContinue(
            var countryCodeStr: String,
            var phoneNumber: String,
            var nickName: String,
            var code: String,
            var registerType: String
        ) : RegisterEvent
    }

    // 页面类型变量 兼容手机号和邮箱
    var registerTitle: String by mutableStateOf("用手机号注册")
    /**
     * Either "phone" or "email"; any other value leaves the labels unchanged and makes sendSmsCode
     * send no request.
     */
    var registerType: String by mutableStateOf("phone")
    var editeRegisterTypeTitle: String by mutableStateOf("手机号")
    var editeRegisterTypePlaceholder: String by mutableStateOf("请填写手机号")

    /**
     * Shared by both modes: holds the phone number or the email address, depending on
     * registerType.
     */
    private val _phoneNumber = MutableStateFlow(TextFieldValue(""))
    val phoneNumber = _phoneNumber.asStateFlow()

    private val _nickname = MutableStateFlow(TextFieldValue("")) // 昵称
    val nickname = _nickname.asStateFlow()

    private val _verificationCode = MutableStateFlow(TextFieldValue(""))
    val verificationCode = _verificationCode.asStateFlow()

    private val _isAgreed = MutableStateFlow(false)
    val isAgreed = _isAgreed.asStateFlow()

    private val _countryCode = MutableStateFlow<CountryCode?>(null)
    val countryCode = _countryCode.asStateFlow()

    // 倒计时相关状态
    private val _countdownSeconds = MutableStateFlow(0)
    /**
     * Counts down from 60 once per second while a countdown runs; stopCountdown resets it to 0.
     */
    val countdownSeconds = _countdownSeconds.asStateFlow()

    private val _isCountingDown = MutableStateFlow(false)
    /**
     * Also the loop's exit condition: setting it false ends a running countdown at its next check,
     * after the pending one-second delay.
     */
    val isCountingDown = _isCountingDown.asStateFlow()

    fun updateRegisterType(type: String) {
        registerType = type
        if (type == "phone") {
            registerTitle = "用手机号注册"
            editeRegisterTypeTitle = "手机号"
            editeRegisterTypePlaceholder = "请填写手机号"
        } else if (type == "email") {
            registerTitle = "用邮箱号注册"
            editeRegisterTypeTitle = "邮箱"
            editeRegisterTypePlaceholder = "请填写邮箱"
        }
    }

    /**
     * Only one countdown runs at a time, because startCountdown cancels the previous job before
     * launching another.
     */
    private var countdownJob: Job? = null

    // 开始倒计时
    fun startCountdown() {
        _isCountingDown.value = true
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            _countdownSeconds.value = 60
            // Example: starting at 60, sixty one-second iterations bring it to 0 and the loop
            // ends.
            while (_countdownSeconds.value > 0 && _isCountingDown.value) {
                delay(1000)
                _countdownSeconds.value -= 1
            }
            // Clears the flag on natural completion, so isCountingDown reads false once the
            // seconds reach 0.
            _isCountingDown.value = false
        }
    }

    // 停止倒计时
    fun stopCountdown() {
        _isCountingDown.value = false
        _countdownSeconds.value = 0
    }

    override fun createInitialState(): RegisterViewModel.RegisterState = RegisterState.Idle

    // 更新手机号
    fun updatePhoneNumberText(value: TextFieldValue) {
        // Forces the caret to the end of the text on every edit, dropping any selection the field
        // reports.
        _phoneNumber.value = value.copy(selection = TextRange(value.text.length))
    }

    // 更新昵称
    fun updateNickNameText(value: TextFieldValue) {
        _nickname.value = value.copy(selection = TextRange(value.text.length))
    }

    // 更新验证码
    fun updateVerificationCodeText(value: TextFieldValue) {
        _verificationCode.value = value.copy(selection = TextRange(value.text.length))
    }

    // 更新勾选协议
    fun updateIsAgreed(isAgreed: Boolean) {
        _isAgreed.value = isAgreed
    }

    // 更新国家地区
    fun updateCountryCode(countryCode: CountryCode) {
        _countryCode.value = countryCode
    }

    fun initCountryCode() {
        // Runs in the base class's launch; the language string from Param selects an entry in
        // languageToCountryCodeMap.
        launch {
            val language = Param.getLanguageStr()
            // 查找匹配的国家代码
            val countryInfo = LanguageUtilsKT.languageToCountryCodeMap[language] as Array<String>

            // Only a non-empty entry sets a country; otherwise _countryCode keeps its value.
            // Missing name or code become empty strings, and the second constructor argument is
            // always empty.
            if (countryInfo.isNotEmpty()) {
                // 找到匹配的国家
                val map = Param.parseCountryInfo(countryInfo)
                updateCountryCode(CountryCode(map["name"] ?: "", "", map["code"] ?: ""))
            }
        }
    }

    fun onProtocolClick() {
        sendEvent(RegisterEvent.onProtocolClick)
    }

    fun handleGotoLogin() {
        sendEvent(RegisterEvent.handleGotoLogin)
    }

    fun loginResultEvent() {
        // Agreement is checked before any field validation; without it nothing else runs.
        if (!_isAgreed.value) {
            T_.show("请先同意协议")
            return
        }
        registerUserContinue()
    }

    fun handleCountryCodeScreen() {
        sendEvent(RegisterEvent.HandleCountryCodeScreen)
    }

    fun sendSmsCode() {
        // Empty input gets a message matching the current mode.
        if (TextUtils.isEmpty(phoneNumber.value.text)) {
            if (registerType == "phone") {
                T_.show("请输入手机号")
            } else {
                T_.show("请输入邮箱号")
            }
            return
        }
        // 校验手机号码
        if (registerType == "phone") {
            var phone =  _phoneNumber.value.text.trim()
            // Gets the trimmed number and the country's isoCode, or an empty string when no
            // country is chosen; on failure this method returns without a message of its own.
            if (!verifyPhoneNumber(phone, _countryCode.value?.isoCode ?: "")) {
                return
            }
        }
        if (registerType == "email") {
            if (!RegexValid.isValidEmail(phoneNumber.value.text)) {
                T_.show("请输入正确邮箱号")
                return
            }
        }

        sendEvent(RegisterEvent.ShowLoading)
        // Stays null if registerType is neither mode, in which case the chained calls below are
        // skipped.
        var sendCode: Observable<okhttp3.ResponseBody>? = null
        if (registerType == "phone") {
            val service = Api.service(AuthService::class.java)
            // The phone value is the dial code joined to the text, e.g. code "44" and text
            // "7700900000" give "447700900000"; with no country only the text is sent.
            sendCode = service.sendPhoneVerifyCode(Param.buildMap(
                "type:register",
                "phone:${countryCode.value?.code ?: ""}${phoneNumber.value.text}"
            ))
        }

        if (registerType == "email") {
            val service = Api.service(AuthService::class.java)
            sendCode = service.sendEmailVerifyCode(Param.buildMap(
                "type:register",
                "email:${phoneNumber.value.text}"
            ))
        }

        // The response body is converted to a String through Rx.transformer before it reaches the
        // subscriber.
        sendCode?.compose(
            Rx.transformer(
                String::class.java
            )
        )
            ?.subscribe(object : BaseSingleSubscriber<String?>() {
                override fun onSucceed(result: String?) {
                    HnLoading.hide()

                    // The countdown only starts after the request succeeds.
                    startCountdown()
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    HnLoading.hide()
                    // On error any running countdown is stopped; the loading indicator is hidden
                    // in both callbacks.
                    if (isError) {
                        stopCountdown()
                    }
                }
            })
    }

    // 注册用户注册
    fun registerUserContinue() {
        // Checks run in a fixed order (nickname, account field, code, network), and the first
        // failure shows a message and returns.
        val runnable = nickname.value.text

        // 检查输入解析，先校验用户昵称
        if (TextUtils.isEmpty(runnable)) {
            T_.show("请输入昵称")
            return
        } else if (runnable.length in 2..8) {

        } else {
            T_.show("昵称需要2-8个字符")
            return
        }

        if (TextUtils.isEmpty(phoneNumber.value.text)) {
            if (registerType == "phone") {
                T_.show("请输入手机号")
            } else {
                T_.show("请输入邮箱号")
            }
            return
        }
        // 校验手机号码
        if (registerType == "phone") {
            var phone =  _phoneNumber.value.text.trim()
            if (!verifyPhoneNumber(phone, _countryCode.value?.isoCode ?: "")) {
                return
            }
        }
        if (registerType == "email") {
            if (!RegexValid.isValidEmail(phoneNumber.value.text)) {
                T_.show("请输入正确邮箱号")
                return
            }
        }

        if (TextUtils.isEmpty(verificationCode.value.text)) {
            T_.show("请输入验证码")
            return
        }
        // Only a minimum of 6 characters is enforced; longer codes pass.
        if (verificationCode.value.text.length < 6) {
            T_.show("请输入6位数验证码")
            return
        }
        // Network is checked last, after all local input checks.
        if (!NetworkUtils.isConnected()) {
            T_.show("网络异常，请检查网络连接")
            return
        }
        // With no country selected, the dial code is sent as an empty string.
        sendEvent(RegisterEvent.RegisterUserContinue(_countryCode.value?.code ?: "", _phoneNumber.value.text, _nickname.value.text, verificationCode.value.text, registerType))
    }

    /**
     * Leaves registerType, the agreement flag and the countdown as they are.
     */
    fun release() {
        _phoneNumber.value = TextFieldValue("")
        _countryCode.value = null
        _nickname.value = TextFieldValue("")
        _verificationCode.value = TextFieldValue("")
    }

}
